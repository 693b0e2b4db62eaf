/*
 * Broadcast receiver that refreshes the stored network state and then notifies every listener in
 * the shared static list, in order.
 */
package com.android.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接监听
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public static List<NetworkChangeListener> listeners = new ArrayList<>();

    public static boolean removeListener(NetworkChangeListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 当前网络连接状态
        AppConstants.updateNetwork(context);
        //通知所有监听
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            // Null entries are pruned from the shared list. The loop runs over a copy, so removals
            // here or inside onNetworkChange don't disturb the iteration.
            if (listener == null) {
                removeListener(listener);
                continue;
            }
            listener.onNetworkChange();
        }
    }

    public interface NetworkChangeListener {
        void onNetworkChange();
    }
}
