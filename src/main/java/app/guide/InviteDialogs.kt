/*
 * Runs the invite-code flow: an input dialog, a lookup of the inviter for the typed code, a
 * confirmation dialog showing that inviter, and finally the bind request. showInviteCodeDialog
 * opens the input dialog, and its callback wires a watcher that enables the confirm button and a
 * click listener that checks the code and calls queryMasterInfo. MasterInfoCallback opens the
 * confirmation dialog only when the lookup returns a nickname or photo. The fragment, invite code,
 * input overlay and action are passed along each step, so bindFriend can close both dialogs and
 * run the action on success. Requests are made with null disposable holders.
 */
package app.guide

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.android.base.view.ColorfulButton
import com.android.base.view.Overlay
import com.bumptech.glide.Glide
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.application.App
import com.bravatro.xingfunongtian.remote.model.VmMasterInfo
import com.bravatro.xingfunongtian.remote.model.VmResultString
import api.MasterApi
import app.net.BaseObserver
import util.ToastUtil
import io.reactivex.disposables.CompositeDisposable
import common.Action
import app.common.ActivityGuard
import util.StringUtils
import ui.InviteCodeChecker

/**
 * 邀请码对话框工具类 - 聚合所有与邀请码相关的弹窗逻辑
 */
object InviteDialogs {
    
    /**
     * 提交邀请码,绑定邀请人
     */
    fun bindFriend(
        overlay: Overlay?, 
        overlayOld: Overlay?, 
        inviteCode: String?, 
        action: Action?
    ) {
        // The request sends the code as typed; checking it is left to InviteCodeChecker in the
        // click listener.
        val observable = MasterApi.submitMasterId("shua-happyland/friend/boundFriend", inviteCode)
        // A null holder is passed, so no CompositeDisposable tracks this request.
        val callback = BoundFriendCallback(overlay, overlayOld, action)
        observable.subscribe(callback)
    }
    
    /**
     * 绑定邀请人请求回调
     */
    class BoundFriendCallback(private val overlay: Overlay?, private val overlayOld: Overlay?, private val action: Action?) : BaseObserver<VmResultString>(null) {
        
        /**
         * Only a result of exactly "success" counts. Any other result text is shown as a toast and
         * both dialogs stay open, so the user can try again.
         */
        override fun handleValue(value: VmResultString) {
            // 绑定成功后关闭两个弹窗并执行回调; 否则提示服务端给出的原因
            if (value.result != "success") return ToastUtil.show(value.result)
            // When called from BoundMasterDialogCallback, overlay is the invite-code input dialog
            // and overlayOld is the confirmation dialog. Both are dismissed before action runs.
            overlay?.dismiss()
            overlayOld?.dismiss()
            action?.run()
        }
        
        /**
         * super.handleError runs first, and then the toast is shown only when the exception
         * carries a displayMessage.
         */
        override fun handleError(error: ApiException?) {
            super.handleError(error)
            // 显示错误提示
            error?.displayMessage?.let {
                ToastUtil.show(it)
            }
        }
    }
    
    /**
     * 查询师傅信息
     */
    fun queryMasterInfo(
        fragment: BaseFragment?,
        inviteCode: String?,
        overlay: Overlay?,
        action: Action?
    ) {
        val observable = MasterApi.fetchMasterInfo(inviteCode)
        // The code, input overlay and action ride on the callback so the confirmation dialog can
        // hand them to bindFriend.
        val callback = MasterInfoCallback(fragment, inviteCode, overlay, action, null)
        observable.subscribe(callback)
    }
    
    /**
     * 查询师傅信息回调
     */
    private class MasterInfoCallback(
        private val fragment: BaseFragment?,
        private val inviteCode: String?,
        private val overlay: Overlay?,
        private val action: Action?,
        holder: CompositeDisposable?
    ) : BaseObserver<VmMasterInfo>(holder) {
        
        override fun handleValue(masterInfo: VmMasterInfo) {
            // Either field alone is enough. For example, an empty nickName with a non-empty
            // photoUrl still opens the confirmation dialog, which then shows a blank name.
            val hasValidInfo = masterInfo != null && 
                (!StringUtils.isEmpty(masterInfo.nickName) || !StringUtils.isEmpty(masterInfo.photoUrl))
            
            if (hasValidInfo) {
                // 显示师傅信息确认对话框
                showBoundMasterDialog(fragment, masterInfo, inviteCode, overlay, action)
            } else {
                // The input dialog is left open here, so the user can correct the code.
                ToastUtil.show("请输入有效的邀请码~")
            }
        }
    }
    
    /**
     * 显示邀请码对话框
     */
    fun showInviteCodeDialog(fragment: BaseFragment?, action: Action?): Overlay? {
        // Returns null, and shows nothing, when ActivityGuard does not consider the fragment
        // alive.
        var overlay: Overlay? = null
        
        if (ActivityGuard.isAlive(fragment)) {
            overlay = Overlay.create(R.layout.dialog_invite)
                .setCancelable(false)
            // All controls are wired inside back, which receives the overlay and its inflated
            // view. Nothing in the dialog responds until Overlay invokes it.
            overlay.setBackListener(InviteCodeDialogCallback(fragment, action))
            overlay.show(fragment!!.hostActivity)
        }
        
        return overlay
    }
    
