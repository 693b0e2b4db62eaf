/*
 * Exposes three form-encoded POST calls for the wheel feature as Rx streams. Each public function
 * gets a FarmService from getService and builds the full address from a relative path with
 * buildUrl. It sends the CommonParams map as headers and the Params map as form fields.
 * ResponseMapper then turns the BaseResponse<T> into its T payload, and RxUtil's shared
 * transformer is applied.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmTurnBeginReward
import com.bravatro.xingfunongtian.remote.model.VmTurnGetReward
import com.bravatro.xingfunongtian.remote.model.VmWheelData
import network.Params
import network.ResponseMapper
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import util.RxUtil

object TurnRepository : ApiBase() {

    @JvmSuppressWildcards
    interface FarmService {
        @FormUrlEncoded
        @POST
        fun fetchWheelData(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap requestFields: Map<String, Any>): Observable<BaseResponse<VmWheelData>>

        @FormUrlEncoded
        @POST
        fun fetchTurnBeginReward(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap requestFields: Map<String, Any>): Observable<BaseResponse<VmTurnBeginReward>>

        @FormUrlEncoded
        @POST
        fun addTurnReward(@Url url: String, @HeaderMap headers: Map<String, Any>, @FieldMap requestFields: Map<String, Any>): Observable<BaseResponse<VmTurnGetReward>>
    }

    fun getTurnBeginReward(): Observable<VmTurnBeginReward> = getService(FarmService::class.java)
            .fetchTurnBeginReward(buildUrl("shua-happyland/turn/get/reward"),
                    CommonParams.getCommonParams(),
                    Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    fun getWheelData(): Observable<VmWheelData> = getService(FarmService::class.java)
            .fetchWheelData(buildUrl("shua-happyland/turn/data"),
                    CommonParams.getCommonParams(),
                    Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * type is put into the Params builder before params() is read, so it goes out as one more form
     * field beside the shared ones.
     */
    fun addTurnReward(type: Int): Observable<VmTurnGetReward> = getService(FarmService::class.java)
            .addTurnReward(buildUrl("shua-happyland/turn/add/reward"),
                    CommonParams.getCommonParams(),
                    Params.instance()
                            .put("type", type)
                            .params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

}
