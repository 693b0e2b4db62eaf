package ui

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import android.widget.TextView
import com.bravatro.xingfunongtian.R

/**
 * The progress dialog of an upgrade download: the version being fetched and how far it has come.
 */
class DownloadView(activity: Activity) : Dialog(activity) {

    private val versionText: TextView
    private val progressBar: ProgressBar

    init {
        setContentView(R.layout.download_view)
        setCancelable(false)
        versionText = findViewById(R.id.download_version)
        progressBar = findViewById(R.id.download_progress)
    }

    fun setVersion(version: String?) {
        versionText.text = "正在下载新版本 " + (version ?: "")
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }
}
