/*
 * Turns the fetched share URL into the QR link by adding env, os, pkgId and userId to vm.url. The
 * result goes to ShareManager.fetchAccountAndShare for the chosen target. A failed request shows
 * an error toast after the base error handling runs.
 */
package app.deeplink

import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.remote.model.VmShareUrl

import util.ToastUtil

import io.reactivex.disposables.CompositeDisposable

import app.net.BaseObserver

class ShareUrlCallback constructor(
    val fragment: BaseFragment?,
    val shareTo: String?,
    disposables: CompositeDisposable?
) :
    BaseObserver<VmShareUrl>(disposables) {

    override fun handleError(e: ApiException?) {
        super.handleError(e)
        ToastUtil.show("获取分享链接失败，请稍后再试！")
    }

    override fun handleValue(vm: VmShareUrl) {
        val builder: ShareUrlBuilder = ShareUrlBuilder.create(vm.url!!)
        builder.appendEnv()
            .appendOs()
            .appendPkgId()
            .appendUserId()

        val shareUrl = builder.build()

        ShareManager.fetchAccountAndShare(fragment!!, shareTo, null, shareUrl)
    }
}
