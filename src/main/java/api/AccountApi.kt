/*
 * Each call builds a Retrofit GET from the endpoint path joined to the base url, with the common
 * params as headers and a Params as query. ResponseMapper then unwraps the response envelope to
 * its data, and the shared scheduler transformer is applied. Registration and the messaging-app
 * bind give a VmAccessKey, the info call gives the account and the version check gives the upgrade
 * data. With Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmAccessKey
import com.bravatro.xingfunongtian.remote.model.VmUserInfo
import com.bravatro.xingfunongtian.remote.model.VmVersion
import io.reactivex.Observable
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

/**
 * Accounts: registration and sign-in with the messaging app's code give the accessKey every later
 * request sends; the upgrade prompt of the home page.
 */
object AccountApi : ApiBase() {

    @JvmSuppressWildcards
    interface UserService {
        @GET
        fun getVersion(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmVersion>>

        @GET
        fun getAccessKey(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmAccessKey>>

        @GET
        fun getUserInfo(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmUserInfo>>

        @GET
        fun getString(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<String>>
    }

    fun checkVersion(): Observable<VmVersion> = getService(UserService::class.java)
            .getVersion(buildUrl("shua-happyland/version/check"), CommonParams.getCommonParams(), Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Starts the anonymous user's friend state; gives the user's invite code.
     */
    val anonyInit: Observable<String>
        get() = getService(UserService::class.java)
                .getString(buildUrl("shua-happyland/user/anonyInit"), CommonParams.getCommonParams(), Params.instance().params())
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())

    /**
     * The messaging app's sign-in code goes out as the query parameter code, the same key
     * bindMaster uses for an invite code.
     */
    fun bindWechat(code: String?): Observable<VmAccessKey> = getService(UserService::class.java)
            .getAccessKey(buildUrl("shua-happyland/user/bindWechat"), CommonParams.getCommonParams(),
                    Params.instance().put("code", code).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Sends nothing beyond the common params and an empty-handed Params, and gives an accessKey
     * just as bindWechat does.
     */
    fun register(): Observable<VmAccessKey> = getService(UserService::class.java)
            .getAccessKey(buildUrl("shua-happyland/user/register"), CommonParams.getCommonParams(), Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * The signed-in account as the server keeps it, with whether it is restricted (gets no ads).
     */
    fun userInfo(): Observable<VmUserInfo> = getService(UserService::class.java)
            .getUserInfo(buildUrl("shua-happyland/user/info"), CommonParams.getCommonParams(), Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
}
