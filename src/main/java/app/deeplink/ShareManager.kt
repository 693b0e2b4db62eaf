/*
 * Builds and sends share content for the wechat, moment, qq and qzone targets. The image share
 * runs fetchShareUrl, ShareUrlCallback, fetchAccountAndShare, AccountShareCallback,
 * loadAvatarAndShare, ShareAvatarCallback and loadBackgroundAndShare. It then goes through
 * ShareImageTarget or the bundled default background and ends in drawShareImage, which layers
 * text, avatar and QR code onto the background. The result goes to a callback when one is given;
 * otherwise it is saved to the external cache and sent to the target app through an explicit
 * ACTION_SEND intent. shareWebpage is a separate path that sends a link card through the WeChat
 * SDK.
 */
package app.deeplink

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.android.base.application.BaseApp
import com.android.base.controller.BaseFragment
import com.bravatro.xingfunongtian.R
import com.bravatro.xingfunongtian.remote.model.ShareInfo
import com.bravatro.xingfunongtian.wxapi.AppFileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import util.FeatureFlags
import util.Storage
import util.ToastUtil
import util.ViewUtil

import api.UserApi

import common.Callback
import common.IoUtils

import wx.WxAuth

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

object ShareManager {

    /**
     * These target keys are compared with == against shareTo in drawShareImage, and through the
     * getters in AccountShareCallback. qzone uses the same QQ component as qq.
     */
    @JvmField
    val WECHAT: String? = "wechat"
    @JvmField
    val MOMENT: String? = "moment"
    @JvmField
    val QQ: String? = "qq"
    @JvmField
    val QZONE: String? = "qzone"

    /**
     * Returns the prefix followed by the millisecond clock, e.g. "webpage" at 1234 ms gives
     * "webpage1234". A null prefix gives just the number, and two calls in the same millisecond
     * return equal strings.
     */
    fun appendTimestamp(prefix: String?): String {
        return if (prefix == null) {
            System.currentTimeMillis().toString()
        } else {
            prefix + System.currentTimeMillis()
        }
    }

    fun qqShareComponent(): ComponentName? {
        return ComponentName(
            "com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.JumpActivity"
        )
    }

