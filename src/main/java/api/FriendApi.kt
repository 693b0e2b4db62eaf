/*
 * Every friend call is a Retrofit GET built from the endpoint path, the common params as headers
 * and its own Params as query, and runs through the shared scheduler transformer. Most calls map
 * the envelope to its data with ResponseMapper. exchangeHarvest instead hands the whole envelope
 * on: because the mapper runs inside doOnNext, it acts only as a check. A failing envelope ends
 * the stream with its exception, while a passing one reaches the caller unchanged. The paged lists
 * send page and size as given, so a caller stepping through them keeps its own page counter.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.remote.model.VmApprentice
import com.bravatro.xingfunongtian.remote.model.VmCooperRecord
import com.bravatro.xingfunongtian.remote.model.VmDiscipleBean
import com.bravatro.xingfunongtian.remote.model.VmProfitModel
import com.bravatro.xingfunongtian.remote.model.VmResultString
import io.reactivex.Observable
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

/**
 * Friends: the master bound by invite code, the apprentices (friends invited by the user) and
 * disciples (friends of those), page by page from 1, the profit they bring, and the exchange of
 * harvest for cash.
 */
object FriendApi : ApiBase() {

    @JvmSuppressWildcards
    interface FriendService {
        @GET
        fun bindMaster(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmResultString>>

        @GET
        fun exchangeHarvest(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<Any>>

        @GET
        fun loadApprentices(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmApprentice>>

        /**
         * Disciples and cooper records come back as plain lists rather than in a wrapper model
         * like VmApprentice.
         */
        @GET
        fun loadDisciples(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<ArrayList<VmDiscipleBean>>>

        @GET
        fun loadProfit(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmProfitModel>>

        @GET
        fun loadCooperRecords(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<ArrayList<VmCooperRecord>>>
    }

    /**
     * The invite code is sent as the query parameter code, and the reply is a VmResultString.
     */
    fun bindMaster(code: String?): Observable<VmResultString> = getService(FriendService::class.java)
            .bindMaster(buildUrl("shua-happyland/friend/bindMaster"), CommonParams.getCommonParams(),
                    Params.instance().put("code", code).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * The caller reads the envelope itself; an error code (-100: not enough harvest) still fails
     * the request with an ApiException.
     */
    fun exchangeHarvest(id: Int): Observable<BaseResponse<Any>> = getService(FriendService::class.java)
            .exchangeHarvest(buildUrl("shua-happyland/harvest/exchange"), CommonParams.getCommonParams(),
                    Params.instance().put("id", id).params())
            .doOnNext { ResponseMapper<Any>().apply(it) }
            .compose(RxUtil.schedulerHelper())

    /**
     * status 1 lists the valid apprentices, 0 the others.
     */
    fun loadApprentices(page: Int, size: Int, status: Int): Observable<VmApprentice> = getService(FriendService::class.java)
            .loadApprentices(buildUrl("shua-happyland/friend/apprentices"), CommonParams.getCommonParams(),
                    Params.instance().put("page", page).put("size", size).put("status", status).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Uses the same page and size query keys as loadApprentices and loadCooperRecords, but has no
     * status filter.
     */
    fun loadDisciples(page: Int, size: Int): Observable<ArrayList<VmDiscipleBean>> = getService(FriendService::class.java)
            .loadDisciples(buildUrl("shua-happyland/friend/disciples"), CommonParams.getCommonParams(),
                    Params.instance().put("page", page).put("size", size).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * No paging or filter: only the common params and a Params with no values of its own go out.
     */
    fun loadProfit(): Observable<VmProfitModel> = getService(FriendService::class.java)
            .loadProfit(buildUrl("shua-happyland/friend/profit"), CommonParams.getCommonParams(),
                    Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Paged with the same page and size keys as loadDisciples, and mapped to the list itself.
     */
    fun loadCooperRecords(page: Int, size: Int): Observable<ArrayList<VmCooperRecord>> = getService(FriendService::class.java)
            .loadCooperRecords(buildUrl("shua-happyland/friend/cooperRecords"), CommonParams.getCommonParams(),
                    Params.instance().put("page", page).put("size", size).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
}
