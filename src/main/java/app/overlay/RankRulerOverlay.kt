/*
 * Shows a modal overlay that cannot be dismissed with back, as soon as the object is constructed.
 * Its only control is a close button that reports 0 through `callback` and then dismisses it.
 * `inflate` stores the binding the view-created listener reads, and the destroy action clears it.
 */
package app.overlay

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.android.base.view.ViewBindingOverlay
import com.bravatro.xingfunongtian.databinding.OverlayRankRulerBinding
import common.Action
import app.common.ActivityGuard
import common.Callback
import binder.ViewBinder

class RankRulerOverlay(
    private val fragment: BaseFragment,
    private val callback: Callback<Int>?,
) : ViewBinder<OverlayRankRulerBinding> {

    private var overlay: ViewBindingOverlay<*>? = null
    private var binding: OverlayRankRulerBinding? = null

    /**
     * Construction builds and shows the overlay; if the activity is inactive, nothing is shown and
     * `overlay` stays null.
     */
    init {
        buildOverlay()
    }

    companion object Factory {
        fun create(fragment: BaseFragment, callback: Callback<Int>?): RankRulerOverlay {
            return RankRulerOverlay(fragment, callback)
        }
    }

    /**
     * Resume action that does nothing, since this overlay owns no ad or animation.
     */
    private object NoopAction : Action {
        override fun run() {
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup?): OverlayRankRulerBinding? {
        binding = OverlayRankRulerBinding.inflate(inflater, parent, false)
        return binding
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun buildOverlay() {
        if (!ActivityGuard.isActive(fragment)) return

        val overlay = ViewBindingOverlay.create(this)
            .setDismissOnBackPress(false)

        overlay.setViewCreatedListener(object : ViewBindingOverlay.OnViewCreatedListener {
            override fun onViewCreated(overlay: ViewBindingOverlay<*>?, view: View?) {
                // The callback is told 0 before dismissing, so it runs while the overlay is still
                // shown.
                binding!!.btnClose.setOnClickListener {
                    callback?.back(0)
                    dismissOverlay()
                }
            }
        })

        overlay.setResumeAction(NoopAction)

        overlay.setDestroyAction(object : Action {
            override fun run() {
                binding = null
            }
        })

        overlay.showIn(fragment.getActivity()!!)
        this.overlay = overlay
    }

    /**
     * Clearing `overlay` makes later calls no-ops.
     */
    fun dismissOverlay() {
        if (overlay != null) {
            overlay!!.dismiss()
        }
        overlay = null
    }
}
