package app.remote.api

import api.ApiBase
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.game.model.RankData
import com.bravatro.xingfunongtian.game.model.RankReward
import app.net.CommonParams
import io.reactivex.Observable
import network.ResponseMapper
import network.Params
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

/**
 * 排行与奖励接口。
 *
 * 该对象负责排行榜数据的拉取与排行奖励的领取请求，
 * 封装服务创建、参数补充与响应拆包，
 * 并统一进行线程调度。
 *
 * 主要接口：
 * - [fetchRankData]：拉取排行榜数据；
 * - [fetchRankReward]：领取排行榜奖励。
 * */
object RankApi : ApiBase() {

    /**
     * 领取排行奖励。
     *
     * 该方法通过 [RankService] 请求排行榜相关奖励，
     * 利用 [ResponseMapper] 拆包奖励模型 [RankReward]
     * 并在 [RxUtil.schedulerHelper] 下调度线程。
     *
     * @参数 无。
     * @返回 Observable<[RankReward]>：返回排行榜奖励领取结果模型的可订阅流。
     */
    fun fetchRankReward(): Observable<RankReward> {
        // Claiming the reward is a GET with no extra fields, and its BaseResponse is unwrapped to
        // RankReward.
        return getService(RankService::class.java)
            .fetchRankReward(
                buildUrl("shua-happyland/rank/reward/win"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取排行榜数据。
     *
     * 该方法通过 [RankService] 请求排行榜主数据，
     * 利用 [ResponseMapper] 拆包排行模型 [RankData]
     * 并在 [RxUtil.schedulerHelper] 下调度。
     *
     * @参数 无。
     * @返回 Observable<[RankData]>：返回包含排行榜当前数据的可订阅流。
     */
    fun fetchRankData(): Observable<RankData> {
        // The capital letter in "Message" is part of the path. URL paths are case-sensitive, so it
        // must stay as written.
        return getService(RankService::class.java)
            .fetchRankData(
                buildUrl("shua-happyland/rank/water/Message"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 排行服务接口。
     *
     * 该接口基于动态 [Url] 发起排行相关请求，
     * 返回 [Observable] 包裹的 [BaseResponse]<[RankData]>
     * 或 [BaseResponse]<[RankReward]>，
     * 配合 [RankApi] 封装排行榜数据与奖励领取逻辑。
     *
     * 主要接口：
     * - [fetchRankData]：从服务端拉取排行榜主数据；
     * - [fetchRankReward]：请求领取排行榜奖励。
     *
     * @see RankApi.fetchRankData
     * @see RankApi.fetchRankReward
     * */
    interface RankService {
        /**
         * 获取排行榜数据。
         *
         * @参数 url [String]：排行榜数据接口路径。
         * @参数 header [Map]：请求头参数。
         * @参数 params [Map]：查询参数。
         * @返回 Observable<[BaseResponse]<[RankData]>>：返回排行榜主数据的可订阅流。
         */
        @GET
        fun fetchRankData(
            @Url url: String,
            @HeaderMap header: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<BaseResponse<RankData>>

        /**
         * 领取排行榜奖励。
         *
         * @参数 url [String]：排行奖励接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：查询参数。
         * @返回 Observable<[BaseResponse]<[RankReward]>>：返回排行奖励结算结果的可订阅流。
         */
        @GET
        fun fetchRankReward(
            @Url url: String,
            @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<BaseResponse<RankReward>>
    }
}
