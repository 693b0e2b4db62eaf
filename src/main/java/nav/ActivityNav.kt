package nav

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.util.SparseArray
import com.android.base.controller.BaseActivity
import com.bravatro.xingfunongtian.application.App
import permission.PermissionCallback

/**
 * What the main page needs once the user has agreed to the terms, and the permission requests of
 * the pages.
 */
object ActivityNav {

    private val calendarPermissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    /** Request code -> the callback that asked, and whether the system would explain the permission before asking. */
    private val pending = SparseArray<Pair<PermissionCallback, Boolean>>()
    private var sdkModulesStarted = false

    /**
     * Marks the SDK modules as started, so openMain starts them only once.
     */
    @JvmStatic
    fun init() {
        sdkModulesStarted = true
    }

    /**
     * Starts the SDK modules that wait for the user's agreement.
     */
    @JvmStatic
    fun openMain(activity: BaseActivity?) {
        if (!sdkModulesStarted) App.initSdkModules()
    }

    /**
     * Calendar access: granted at once when held, else asked for.
     */
    @JvmStatic
    fun checkPermission(activity: Activity?, callback: PermissionCallback) {
        activity ?: return
        if (calendarPermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
        } else {
            requestPermissions(activity, 3002, callback)
        }
    }

    @JvmStatic
    fun requestPermissions(activity: Activity?, requestCode: Int, callback: PermissionCallback) {
        activity ?: return
        pending.put(requestCode, callback to calendarPermissions.any { activity.shouldShowRequestPermissionRationale(it) })
        activity.requestPermissions(calendarPermissions, requestCode)
    }

    /**
     * The activity's permission result, handed on to the callback that asked.
     */
    @JvmStatic
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Empty arrays tell of an interrupted request: neither a grant nor a refusal; the request still open answers later.
        if (grantResults.isEmpty()) return
        val (callback, rationaleBefore) = pending.get(requestCode) ?: return
        pending.remove(requestCode)
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) {
            callback.onGranted()
        } else {
            val rationale = denied.any { activity.shouldShowRequestPermissionRationale(it) }
            // With no rationale before the request nor after it, the system refused without asking:
            // the user had already asked never to be asked.
            callback.onDenied(rationale, !rationale && !rationaleBefore)
        }
    }
}
