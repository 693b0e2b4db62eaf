package image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle of the given diameter in dp.
 */
public class CircleTransform extends CircleCrop {
    private final int size;

    public CircleTransform(int sizeDp) {
        size = Math.round(sizeDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public Bitmap transform(Bitmap toTransform) {
        return Bitmap.createScaledBitmap(super.transform(toTransform), size, size, true);
    }
}
