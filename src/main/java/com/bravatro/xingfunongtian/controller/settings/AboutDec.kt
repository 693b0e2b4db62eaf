/*
 * Shows the settings about screen from its layout resource and sets the action bar title on init.
 */
package com.bravatro.xingfunongtian.controller.settings

import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.R

class AboutDec : BaseFragment() {

    override fun layoutId() = R.layout.frag_settings_about_ppb_dec

    override fun onInit() {
        getActionBar().setTitle("关于PPB")
    }

}
