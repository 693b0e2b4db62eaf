package util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.android.base.application.BaseApp

/**
 * Short toasts on the main thread, with the application's context. An empty text shows nothing.
 */
object ToastUtil {

    @JvmStatic
    fun show(text: CharSequence?) {
        val app = BaseApp.instance() ?: return
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(BaseApp.instance()?.getString(resId))
    }
}
