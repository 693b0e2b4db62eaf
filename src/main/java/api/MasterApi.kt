/*
 * Looks up a master's info by id and submits a master binding through MasterService. Both methods
 * put masterId into a Params query map and send the CommonParams headers. fetchMasterInfo unwraps
 * its BaseResponse with ResponseMapper, while submitMasterId returns the raw VmResultString.
 * Services come straight from ApiServiceManager, the same call that ApiBase.getService makes.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmMasterInfo
import com.bravatro.xingfunongtian.remote.model.VmResultString
import io.reactivex.Observable
import network.ApiServiceManager
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

object MasterApi : ApiBase() {

    @JvmSuppressWildcards
    interface MasterService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root of its base URL,
         * not through buildUrl.
         */
        @GET("/shua-happyland/friend/submitBound")
        fun getMasterInfo(
                @HeaderMap headers: Map<String, Any?>,
                @QueryMap queryParams: Map<String, Any?>
        ): Observable<BaseResponse<VmMasterInfo>>

        @GET
        fun submitBound(
                @Url url: String,
                @HeaderMap headers: Map<String, Any?>,
                @QueryMap queryParams: Map<String, Any?>
        ): Observable<VmResultString>
    }

    /**
     * getMasterInfo has a fixed path, so no URL argument is passed here.
     */
    fun fetchMasterInfo(masterId: String?): Observable<VmMasterInfo>{
        val service = ApiServiceManager.instance().getService(MasterService::class.java)
        val queryParams = Params.instance().apply {
            put("masterId", masterId)
        }.params()
        return service
                .getMasterInfo(CommonParams.getCommonParams(), queryParams)
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * url is used as given, not through buildUrl, so it must be absolute or relative to the
     * Retrofit base URL. No ResponseMapper step is applied.
     */
    fun submitMasterId(url: String, masterId: String?): Observable<VmResultString> {
        val service = ApiServiceManager.instance().getService(MasterService::class.java)
        val queryParams = Params.instance().apply {
            put("masterId", masterId)
        }.params()
        return service
                .submitBound(url, CommonParams.getCommonParams(), queryParams)
                .compose(RxUtil.schedulerHelper())
    }
}
