// Stand-in for the ad SDK (adsdkgroup): events of a rewarded video.
package adlistener;

import android.view.View;

public interface RewardAdListener {
    void onAdShow();

    void onSkipped();

    void onExtraReward();

    void onAdClick(View view);

    void onAdClose();

    void onVideoComplete();

    void onDownloadStart();

    void onDownloading(long progress, long total);

    void onDownloadFinished();

    void onInstalled();
}
