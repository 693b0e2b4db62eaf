/*
 * Lets the user enter an invite code and bind it through FriendApi.bindMaster. onInit registers
 * the fragment as listener for the back and commit buttons. onClick drops fast repeat taps, then
 * either closes the fragment or calls submitInviteCode. That method toasts a prompt when the field
 * is empty. Otherwise it subscribes to the bind request and toasts either the error's message or a
 * success message.
 */
package com.bravatro.xingfunongtian.game.fragment

import common.Action
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.FriendApi
import app.net.BaseObserver
import com.android.base.controller.ViewBindingFragment
import com.android.base.net.exception.ApiException
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentFillcodeBinding
import com.bravatro.xingfunongtian.remote.model.VmResultString
import util.ToastUtil
import util.ClickGuard

/**
 * The callback is kept from the constructor and runs only after a successful bind. A fragment the
 * system recreates has none.
 */
class FillCodeFragment(val callback: Action? = null) : ViewBindingFragment<FragmentFillcodeBinding>(), View.OnClickListener {

    companion object {

        fun newInstance(callback: Action?): FillCodeFragment? {
            return FillCodeFragment(callback)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFillcodeBinding {
        return FragmentFillcodeBinding.inflate(inflater, group, false)
    }

    override fun onClick(v: View?) {
        if (ClickGuard.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.btnCommit -> {
                submitInviteCode()
            }
            R.id.iBack -> {
                close()
            }
        }
    }

    /**
     * Only an empty string is rejected, because TextUtils.isEmpty checks length and nothing trims
     * the text. A code of spaces is sent as typed.
     */
    fun submitInviteCode() {
        val inviteCode = binding!!.editFillCode.text.toString()
        if (!TextUtils.isEmpty(inviteCode)) {
            FriendApi.bindMaster(inviteCode).subscribe(object : BaseObserver<VmResultString>(callbacks) {

                override fun handleError(e: ApiException?) {
                    // The base handling runs first, then displayMessage is toasted. A null
                    // exception passes null to the toast.
                    super.handleError(e)
                    ToastUtil.show(e?.displayMessage)
                }

                override fun handleValue(string: VmResultString) {
                    ToastUtil.show("绑定成功！")
                    // This is the only place the callback runs, after the success toast.
                    callback?.run()
                }
            })
        } else ToastUtil.show("请输入邀请码")
    }

    override fun onInit() {
        binding!!.iBack.setOnClickListener(this)
        binding!!.btnCommit.setOnClickListener(this)
    }

}
