/*
 * Passes the avatar load on to the background step. When the avatar bitmap arrives, possibly null,
 * it goes to ShareManager.loadBackgroundAndShare along with the stored fragment, info, target and
 * callback.
 */
package app.deeplink

import android.graphics.Bitmap

import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.remote.model.ShareInfo

import common.Callback

class ShareAvatarCallback(
    val fragment: BaseFragment?,
    val info: ShareInfo?,
    val shareTo: String?,
    val callback: Callback<Bitmap>?
) :
    ImageHelper.OnBitmapListener {
    override fun onBitmapReady(bitmap: Bitmap?) {
        ShareManager.loadBackgroundAndShare(fragment, info, bitmap, shareTo, callback)
    }
}