    fun wechatShareComponent(): ComponentName? {
        return ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareImgUI"
        )
    }


    fun momentShareComponent(): ComponentName? {
        return ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.tools.ShareToTimeLineUI"
        )
    }

    /**
     * A non-empty bgimage is loaded asynchronously, and the flow continues in ShareImageTarget. A
     * null or empty bgimage draws on the bundled default background synchronously, on the calling
     * thread.
     */
    fun loadBackgroundAndShare(
        fragment: Fragment?,
        info: ShareInfo?,
        avatar: Bitmap?,
        shareTo: String?,
        callback: Callback<Bitmap>?
    ) {
        if (!TextUtils.isEmpty(info?.bgimage)) {
            val context: Context = BaseApp.instance()
            ImageHelper.loadWithContext(
                context,
                info?.bgimage,
                ShareImageTarget(fragment, info, avatar, shareTo, callback)
            )
        } else {
            val bg = FeatureFlags.loadAssetBitmap("share_default_bg.png")
            drawShareImage(fragment, info, bg, avatar, shareTo, callback)
        }
    }

    /**
     * Writes the bitmap as PNG to sharePic/share_<index>.png under the external cache directory,
     * replacing any earlier file with that index. Every caller here passes 0, so each share
     * overwrites the previous image.
     */
    fun saveShareImage(bitmap: Bitmap?, index: Int): File? {
        val cacheDir: File = Storage.with(BaseApp.instance()).getExternalCacheDir()
        val rootDir = cacheDir.path + File.separator + "sharePic"
        val dir = File(rootDir)
        if (!dir.exists()) {
            dir.mkdir()
        }
        val file = File(rootDir + File.separator + "share_$index.png")
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(file)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, os)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(os)
        }
        return file
    }

    fun getMomentKey(): String? {
        return MOMENT
    }

    fun getQqKey(): String? {
        return QQ
    }

    fun getQzoneKey(): String? {
        return QZONE
    }

    fun getWechatKey(): String? {
        return WECHAT
    }

    fun fetchShareUrl(fragment: BaseFragment?, shareTo: String?) {
        UserApi.fetchShareUrl().subscribe(ShareUrlCallback(fragment, shareTo, null))
    }

    fun shareImageToApp(fragment: Fragment?, image: File?, componentName: ComponentName?) {
        if (fragment == null) {
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val context: Context = BaseApp.instance().applicationContext
            uri = if (image != null) {
                // The authority is AppFileProvider's fully qualified class name, so the provider's
                // declared authority must equal it or getUriForFile throws.
                FileProvider.getUriForFile(context, AppFileProvider::class.java.name, image)
            } else {
                null
            }
        } else {
            uri = Uri.fromFile(image)
        }
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.component = componentName
        fragment.startActivityForResult(intent, 101)
    }

    /**
     * Builds the same intent as shareImageToApp, aimed at the Moments component, plus a
     * Kdescription extra carrying title. A null fragment or image returns early, and a missing
     * target activity is caught and turned into a toast.
     */
    fun shareToMoment(fragment: Fragment?, title: String?, image: File?) {

        if (fragment == null || image == null) {
            return
        }

        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra("Kdescription", title)
            var uri: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                uri = FileProvider.getUriForFile(
                    BaseApp.instance().applicationContext,
                    AppFileProvider::class.java.name,
                    image
                )
            } else {
                uri = Uri.fromFile(image)
            }
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.component = momentShareComponent()
            fragment.startActivityForResult(intent, 101)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtil.show("未安装微信")
        }
    }

    /**
     * Layers onto bgBitmap, in order, the display name, the invite-code line, the avatar scaled to
     * a 30dp square, and a QR code built from shareH5. Each ImageHelper step takes the bitmap the
     * previous one returned. A null background or fragment ends here with no output.
     */
    fun drawShareImage(
        fragment: Fragment?,
        info: ShareInfo?, bgBitmap: Bitmap?, avatar: Bitmap?,
        shareTo: String?, callback: Callback<Bitmap>?
    ) {
        if (bgBitmap == null || fragment == null) {
            return
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = ViewUtil.sp(10)
        textPaint.color = Color.parseColor("#323232")

        // nickName is used unless it is null or empty, e.g. nickName "" with userId "8801" draws
        // "8801".
        val nick: String? = if (!TextUtils.isEmpty(info?.nickName)) {
            info?.nickName
        } else {
            info?.userId
        }
        var shareImage = ImageHelper.drawTextOnBitmap(
            bgBitmap, nick!!,
            80f, 1040f, textPaint
        )

        textPaint.textSize = ViewUtil.sp(10)
        textPaint.color = Color.parseColor("#323232")
        shareImage = ImageHelper.drawTextOnBitmap(
            shareImage!!, "我的邀请码：" + info?.userId,
            320f, 1040f, textPaint
        )

        shareImage = ImageHelper.overlayBitmap(
            shareImage, ImageHelper.scaleBitmap(
                avatar!!, ViewUtil.dp(30), ViewUtil.dp(30)
            ), 80f, 1120f
        )

        shareImage = ImageHelper.overlayQrCode(
            shareImage, info?.shareH5!!, 180, 500, 1064
        )
        // A non-null callback receives the bitmap and nothing is sent. Otherwise shareTo picks the
        // app: qq and qzone both use the QQ component, and any other value produces no share.
        if (callback != null) {
            callback.back(shareImage)
        } else if (shareTo == WECHAT) {
            shareToWechat(fragment, saveShareImage(shareImage, 0))
        } else if (shareTo == MOMENT) {
            shareToMoment(fragment, "", saveShareImage(shareImage, 0))
        } else if (shareTo == QQ) {
            shareToQq(fragment, saveShareImage(shareImage, 0))
        } else if (shareTo == QZONE) {
            shareToQq(fragment, saveShareImage(shareImage, 0))
        }
    }

    fun shareToQq(fragment: Fragment?, image: File?) {
        shareImageToApp(fragment, image, qqShareComponent())
    }

    /**
     * A null or empty userHeadImg gives the default avatar. The avatar is loaded at 56×56, then
     * scaled to 30dp when drawn.
     */
    fun loadAvatarAndShare(
        fragment: BaseFragment,
        info: ShareInfo,
        shareTo: String?,
        callback: Callback<Bitmap>?
    ) {
        ImageHelper.loadAvatar(
            info.userHeadImg ?: "", 56, 56,
            ShareAvatarCallback(fragment, info, shareTo, callback)
        )
    }

    /**
     * Sends a link card through the WeChat SDK instead of an intent. scene picks the destination
     * as SendMessageToWX.Req defines it, the launcher icon serves as the thumbnail, and the
     * transaction id comes from appendTimestamp("webpage").
     */
    fun shareWebpage(
        fragment: Fragment?,
        url: String?,
        title: String?,
        description: String?,
        scene: Int
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description

        val thumb = BitmapFactory.decodeResource(fragment?.resources, R.mipmap.ic_launcher)
        msg.setThumbImage(thumb)

        val req = SendMessageToWX.Req()
        req.transaction = appendTimestamp("webpage")
        req.message = msg
        req.scene = scene
        WxAuth.getInstance().getApi().sendReq(req)
    }

    fun shareToWechat(fragment: Fragment?, image: File?) {
        shareImageToApp(fragment, image, wechatShareComponent())
    }

    /**
     * Fetches account info and continues in AccountShareCallback, which places shareH5 in the
     * ShareInfo used for the QR code.
     */
    fun fetchAccountAndShare(
        fragment: BaseFragment,
        shareTo: String?,
        title: String?,
        shareH5: String?
    ) {
        UserApi.fetchAccountInfo()
            .subscribe(AccountShareCallback(shareH5, shareTo, fragment, null))
    }
}
