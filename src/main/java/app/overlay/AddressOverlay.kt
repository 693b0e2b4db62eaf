/*
 * Shows a shipping-address form as an overlay over the fragment's activity. It first loads the
 * saved address, and if one exists it fills the form and makes it read-only. Otherwise it checks
 * what was typed and sends it to the server. Creating the object is enough to show the overlay;
 * the view-created callback then sets up loading and the buttons once the binding exists. Every
 * method shares the binding field, which the destroy action clears, so network replies that arrive
 * late can find it null.
 */
package app.overlay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.base.controller.BaseFragment
import com.android.base.net.exception.ApiException
import com.android.base.view.ViewBindingOverlay
import com.bravatro.xingfunongtian.databinding.OverlayFillAddressBinding
import com.bravatro.xingfunongtian.game.model.VmAddress
import com.bravatro.xingfunongtian.remote.model.ErrorLog

import binder.ViewBinder
import common.Action
import app.common.ActivityGuard
import util.StringUtils
import util.ClickGuard
import app.net.BaseObserver
import app.remote.api.AddressApi
import util.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AddressOverlay(private var fragment: BaseFragment) : ViewBinder<OverlayFillAddressBinding?> {

    /**
     * Stays null when the activity check fails, so dismiss then does nothing.
     */
    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayFillAddressBinding? = null

    /**
     * Used as the resume action because nothing in this form needs restarting on resume.
     */
    object EmptyAction : Action {
        override fun run() {

        }
    }

    companion object {
        /**
         * The return type is nullable, but this always returns an instance; whether anything
         * appears depends on the activity check in showOverlay.
         */
        fun create(
            fragment: BaseFragment
        ): AddressOverlay? {
            return AddressOverlay(fragment)
        }
    }

    init {
        showOverlay()
    }

    /**
     * Stores the binding in the field so the loading, submit and click code can reach the form
     * views.
     */
    override fun inflate(inflater: LayoutInflater, group: ViewGroup?): OverlayFillAddressBinding? {
        binding = OverlayFillAddressBinding.inflate(inflater, group, false)
        return binding
    }

    private fun dismiss() {
        overlay?.dismiss()
        overlay = null
    }

    /**
     * Reads every field into a VmAddress, then checks name, phone, city, county and detail in that
     * order. The first empty one shows its toast and returns, so each tap gives at most one
     * message and no request is sent.
     */
    private fun submitAddress() {
        val address = VmAddress()
        address.name = binding!!.etReceiver.text.toString()
        address.phone = binding!!.etPhone.text.toString()
        address.province = binding!!.etProvince.text.toString()
        address.city = binding!!.etCity.text.toString()
        address.county = binding!!.etCounties.text.toString()
        address.detail = binding!!.etAddress.text.toString()

        // 判空
        if (StringUtils.isEmpty(address.name)) {
            ToastUtil.show("请填写收件人名字")
            return
        }
        if (StringUtils.isEmpty(address.phone)) {
            ToastUtil.show("请填写手机号")
            return
        }
        if (StringUtils.isEmpty(address.city)) {
            ToastUtil.show("请填写市")
            return
        }
        if (StringUtils.isEmpty(address.county)) {
            ToastUtil.show("请填写县/区")
            return
        }
        if (StringUtils.isEmpty(address.detail)) {
            ToastUtil.show("请输入详细地址，具体到街道门牌")
            return
        }
        AddressApi.saveAddress(address).subscribe(object :
            BaseObserver<Boolean>() {

            // Base handling runs first, then the message is uploaded under the submit topic.
            override fun handleError(err: ApiException?) {
                super.handleError(err)
                ErrorLog.uploadTopicUser("提交地址", err?.message)
            }

            // The ok value is not inspected, so any value that arrives counts as success.
            override fun handleValue(ok: Boolean) {
                ToastUtil.show("地址提交成功")
                // 1.5 秒后在主线程关闭
                val d = Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        dismiss()
                    }
                // Puts the delayed-close subscription in the fragment's callbackList, the same
                // list the fetch observer is given.
                fragment.callbackList.add(d)
            }

        })
    }

    /**
     * A non-empty name is taken to mean an address is saved. The form is then filled, every field
     * is disabled and confirm is hidden, leaving only the close icon.
     */
    private fun loadAddress() {
        AddressApi.fetchAddress().subscribe(object : BaseObserver<VmAddress>(fragment.callbackList) {

            override fun handleError(err: ApiException?) {
                super.handleError(err)
                ErrorLog.uploadTopicUser("获取地址", err?.message)
            }

            override fun handleValue(address: VmAddress) {
                try {
                    if (!StringUtils.isEmpty(address.name)) {
                        binding!!.etReceiver.setText(address.name)
                        binding!!.etPhone.setText(address.phone)
                        binding!!.etProvince.setText(address.province)
                        binding!!.etCity.setText(address.city)
                        binding!!.etCounties.setText(address.county)
                        binding!!.etAddress.setText(address.detail)

                        binding!!.btnConfirm.visibility = View.GONE
                        binding!!.etReceiver.isEnabled = false
                        binding!!.etPhone.isEnabled = false
                        binding!!.etProvince.isEnabled = false
                        binding!!.etCity.isEnabled = false
                        binding!!.etCounties.isEnabled = false
                        binding!!.etAddress.isEnabled = false
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    private fun showOverlay() {
        if (ActivityGuard.isActive(fragment)) {
            // Back presses do not close it; only the close icon or a successful submit does.
            val v = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
            v.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {

                // Depends on inflate having set binding before this callback runs.
                override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                    // 获取用户地址
                    loadAddress()
                    // 关闭
                    binding!!.ivClose.setOnClickListener { dismiss() }
                    // 提交
                    binding!!.btnConfirm.setOnClickListener {
                        // Rapid repeat taps are ignored, so one tap sends one save request.
                        if (ClickGuard.isFastClick()) return@setOnClickListener
                        submitAddress()
                    }
                }
            })
            v.setResumeAction(EmptyAction)
            v.setDestroyAction {
                binding = null
            }
            v.showIn(fragment.activity!!)
            overlay = v
        }
    }
}
