package ads

import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.model.CAdData

/**
 * A feed ad whose view the SDK draws, so the container is only emptied for it.
 */
class FeedAdBinder : AdBindingBase() {
    override fun bindAd(data: CAdData<*>?, fragment: BaseFragment?, container: ViewGroup?) {
        super.bindAd(data, fragment, container)
        resetViews()
        onRendered()
    }
}
