// Stand-in for the ad SDK (adsdkgroup): events of a shown feed ad.
package listener;

import android.view.View;

public interface AdEventListener {
    void onAdClick(View view);

    void onAdShow();

    void onRenderFail();

    void onADStatusChanged();
}
