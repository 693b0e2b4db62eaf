package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmConf
import com.bravatro.xingfunongtian.remote.model.VmResultBoolean
import g7.l_2
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

object ConfigApi : ApiManager2() {

    interface ConfigService {
        @GET
        fun getConfig(@Url url: String, @HeaderMap headers: Map<String, Any?>): l_2<BaseResponse<VmConf>>

        @GET
        fun getSystemMessage(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): l_2<VmResultBoolean>
    }

    /**
     * Sends headers only, no query map; the BaseResponse goes through ResponseMapper.
     */
    fun fetchConfig(): l_2<VmConf> {
        val service = createService(ConfigService::class.java)
        val url = buildAppUrl("shua-happyland/app/common")
        return service
                .getConfig(url, CommonParams.getCommonParams())
                .g(ResponseMapper())
                .b(RxUtil.schedulerHelper())

    }

    /**
     * type is put as an Int, not a String, and the raw VmResultBoolean is returned with no
     * ResponseMapper step.
     */
    fun openSystemMessage(type: Int): l_2<VmResultBoolean>{
        val service = createService(ConfigService::class.java)
        val url = buildAppUrl("walk/task/open/systemMessage")
        return service
                .getSystemMessage(url, CommonParams.getCommonParams(), Params.instance().apply {
                    put("type",type)
                }.params())
                .b(RxUtil.schedulerHelper())
    }
}
