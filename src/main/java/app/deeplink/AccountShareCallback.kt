/*
 * Receives the account info fetched by ShareManager.fetchAccountAndShare and copies the user's
 * photo URL, id and nickname, plus the share link, into a ShareInfo. That ShareInfo goes to
 * ShareManager.loadAvatarAndShare only when the app for the chosen target is installed. The wechat
 * and moment keys depend on one install check, and the qq and qzone keys on another. When the app
 * is missing, a toast is shown instead.
 */
package app.deeplink

import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.game.model.VmAccountInfo
import com.bravatro.xingfunongtian.remote.model.ShareInfo

import util.FeatureFlags
import util.ToastUtil

import io.reactivex.disposables.CompositeDisposable

import app.net.BaseObserver

class AccountShareCallback constructor(
    val shareH5: String?,
    val shareTo: String?,
    val fragment: BaseFragment,
    disposables: CompositeDisposable?
) :
    BaseObserver<VmAccountInfo>(disposables) {

    override fun handleValue(info: VmAccountInfo) {
        if (info != null) {
            val shareInfo: ShareInfo = ShareInfo()
            shareInfo.userHeadImg = info.userData?.photoUrl
            shareInfo.userId = info.userData?.userId
            shareInfo.shareH5 = shareH5
            shareInfo.nickName = info.userData?.nickName

            // Any other shareTo value, null included, matches neither branch, so nothing is shared
            // and no toast appears.
            if (shareTo == ShareManager.getWechatKey()
                || shareTo == ShareManager.getMomentKey()) {
                if (FeatureFlags.isWeChatInstalled()) {
                    ShareManager.loadAvatarAndShare(fragment, shareInfo, shareTo, null)
                } else {
                    ToastUtil.show("未安装微信")
                }
            } else if (shareTo == ShareManager.getQqKey()
                || shareTo == ShareManager.getQzoneKey()) {
                if (FeatureFlags.isQqInstalled()) {
                    ShareManager.loadAvatarAndShare(fragment, shareInfo, shareTo, null)
                } else {
                    ToastUtil.show("未安装QQ")
                }
            }
        }
    }
}
