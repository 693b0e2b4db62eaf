// Stand-in for the ad SDK (adsdkgroup): app-download tasks; the placeholder ads start none.
package com.meltezo.adsdkgroup.model.task;

public class AdDownLoadTaskData {
    private static final AdDownLoadTaskData instance = new AdDownLoadTaskData();

    public static AdDownLoadTaskData getInstance() {
        return instance;
    }

    public boolean hasTask() {
        return false;
    }
}
