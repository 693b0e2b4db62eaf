package ads

import android.view.LayoutInflater
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.model.CAdData
import common.Action

/**
 * Binds one ad into a container laid out from the binder's layout. The layout callback runs when
 * the ad is bound, the render callback once the ad is drawn.
 */
abstract class AdBindingBase {
    private var layoutCallback: Action? = null
    private var renderCallback: Action? = null
    private var container: ViewGroup? = null

    fun setLayoutCallback(callback: Action?) {
        layoutCallback = callback
    }

    fun setRenderCallback(callback: Action?) {
        renderCallback = callback
    }

    /**
     * The binder's own layout; 0 leaves the container empty for the SDK to draw the ad into.
     */
    protected open fun layoutId(): Int = 0

    /**
     * A null container keeps the one bound before.
     */
    open fun bindAd(data: CAdData<*>?, fragment: BaseFragment?, container: ViewGroup?) {
        if (container != null) this.container = container
        layoutCallback?.run()
    }

    /**
     * Lays a fresh copy of the layout into the container, so nothing of an earlier ad stays.
     */
    fun resetViews() {
        val container = container ?: return
        container.removeAllViews()
        if (layoutId() != 0) LayoutInflater.from(container.context).inflate(layoutId(), container, true)
    }

    fun onRendered() {
        renderCallback?.run()
    }
}
