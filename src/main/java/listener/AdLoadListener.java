package listener;

/**
 * Told the result of an ad request: the loaded ad, or the reason it failed.
 */
public interface AdLoadListener<T> {

    void onAdLoad(T ad);

    void onAdFail(String message);
}
