/*
 * Fills a native ad layout from a CAdData: the title text, a source logo picked by adType, and an
 * image loaded asynchronously through ImageHelper into an ImageTarget. When the bitmap arrives,
 * the target sets it on the view and calls the binder's onRendered, so the render signal follows
 * the image load rather than bindAd returning.
 */
package ads

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.deeplink.ImageHelper
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.view.RadiusImageView
import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatro.xingfunongtian.R
import com.meltezo.adsdkgroup.model.CAdData

class AdBinder : AdBindingBase() {
    override fun layoutId(): Int = R.layout.ad_native

    override fun bindAd(data: CAdData<*>?, fragment: BaseFragment?, container: ViewGroup?) {
        // resetViews runs before the null-container check, so it happens even when nothing gets
        // bound.
        super.bindAd(data, fragment, container)
        
        resetViews()
        
        if (container == null) {
            return
        }
        
        container.visibility = View.VISIBLE
        
        val titleText = container.findViewById<TextView>(R.id.tv_title)
        val logoImage = container.findViewById<TextView>(R.id.tv_logo)
        val descImage = container.findViewById<RadiusImageView>(R.id.ad_image)
        val iconImage = container.findViewById<ImageView>(R.id.iv_icon)
        val actionText = container.findViewById<RadiusTextView>(R.id.look)
        
        if (titleText != null) {
            // data is asserted non-null here, so a null data with a non-null container throws.
            titleText.text = data!!.title
        }
        
        val adType = data!!.adType
        if (iconImage != null) {
            // For example, adType 1011 shows the template logo, while any value other than 1002 or
            // 1011 hides the icon.
            if (adType == 1002) {
                iconImage.visibility = View.VISIBLE
                iconImage.setImageResource(R.mipmap.ad_logo_tt)
            } else if (adType == 1011) {
                iconImage.visibility = View.VISIBLE
                iconImage.setImageResource(R.mipmap.ad_logo_template)
            } else {
                iconImage.visibility = View.GONE
            }
        }
        
        if (descImage != null) {
            // fragment is asserted non-null here, and Glide calls the target later, after bindAd
            // has returned.
            ImageHelper.loadIntoTarget(fragment!!.getHostActivity<BaseActivity>(), data.imageUrl, ImageTarget(descImage, this, container, data, fragment))
        }
        
        actionText.visibility = View.VISIBLE
    }
    
    class ImageTarget(
        private val imageView: RadiusImageView,
        private val binder: AdBinder,
        private val container: ViewGroup,
        data: CAdData<*>,
        private val fragment: BaseFragment?
    ) : SimpleTarget<Bitmap>() {
        
        /**
         * Glide calls this only on a successful load, so a failed image never triggers onRendered
         * from here.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
            // The render is reported once the bitmap is in.
            binder.onRendered()
        }
    }
}
