// Stand-in for the ad SDK (adsdkgroup): events of a splash ad.
package adlistener;

public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdTimeOver();

    void onAdSkip();

    void onError(String message);
}