    /**
     * 邀请码对话框回调
     */
    private class InviteCodeDialogCallback(
        val fragment: BaseFragment?,
        val action: Action?
    ) : Overlay.Callback {
        
        /**
         * With a null view nothing is wired. The overlay passed in here is the one
         * InviteCodeClickListener carries on as the input dialog.
         */
        override fun back(overlay: Overlay?, dialogView: View?) {
            if (dialogView != null) {
                val confirmButton = dialogView.findViewById<ColorfulButton>(R.id.invite_code_button)
                val inviteEditText = dialogView.findViewById<EditText>(R.id.invite_number)
                val closeButton = dialogView.findViewById<ImageView>(R.id.close)
                
                // 添加输入框文字变化监听
                inviteEditText.addTextChangedListener(InviteCodeTextWatcher(confirmButton))
                
                // 确认按钮点击监听
                confirmButton.setOnClickListener(
                    InviteCodeClickListener(inviteEditText, this@InviteCodeDialogCallback, dialogView, overlay)
                )
                
                // 关闭按钮监听
                closeButton.setOnClickListener {
                    overlay?.dismiss()
                }
            }
        }
    }
    
    /**
     * 邀请码文本监听器 - 控制按钮状态
     */
    private class InviteCodeTextWatcher(
        private val button: ColorfulButton
    ) : TextWatcher {
        
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        
        /**
         * The button is enabled and colored cao whenever the field holds at least one character.
         * For example, typing "A" enables it, and deleting back to no text disables it and colors
         * it hui.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s.toString().length > 0) {
                button.setEnabled(true)
                button.setButtonColor(App.getResources()!!.getColor(R.color.cao))
            } else {
                button.setEnabled(false)
                button.setButtonColor(App.getResources()!!.getColor(R.color.hui))
            }
        }
    }
    
    /**
     * 确认按钮点击监听器
     */
    private class InviteCodeClickListener(
        private val inviteEditText: EditText,
        private val dialogCallback: InviteCodeDialogCallback,
        private val dialogView: View,
        private val overlay: Overlay?
    ) : View.OnClickListener {
        
        override fun onClick(v: View?) {
            // The text is read again for the query, so the code that is validated is the same one
            // that is sent. The input dialog stays open while the lookup runs.
            if (InviteCodeChecker.validate(inviteEditText.text.toString())) {
                // The fragment and action come from the dialog callback's public fields, which is
                // why InviteCodeDialogCallback exposes them.
                InviteDialogs.queryMasterInfo(
                    dialogCallback.fragment,
                    inviteEditText.text.toString(),
                    overlay,
                    dialogCallback.action
                )
            } else {
                ToastUtil.show("请输入有效的验证码~")
            }
        }
    }
    
    /**
     * 显示绑定师傅对话框
     */
    private fun showBoundMasterDialog(
        fragment: BaseFragment?,
        masterInfo: VmMasterInfo?,
        inviteCode: String?,
        overlay: Overlay?,
        action: Action?
    ): Overlay? {
        var dialog: Overlay? = null
        
        // This uses the same liveness guard as showInviteCodeDialog, because the lookup result can
        // arrive after the fragment is gone.
        if (ActivityGuard.isAlive(fragment)) {
            dialog = Overlay.create(R.layout.dialog_bound_master)
                .setCancelable(false)
            dialog.setBackListener(BoundMasterDialogCallback(overlay, inviteCode, action, masterInfo, fragment))
            dialog.show(fragment!!.hostActivity)
        }
        
        return dialog
    }
    
    /**
     * 绑定师傅对话框回调
     */
    private class BoundMasterDialogCallback(
        private val overlay: Overlay?,
        private val inviteCode: String?,
        private val action: Action?,
        private val masterInfo: VmMasterInfo?,
        private val fragment: BaseFragment?
    ) : Overlay.Callback {
        
        /**
         * overlayNew is this confirmation dialog. The outer overlay is the earlier invite-code
         * input dialog, which is passed on to bindFriend.
         */
        override fun back(overlayNew: Overlay?, dialogView: View?) {
            if (dialogView != null) {
                val nickNameText = dialogView.findViewById<TextView>(R.id.tv_name)
                val titleText = dialogView.findViewById<TextView>(R.id.tv_tiaojian)
                val idText = dialogView.findViewById<TextView>(R.id.tv_id)
                val avatarImage = dialogView.findViewById<ImageView>(R.id.image_people)
                val closeButton = dialogView.findViewById<ImageView>(R.id.close)
                // The view is found as a ColorfulButton but used only through Button's API.
                val confirmButton: Button = dialogView.findViewById<ColorfulButton>(R.id.invite_code_button)
                
                // 设置按钮文字
                confirmButton.setText("确认")
                
                // 设置标题
                titleText.setText("绑定邀请人")
                
                // 确认按钮点击监听
                confirmButton.setOnClickListener {
                    // Each click starts a separate bind request. Passing the outer overlay
                    // together with overlayNew lets a successful bind close both dialogs.
                    bindFriend(this@BoundMasterDialogCallback.overlay, overlayNew, this@BoundMasterDialogCallback.inviteCode, this@BoundMasterDialogCallback.action)
                }
                
                // 设置昵称
                nickNameText.setText(masterInfo!!.nickName)
                
                // 隐藏等级
                idText.setVisibility(View.GONE)
                
                // 加载头像
                Glide.with(fragment!!.hostActivity)
                    .load(masterInfo.photoUrl)
                    .into(avatarImage)
                
                // 关闭按钮监听
                closeButton.setVisibility(View.VISIBLE)
                // Only the confirmation dialog closes, and the input dialog underneath remains
                // open for another code.
                closeButton.setOnClickListener {
                    overlayNew?.dismiss()
                }
            }
        }
    }
}
