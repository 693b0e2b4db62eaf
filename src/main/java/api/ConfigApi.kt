/*
 * Fetches the common app config and switches system messages through ConfigService. Both calls
 * send the CommonParams header map and apply RxUtil.schedulerHelper. Only fetchConfig unwraps its
 * BaseResponse into VmConf through ResponseMapper.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmConf
import com.bravatro.xingfunongtian.remote.model.VmResultBoolean
import io.reactivex.Observable
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

object ConfigApi : ApiBase() {

    @JvmSuppressWildcards
    interface ConfigService {
        @GET
        fun getConfig(@Url url: String, @HeaderMap headers: Map<String, Any?>): Observable<BaseResponse<VmConf>>

        @GET
        fun getSystemMessage(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<VmResultBoolean>
    }

    fun fetchConfig(): Observable<VmConf> {
        val service = getService(ConfigService::class.java)
        // getConfig takes no query map, so only the headers carry request parameters.
        val url = buildUrl("shua-happyland/app/common")
        return service
                .getConfig(url, CommonParams.getCommonParams())
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())

    }

    fun openSystemMessage(type: Int): Observable<VmResultBoolean>{
        val service = getService(ConfigService::class.java)
        val url = buildUrl("walk/task/open/systemMessage")
        return service
                .getSystemMessage(url, CommonParams.getCommonParams(), Params.instance().apply {
                    // type goes as a query parameter, and the response comes back as the raw
                    // VmResultBoolean without ResponseMapper.
                    put("type",type)
                }.params())
                .compose(RxUtil.schedulerHelper())
    }
}
