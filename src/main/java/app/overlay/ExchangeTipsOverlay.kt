/*
 * Shows a tip overlay with the given message as soon as it is constructed; the back button does
 * not close it, only imageTwo or imageThree. With type 0, imageFive gets a different image. The
 * optional callback runs from the destroy action, so it fires when the overlay is torn down, not
 * on the tap itself.
 */
package app.overlay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binder.ViewBinder
import common.Action
import app.common.ActivityGuard
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.OverlayTipsExchangedBinding
import java.util.Objects

class ExchangeTipsOverlay(private val fragment: BaseFragment, private val type: Int, private val message: String?, private val callback: Action?) : ViewBinder<OverlayTipsExchangedBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    /**
     * Filled by inflate before onViewCreated runs, which the listener relies on when it
     * dereferences it with !!.
     */
    private var binding: OverlayTipsExchangedBinding? = null

    init {
        showOverlay()
    }

    private fun dismissOverlay() {
        overlay?.dismiss()
        overlay = null
    }

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): OverlayTipsExchangedBinding? {
        binding = OverlayTipsExchangedBinding.inflate(inflater, container, false)
        return binding
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun showOverlay() {
        if (!ActivityGuard.isValid(fragment)) return
        val overlay = ViewBindingOverlay.create(this).setDismissOnBackPress(false)
        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
                override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                    binding!!.tvDesc.setText(message)
                    if (type == 0) {
                        binding!!.imageFive.setImageResource(R.mipmap.btn_pet_catch)
                    }

                    // Both buttons dismiss with no ClickGuard check; a repeat tap finds overlay
                    // already null and does nothing.
                    val closeListener = View.OnClickListener { v -> dismissOverlay() }
                    binding!!.imageTwo.setOnClickListener(closeListener)
                    binding!!.imageThree.setOnClickListener(closeListener)
                }
            })
        // Nothing needs resuming, so a shared no-op action is passed.
        overlay.setResumeAction(NOTHING)
        overlay.setDestroyAction(object : Action {
                override fun run() {
                    // Runs whenever the overlay is destroyed, so the caller is told about every
                    // close the same way.
                    callback?.run()
                }
            })
        // requireNonNull throws if the fragment has no activity at this point.
        overlay.showIn(Objects.requireNonNull(fragment.activity))
        this.overlay = overlay
    }

    private object NOTHING : Action {
        override fun run() = Unit
    }

    companion object Factory {
        fun create(fragment: BaseFragment, type: Int, message: String?, callback: Action?): ExchangeTipsOverlay? = ExchangeTipsOverlay(fragment, type, message, callback)
    }
}
