/*
 * Activity that only defers creation to the base class and adds no layout or settings behaviour.
 */
package com.bravatro.xingfunongtian.game.activity

import android.os.Bundle
import com.android.base.controller.BaseActivity

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
