/*
 * Glide target for the remote share background. A loaded background goes to
 * ShareManager.drawShareImage together with the avatar held in bitmap. A failed load falls back to
 * the bundled default background, so the share image is still composed.
 */
package app.deeplink

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.fragment.app.Fragment

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bravatro.xingfunongtian.remote.model.ShareInfo

import util.FeatureFlags

import common.Callback

class ShareImageTarget constructor(
    val fragment: Fragment?,
    val info: ShareInfo?,
    val bitmap: Bitmap?,
    val shareTo: String?,
    val callback: Callback<Bitmap>?
) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareManager.drawShareImage(fragment, info, resource, bitmap, shareTo, callback)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // This is the same asset loadBackgroundAndShare draws on when bgimage is null or empty.
        val bg = FeatureFlags.loadAssetBitmap("share_default_bg.png")
        ShareManager.drawShareImage(fragment, info, bg, bitmap, shareTo, callback)

    }
}
