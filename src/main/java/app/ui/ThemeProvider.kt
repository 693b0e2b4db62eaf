/*
 * primaryColor gives the resource id of the colour, not the colour value.
 */
package app.ui

import androidx.annotation.ColorRes
import com.bravatro.xingfunongtian.R

/**
 * The app's theme colours.
 */
object ThemeProvider {

    fun theme(): ThemeProvider = this

    @ColorRes
    fun primaryColor(): Int = R.color.colorPrimary
}
