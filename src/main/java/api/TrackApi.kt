/*
 * Sends log records and channel click reports through TrackService. sendLog starts its own
 * subscription on the IO scheduler and ignores the outcome, while clickChannel returns an
 * Observable for the caller to subscribe to.
 */
package api

import app.net.CommonParams
import app.net.EmptyObserver
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.bravatro.xingfunongtian.remote.model.VmResultString
import constants.AppConstants
import io.reactivex.Observable
import network.Params
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

object TrackApi : ApiBase() {

    @JvmSuppressWildcards
    interface TrackService {
        /**
         * Without a leading slash, Retrofit resolves this path against its base URL, path
         * included.
         */
        @POST("bp/sls/forward/exception")
        fun postException(
                @HeaderMap headers: Map<String, Any?>,
                @QueryMap queryParams: Map<String, Any?>,
                @Body json: JsonObject?
        ): Observable<BaseResponse<Any?>>

        @GET
        fun getChannelClick(
                @Url url: String,
                @HeaderMap headers: Map<String, Any?>,
                @QueryMap queryParams: Map<String, Any?>
        ): Observable<VmResultString>
    }

    fun sendLog(topic: String, event: String, json: JsonObject?) {
        val service = getService(TrackService::class.java)
        // Uses Params.initPure rather than Params.instance. logStore is always "dragon", and topic
        // and event come from the caller.
        val queryParams = Params.initPure().apply {
            put("logStore", "dragon")
            put("topic", topic)
            put("event", event)
        }.params()
        // It is subscribed at once with EmptyObserver, so the reply and any error are dropped and
        // the caller gets nothing back.
        service
                .postException(CommonParams.getCommonParams(), queryParams, json)
                .subscribeOn(RxUtil.ioScheduler())
                .subscribe(EmptyObserver())
    }


    fun clickChannel(dsp: String, sourceProduct: String, product: String): Observable<VmResultString> {
        val service = getService(TrackService::class.java)
        return service
                .getChannelClick(buildUrl("shua-country/inner/channel/click"), CommonParams.getCommonParams(), Params.instance().apply {
                    put("dsp", dsp)
                    put("sourceProduct", sourceProduct)
                    put("product", product)
                    // device_id is filled from AppConstants.DEVICE_ID.
                    put("device_id", AppConstants.DEVICE_ID)
                    // ts is the current time in epoch milliseconds as a decimal string, taken when
                    // the Params map is built.
                    put("ts", System.currentTimeMillis().toString())
                }.params())
                .compose(RxUtil.schedulerHelper())
    }
}
