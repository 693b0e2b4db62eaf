/*
 * Calls the ad reward and ad video endpoints through a Retrofit service from ApiBase. Each method
 * gets AdService, builds the full URL with buildUrl, sends the shared CommonParams header map plus
 * a Params map, and applies RxUtil.schedulerHelper. The award calls return the raw VmResultInt,
 * and only fetchAdVideo unwraps a BaseResponse through ResponseMapper.
 */
package api

import app.net.CommonParams
import appinfo.AppInfoHolder
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.remote.model.VmResultInt
import com.bravatro.xingfunongtian.remote.model.VmResultString
import com.bravatro.xingfunongtian.support_buss.ad.utils.Credit
import io.reactivex.Observable
import network.Params
import network.ResponseMapper
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import security.SignUtil
import util.RxUtil

@Suppress("unused")
object AdApi : ApiBase() {

    @JvmSuppressWildcards
    interface AdService {

        @FormUrlEncoded
        @POST
        fun postAward(@Url url: String, @HeaderMap headers: Map<String, Any?>, @FieldMap fieldParams: Map<String, Any?>): Observable<VmResultInt>

        @GET
        fun getAdVideo(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmResultString>>
    }

    fun fetchComfortAward(): Observable<VmResultInt> {
        // with makes the service the receiver, so postAward is called on it without a name.
        return with(getService(AdService::class.java)) {
            val url = buildUrl("dragon/ad/award/comfort")
            postAward(url, CommonParams.getCommonParams(), Params.instance().apply {
                put("posName", "double")
            }.params())
                    .compose(RxUtil.schedulerHelper())
        }
    }

    fun reportAward(creditSubType: Credit, singleReward: Int): Observable<VmResultInt> {
        // The sign input joins userId, appId, pkgId, the reward, a fixed literal, then the
        // credit's parent and child, in that order. For a reward of 50 the text holds "50", the
        // same text that is sent as amount, so changing the order or the format of any part
        // changes the signature.
        val sign = SignUtil.sign(
                App.getUserId() + AppInfoHolder.getInstance().getAppId() + AppInfoHolder.getInstance().getPkgId() +
                        singleReward + "SIGN_SALT_PLACEHOLDER" + creditSubType.parent + creditSubType.child)
        return with(getService(AdService::class.java)) {
            postAward(buildUrl("dragon/ad/award/reportV2"),
                    CommonParams.getCommonParams(),
                    Params.instance().apply {
                        put("pkgId", AppInfoHolder.getInstance().getPkgId())
                        put("amount", singleReward.toString())
                        put("type", creditSubType.parent)
                        put("subtype", creditSubType.child)
                        put("sign", sign)
                    }.params())
                    .compose(RxUtil.schedulerHelper())
        }
    }

    fun fetchAdVideo(): Observable<VmResultString> {
        return with(getService(AdService::class.java)) {
            val url = buildUrl("shua-happyland/look/ad/video")
            // No keys are added to the query map beyond what Params.instance provides.
            getAdVideo(url, CommonParams.getCommonParams(), Params.instance().params())
                    .map(ResponseMapper())
                    .compose(RxUtil.schedulerHelper())
        }

    }
}
