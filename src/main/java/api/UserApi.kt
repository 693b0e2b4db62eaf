/*
 * Reads version check, account info and share URL data from fixed server paths through
 * UserService. Each method gets the service from ApiServiceManager and sends the CommonParams
 * headers with a Params query map. It then unwraps the BaseResponse payload through
 * ResponseMapper, applies RxUtil.schedulerHelper and returns the payload type to the caller.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.game.model.VmAccountInfo
import com.bravatro.xingfunongtian.remote.model.VmCheckVersion
import com.bravatro.xingfunongtian.remote.model.VmShareUrl
import io.reactivex.Observable
import network.ApiServiceManager
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import util.RxUtil

object UserApi : ApiBase() {

    @JvmSuppressWildcards
    interface UserService {

        /**
         * These paths start with a slash, so Retrofit resolves them from the host root of its base
         * URL and buildUrl is not used.
         */
        @GET("/shua-happyland/version/check")
        fun getVersionCheck(@HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>)
                : Observable<BaseResponse<VmCheckVersion>>

        @GET("/shua-happyland/user/message")
        fun getUserInfo(@HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>)
                : Observable<BaseResponse<VmAccountInfo>>

        @GET("/shua-happyland/invite/shareUrl")
        fun getShareUrl(@HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>)
                : Observable<BaseResponse<VmShareUrl>>


    }

    fun checkVersion(): Observable<VmCheckVersion> {
        val service = ApiServiceManager.instance().getService(UserService::class.java)
        // No keys are added beyond what Params.instance itself supplies, and the same holds for
        // the two methods below.
        val queryParams = Params.instance()
                .params()
        return service
                .getVersionCheck(CommonParams.getCommonParams(), queryParams)
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * Returns an Observable of VmAccountInfo from the user message endpoint, and nothing runs
     * until it is subscribed.
     */
    fun fetchAccountInfo(): Observable<VmAccountInfo> {
        val service = ApiServiceManager.instance().getService(UserService::class.java)
        val queryParams = Params.instance()
                .params()
        return service
                .getUserInfo(CommonParams.getCommonParams(), queryParams)
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }

    fun fetchShareUrl(): Observable<VmShareUrl> {
        val service = ApiServiceManager.instance().getService(UserService::class.java)
        val queryParams = Params.instance()
                .params()
        return service
                .getShareUrl(CommonParams.getCommonParams(), queryParams)
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }
}
