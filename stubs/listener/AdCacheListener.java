// Stand-in for the ad SDK (adsdkgroup): the answer of the ad cache for one request.
package listener;

public interface AdCacheListener<T> {
    void onNoCacheStrategy();

    void onCacheAd(T ad);

    void onCacheCount(int count);

    void onNoCache();
}
