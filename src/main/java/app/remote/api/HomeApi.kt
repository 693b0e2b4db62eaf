package app.remote.api

import api.ApiBase
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.game.model.BubbleReward
import com.bravatro.xingfunongtian.game.model.HomeData
import com.bravatro.xingfunongtian.remote.model.VmResultInt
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
 * 首页游戏相关接口。
 *
 * 该对象聚焦首页域的核心能力，
 * 包括主界面数据加载、气泡奖励领取、
 * 现金领取，以及金币翻倍等操作，
 * 通过统一的参数拼装与 [Observable] 流输出结果。
 *
 * 主要接口：
 * - [fetchHomeData]：拉取首页主数据；
 * - [claimBubbleReward]：领取气泡奖励；
 * - [receiveMoney]：领取现金；
 * - [doubleGoldReward]：领取双倍金币奖励。
 * */
object HomeApi : ApiBase() {

    /**
     * 领取气泡奖励。
     *
     * 该方法通过 [HomeService] 请求指定气泡奖励，
     * 利用 [ResponseMapper] 拆包奖励模型 [BubbleReward]
     * 并在 [RxUtil.schedulerHelper] 下调度线程。
     *
     * @参数 paoId [Int]：待领取的气泡 ID。
     * @返回 Observable<[BubbleReward]>：返回气泡奖励结算数据的可订阅流。
     */
    fun claimBubbleReward(paoId: Int): Observable<BubbleReward> {
        // ResponseMapper strips the envelope, so subscribers receive only the BubbleReward.
        return getService(HomeService::class.java)
            .claimBubbleReward(
                buildUrl("shua-happyland/reward/paopao"),
                CommonParams.getCommonParams(),
                Params.instance().apply {
                    // Because claimBubbleReward is a GET, paoId travels as a query parameter.
                    put("paoId", paoId)
                }.params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 领取双倍金币奖励。
     *
     * 该方法通过 [HomeService] 请求服务端发放双倍金币，
     * 并在 [RxUtil.schedulerHelper] 下调度线程。
     *
     * @参数 无。
     * @返回 Observable<Int>：返回服务端结果的可订阅流。
     */
    fun doubleGoldReward(): Observable<Int> {
        // There is no unwrap step here. The service already declares Observable<Int>, so the raw body
        // reaches the caller without passing through ResponseMapper.
        return getService(HomeService::class.java)
            .doubleGoldReward(
                buildUrl("shua-happyland/gold/double/reward"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 领取现金奖励。
     *
     * 该方法通过 [HomeService] 请求领取现金，
     * 并在 [RxUtil.schedulerHelper] 下调度线程。
     *
     * @参数 money [Int]：以 `gold` 参数提交的数量。
     * @返回 Observable<[VmResultInt]>：返回现金领取结果的可订阅流。
     */
    fun receiveMoney(money: Int): Observable<VmResultInt> {
        // This is not unwrapped either. VmResultInt is the whole response body, so any success
        // check on it is left to the caller.
        return getService(HomeService::class.java)
            .receiveMoney(
                buildUrl("shua-happyland/receive/money"),
                CommonParams.getCommonParams(),
                Params.instance().apply {
                    // The amount goes out under the key "gold", not "money". The server reads that
                    // name.
                    put("gold", money)
                }.params()
            )
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 获取首页主数据。
     *
     * 该方法通过 [HomeService] 请求首页相关主数据，
     * 利用 [ResponseMapper] 拆包首页模型 [HomeData]
     * 并在 [RxUtil.schedulerHelper] 下调度。
     *
     * @参数 无。
     * @返回 Observable<[HomeData]>：返回包含首页主数据内容的可订阅流。
     */
    fun fetchHomeData(): Observable<HomeData> {
        // No fields are added beyond what Params.instance() supplies; the common parameters are
        // passed as headers.
        return getService(HomeService::class.java)
            .fetchHomeData(
                buildUrl("shua-happyland/main/page"),
                CommonParams.getCommonParams(),
                Params.instance().params()
            )
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 首页服务接口。
     *
     * 该接口基于动态 [Url] 发起首页相关请求，
     * 返回 [Observable] 包裹的 [BaseResponse] 或直接的结果模型，
     * 配合 [HomeApi] 封装首页主数据、气泡奖励、
     * 现金与金币领取等具体业务。
     *
     * 主要接口：
     * - [fetchHomeData]：从服务端拉取首页主数据；
     * - [claimBubbleReward]：领取指定气泡的奖励结算数据；
     * - [receiveMoney]：领取现金奖励；
     * - [doubleGoldReward]：领取双倍金币奖励。
     *
     * @see HomeApi.fetchHomeData
     * @see HomeApi.claimBubbleReward
     * @see HomeApi.receiveMoney
     * @see HomeApi.doubleGoldReward
     * */
    interface HomeService {
        /**
         * 获取首页主数据。
         *
         * @参数 url [String]：首页主数据接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：查询参数。
         * @返回 Observable<[BaseResponse]<[HomeData]>>：返回首页主数据响应的可订阅流。
         */
        @GET
        fun fetchHomeData(
            @Url url: String,
            @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<BaseResponse<HomeData>>

        /**
         * 领取气泡奖励。
         *
         * @参数 url [String]：气泡奖励接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：气泡领取所需参数，例如 `paoId`。
         * @返回 Observable<[BaseResponse]<[BubbleReward]>>：返回气泡奖励结算数据的可订阅流。
         */
        @GET
        fun claimBubbleReward(
            @Url url: String,
            @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<BaseResponse<BubbleReward>>

        /**
         * 领取现金奖励。
         *
         * @参数 url [String]：领取现金接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：查询参数，例如 `gold`。
         * @返回 Observable<[VmResultInt]>：返回现金领取结果模型的可订阅流。
         */
        @GET
        fun receiveMoney(
            @Url url: String,
            @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<VmResultInt>

        /**
         * 领取双倍金币奖励。
         *
         * @参数 url [String]：双倍金币领取接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：查询参数。
         * @返回 Observable<Int>：返回服务端结果的可订阅流。
         */
        @GET
        fun doubleGoldReward(
            @Url url: String,
            @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any?>,
            @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any?>
        ): Observable<Int>
    }
}
