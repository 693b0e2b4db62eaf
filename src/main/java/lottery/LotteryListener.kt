package lottery

import android.view.View

/**
 * Told when the user taps the lottery to draw; view is the part tapped (the arrow or the wheel).
 */
interface LotteryListener {
    fun onDraw(view: View)
}
