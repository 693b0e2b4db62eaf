// Stand-in for the ad SDK (adsdkgroup): the user's "not interested" choice on a feed ad.
package listener;

public interface DislikeListener {
    void onSelected(int position, String reason);

    void onCancel();
}
