/*
 * Shows a fixed layout whose single icon closes the fragment; create just returns a new instance.
 */
package com.bravatro.xingfunongtian.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.base.controller.ViewBindingFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.databinding.FragmentRulerBinding

class FragmentRuler : ViewBindingFragment<FragmentRulerBinding>() {

    companion object {
        fun create(): FragmentRuler? {
            return FragmentRuler()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRulerBinding {
        return FragmentRulerBinding.inflate(inflater, container, false)
    }

    override fun layoutId(): Int = R.layout.fragment_ruler

    override fun onInit() {
        // binding!! throws if onInit runs before the binding has been inflated.
        binding!!.icon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })
    }
}
