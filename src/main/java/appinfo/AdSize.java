package appinfo;

/**
 * The size asked of image ads, in dp.
 */
public final class AdSize {
    public static final int width = 300;

    public static final int height = 211;
}
