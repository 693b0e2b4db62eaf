/*
 * Utility object for image work: starting bitmap loads through ImageLoader, writing QR codes to a
 * cache file, loading round avatars, scaling bitmaps and drawing one bitmap or text onto another.
 * Several paths feed each other. overlayQrCode writes a QR file with generateQrCodeFile, decodes
 * it and passes it to overlayBitmap. loadAvatar sends every result, including the default avatar
 * fallback, through scaleBitmap before calling the listener. loadWithPlaceholder builds on
 * loadWithFragment and applyDiskCache. Because the QR file path is fixed, each generation
 * overwrites the previous file.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.Fragment
import com.android.base.application.BaseApp
import com.bravatro.xingfunongtian.R
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import image.CircleTransform
import image.ImageLoader
import util.Storage
import util.StringUtils
import util.QrCodeEncoder
import java.io.File

object ImageHelper {

    /**
     * The bitmap is typed nullable because scaleBitmap's return type is nullable.
     */
    interface OnBitmapListener {
        fun onBitmapReady(bitmap: Bitmap?)
    }

    /**
     * Fixed directory and file names, so every generated QR code goes to the same path in the
     * external cache.
     */
    const val DIR_NAME = "qrImage"
    const val FILE_NAME = "qrImage.jpg"

    /**
     * Activity.isDestroyed exists only from API 17, so newer devices check destruction and older
     * ones fall back to isFinishing; in either case nothing is loaded into a dead activity.
     */
    fun loadIntoTarget(activity: Activity, url: String, target: SimpleTarget<Bitmap>) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            if (activity.isDestroyed) {
                return
            }
        } else if(activity.isFinishing){
            return
        }

        ImageLoader.with(activity).asBitmap().load(url).into(target)
    }

    /**
     * generate qr image file according to input string
     * @param url the string to generate image
     * @return return the absolute path of image file or null if no result
     */
    fun generateQrCodeFile(url: String, width:Int, height:Int): String? {

        var width = width
        var height = height
        // A zero size means the default of 220. For example, (url, 0, 300) encodes a 220x300
        // image. Negative sizes are passed on unchanged.
        if (width == 0) {
            width = 220
        }
        if (height == 0) {
            height = 220
        }
        val filePath: String
        val storage = Storage.with(BaseApp.instance())
        val root = storage.externalCacheDir
        // mkdir creates only this last level, so it relies on the external cache root already
        // existing.
        val fileDir = root.path + File.separator + DIR_NAME
        val file = File(fileDir)
        if (!file.exists()) {
            file.mkdir()
        }
        filePath = fileDir + File.separator + FILE_NAME
        // The path is returned only when encodeToFile reports success; on failure the result is
        // null.
        return if (QrCodeEncoder.encodeToFile(url, width, height, filePath)) {
            filePath
        } else null
    }

    fun applyPlaceholder(builder: RequestBuilder<Drawable?>?): RequestBuilder<Drawable?>? {
        // A null builder passes through as null. Both the loading placeholder and the error image
        // are the default avatar.
        return if (builder != null) builder.apply(RequestOptions().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default)) else null
    }

    fun applyDiskCache(builder: RequestBuilder<Drawable?>?): RequestBuilder<Drawable?>? {
        // DiskCacheStrategy.ALL caches both the source data and the transformed result.
        return if (builder != null) builder.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)) else null
    }

    /**
     * Loads the avatar scaled to width x height, falling back to the default avatar
     * @param width     target width
     * @param height    target height
     * @param listener  receives the scaled bitmap
     */
    fun loadAvatar(avatarUrl: String, width:Int, height:Int, listener: OnBitmapListener) {
        // For an empty URL the default avatar is delivered at once on the calling thread;
        // otherwise the listener is called later, from the load callback.
        if(StringUtils.isNotEmpty(avatarUrl)){

            // Loads with the application context, so the request is not tied to an activity or
            // fragment lifecycle. The image is cropped to a circle first, then scaled to width x
            // height.
            ImageLoader.with(BaseApp.instance()).asBitmap().load(avatarUrl)
                    .apply(RequestOptions().transform(CircleTransform(30)))
                    .into(object : SimpleTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            listener?.onBitmapReady(scaleBitmap(resource, width, height))
                        }

                        // A failed load takes the same fallback path as an empty URL: the decoded
                        // default avatar is scaled to the requested size.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            /**
                             * load default image
                             */
                            val bitmap = BitmapFactory.decodeResource(BaseApp.instance().resources, R.mipmap.avatar_default)
                            listener?.onBitmapReady(scaleBitmap(bitmap, width, height))
                        }
                    })
        } else {
            val bitmap = BitmapFactory.decodeResource(BaseApp.instance().resources, R.mipmap.avatar_default)
            listener.onBitmapReady(scaleBitmap(bitmap, width, height))
        }
    }

    /**
     * The result has the background's size, and the foreground is drawn at (x, y) on top of it.
     * Any part of the foreground beyond the background's edges is cut off. The result is null if
     * either input is null.
     */
    fun overlayBitmap(backgroundBitmap: Bitmap?, foregroundBitmap: Bitmap?, x: Float, y: Float): Bitmap? {
        if (backgroundBitmap == null || foregroundBitmap == null) {
            return null
        }
        val paint = Paint()
        paint.isAntiAlias = true
        // Drawing happens on a new ARGB_8888 bitmap, so neither input bitmap is modified.
        val bitmap = Bitmap.createBitmap(backgroundBitmap.width, backgroundBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(backgroundBitmap, 0f, 0f, paint)
        canvas.drawBitmap(foregroundBitmap, x, y, paint)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    fun overlayQrCode(backgroundBitmap: Bitmap?, url: String, codeSize:Int, x: Int, y: Int): Bitmap? {
        // codeSize is used for both sides, so the QR code is square. A codeSize of 0 gives
        // 220x220.
        val qrCodeFilePath = generateQrCodeFile(url, codeSize, codeSize)
        val qrCodeBitmap: Bitmap? = BitmapFactory.decodeFile(qrCodeFilePath)
        return overlayBitmap(backgroundBitmap, qrCodeBitmap, x.toFloat(), y.toFloat())
    }

    /**
     * @param sourceBitmap  原图
     * @param text          标注的文字
     * @param x             文字x坐标
     * @param y             文字y坐标
     * @param paint         画笔
     */
    fun drawTextOnBitmap(sourceBitmap: Bitmap, text: String, x: Float, y: Float, paint: Paint): Bitmap? {
        // This replaces whatever flags the caller set on paint with ANTI_ALIAS_FLAG alone. The
        // same paint draws both the source bitmap and the text.
        paint.flags = Paint.ANTI_ALIAS_FLAG
        val bitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        // Canvas.drawText treats y as the text baseline, not the top edge.
        canvas.drawText(text, x, y, paint)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    /**
     * Fragment-scoped load with full disk caching; the caller still has to call into().
     */
    fun loadWithFragment(fragment: Fragment, url:String): RequestBuilder<Drawable?>? {
        return applyDiskCache(ImageLoader.with(fragment).load(url))
    }

    /**
     * Disk caching is applied first, then the default-avatar placeholder and error image.
     */
    fun loadWithPlaceholder(fragment: Fragment, url:String): RequestBuilder<Drawable?>? {
        return applyPlaceholder(loadWithFragment(fragment, url))
    }

    /**
     * Unlike loadIntoTarget, this does no lifecycle check before loading.
     */
    fun loadWithContext(appContext: Context, url: String?, target: SimpleTarget<Bitmap>){
        ImageLoader.with(appContext).asBitmap().load(url).into(target)
    }

    /**
     * @param bitmap    原图
     * @param w         要缩放的宽度
     * @param h         要缩放的高度
     * @return 缩放后的图片
     */
    fun scaleBitmap(bitmap: Bitmap, w: Int, h: Int): Bitmap? {
        // 获得图片的宽高
        val width = bitmap.width
        // Width and height are scaled independently, so aspect ratio is not kept. For example,
        // 100x50 scaled to 200x200 gives factors 2.0 and 4.0.
        val height = bitmap.height
        // 计算缩放比例
        val scaleWidth = w.toFloat() / width
        val scaleHeight = h.toFloat() / height
        val matrix = Matrix()
        // The filter argument of true makes createBitmap smooth the pixels while applying the
        // matrix scale.
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
