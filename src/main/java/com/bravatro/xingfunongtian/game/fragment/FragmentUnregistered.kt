/*
 * Shows a dismissible screen. Its close image calls close() behind a fast-click guard, and its
 * action button copies the qqNumber given to newInstance to the clipboard and shows a confirmation
 * toast.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import util.ClickGuard
import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.databinding.FragmentUnregisteredBinding
import util.ClipboardUtil
import util.ToastUtil

class FragmentUnregistered : ViewBindingFragment<FragmentUnregisteredBinding>() {

    companion object {
        fun newInstance(qqNumber: String?): FragmentUnregistered? {
            return FragmentUnregistered().apply {
                this.qqNumber = qqNumber
            }
        }
    }

    /**
     * Only newInstance sets this, and it is passed to ClipboardUtil.copyText as it is.
     */
    private var qqNumber: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentUnregisteredBinding = FragmentUnregisteredBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding!!.imageView.setOnClickListener {
            // Taps that ClickGuard counts as too fast are dropped, so a burst of taps does not
            // call close() repeatedly.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            close()
        }
        binding!!.actionButton.setOnClickListener {
            ClipboardUtil.copyText(qqNumber)
            ToastUtil.show("官方QQ号已复制")
        }
    }
}
