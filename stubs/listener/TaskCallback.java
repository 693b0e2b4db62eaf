// Stand-in for the ad SDK (adsdkgroup): the progress of a task page (H5 or app task).
package listener;

public interface TaskCallback {
    void onProgress(int progress);

    void onFail();
}
