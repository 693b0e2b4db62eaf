// Stand-in for the ad SDK (adsdkgroup): the result of one ad request.
package listener;

public interface AdLoadListener<T> {
    void onAdLoad(T ad);

    void onAdFail(String message);
}
