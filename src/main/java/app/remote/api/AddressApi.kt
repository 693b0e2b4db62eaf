package app.remote.api

import api.ApiBase
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.game.model.VmAddress
import app.net.CommonParams
import io.reactivex.Observable
import network.ResponseMapper
import network.Params
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

/**
 * 地址信息接口。
 *
 * 该对象负责加载、保存玩家的配送地址信息，
 * 封装服务创建、参数补充与响应拆包，
 * 并统一进行线程调度。
 *
 * 主要接口：
 * - [fetchAddress]：拉取用户地址信息；
 * - [saveAddress]：提交并保存新的地址信息。
 * */
object AddressApi : ApiBase() {

    /***
     * 获取用户地址信息。
     *
     * 该方法通过 [AddressService] 请求用户配送地址数据，
     * 利用 [ResponseMapper] 拆包地址模型 [VmAddress]
     * 并在 [RxUtil.schedulerHelper] 下调度。
     *
     * @参数 无。
     * @返回 Observable<VmAddress>：返回包含用户地址信息的可订阅流。
     */
    fun fetchAddress(): Observable<VmAddress> {
        // Unwrapping comes before scheduling, so subscribers receive only the VmAddress payload,
        // not the BaseResponse envelope.
        return getService(AddressService::class.java)
                .getAddress(buildUrl("shua-happyland/get/user/address"),
                        CommonParams.getCommonParams(),
                        Params.instance().params())
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 保存用户地址信息。
     *
     * 该方法通过 [AddressService] 向服务端提交用户配送地址，
     * 利用 [ResponseMapper] 拆包布尔结果
     * 并在 [RxUtil.schedulerHelper] 下调度。
     *
     * @参数 vmAddress [VmAddress]：待保存的用户地址实体，包含收件人、手机号及省市区与详细地址。
     * @返回 Observable<Boolean>：返回保存结果的可订阅流。
     */
    fun saveAddress(vmAddress: VmAddress): Observable<Boolean> {
        // Unwrapped through ResponseMapper, so the caller gets the Boolean result rather than
        // the response wrapper.
        return getService(AddressService::class.java)
                .saveAddress(buildUrl("shua-happyland/insert/user/address"),
                        CommonParams.getCommonParams(),
                        Params.instance().apply {
                            // These six keys are the names the server receives; renaming a
                            // VmAddress property does not change them.
                            put("name", vmAddress.name)
                            put("phone", vmAddress.phone)
                            put("province", vmAddress.province)
                            put("city", vmAddress.city)
                            put("county", vmAddress.county)
                            put("detail", vmAddress.detail)
                        }.params())
                .map(ResponseMapper())
                .compose(RxUtil.schedulerHelper())
    }

    /**
     * 地址服务接口。
     *
     * 该接口基于动态 [Url] 发起地址相关请求，
     * 返回 [Observable] 包裹的 [BaseResponse]，
     * 配合 [AddressApi] 封装读取与保存逻辑。
     *
     * 主要接口：
     * - [getAddress]：从服务端拉取用户配送地址；
     * - [saveAddress]：将用户编辑后的地址提交到服务端保存。
     *
     * @see AddressApi.fetchAddress
     * @see AddressApi.saveAddress
     * */
    interface AddressService {

        /**
         * 获取用户配送地址。
         *
         * @参数 url [String]：地址查询接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：查询参数。
         * @返回 Observable<[BaseResponse]<[VmAddress]>>：返回地址数据的可订阅流。
         */
        @GET
        fun getAddress(@Url url: String,
                       @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any>,
                       @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any>
        ): Observable<BaseResponse<VmAddress>>

        /**
         * 保存用户配送地址。
         *
         * @参数 url [String]：地址保存接口路径。
         * @参数 headerMap [Map]：请求头参数。
         * @参数 fieldMap [Map]：用户填写的地址字段集合。
         * @返回 Observable<[BaseResponse]<[Boolean]>>：返回保存结果的可订阅流。
         */
        @POST
        fun saveAddress(@Url url: String,
                        @HeaderMap headerMap: Map<String, @JvmSuppressWildcards Any>,
                        @QueryMap fieldMap: Map<String, @JvmSuppressWildcards Any>
        ): Observable<BaseResponse<Boolean>>
    }
}
