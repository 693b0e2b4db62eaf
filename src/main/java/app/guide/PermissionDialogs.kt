/*
 * Builds and shows non-cancelable overlay dialogs that lead the user to a permission setting or a
 * reward task. Each entry point inflates a layout with Overlay.create, attaches a binder
 * implementing Overlay.Callback, and shows the overlay on the fragment's host activity. The
 * binder's back method receives the overlay and its inflated view, then wires the click listeners.
 * Those listeners close the overlay, run the caller's Action, and in some dialogs record analytics
 * events or write "don't remind" flags to Pref. The create variants return the overlay so callers
 * can pass it to dismiss later, while showTaskDialog and showReadGuideDialog return nothing.
 */
package app.guide

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.EventTracker
import app.ui.ThemeProvider
import com.android.base.application.BaseApp
import com.android.base.controller.BaseFragment
import com.android.base.helper.Pref
import com.android.base.view.ColorfulButton
import com.android.base.view.Overlay
import com.bravatro.xingfunongtian.R
import image.ImageLoader
import common.Action
import app.common.ActivityGuard

object PermissionDialogs {

    /**
     * Closes only when the overlay is non-null and isAdded is true, so a second tap or a call
     * after removal is skipped here.
     */
    fun dismiss(overlay:Overlay?){
        if (overlay!=null && overlay.isAdded) {
            overlay.close()
        }
    }


    /**
     * Unlike the other entry points, this one skips the ActivityGuard.canShow check, and a null
     * fragment passes null to show.
     */
    fun showTaskDialog(fragment: BaseFragment?, action: Action?) {
        val overlay = Overlay
            .create(R.layout.dialog_fail_reward)
            .cancelable(false)
        overlay.setCallback(RewardDialogBinder(action))
        overlay.show(fragment?.hostActivity)
    }

    /**
     * Binds dialog_fail_reward: tapping the content closes the overlay and runs the action, while
     * both close controls only close it.
     */
    class RewardDialogBinder(private val action: Action?) : Overlay.Callback {
        override fun back(overlay: Overlay, view: View) {
            // A missing view id raises a NullPointerException that is caught and printed, so
            // listeners set before the failing lookup stay attached and the later ones are never
            // set.
            try {
                view.findViewById<View>(R.id.tv_content).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Here the overlay closes first and the action runs after it. This is
                        // direct close, not dismiss, so no isAdded check is made.
                        overlay.close()
                        action?.run()
                    }
                })
                view.findViewById<View>(R.id.iv_close).setOnClickListener(ImageCloseListener(overlay))
                view.findViewById<View>(R.id.tv_close).setOnClickListener(ButtonCloseListener(overlay))
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        class ImageCloseListener(private val overlay: Overlay) : View.OnClickListener {
            override fun onClick(view: View?) {
                overlay.close()
            }
        }

        class ButtonCloseListener(private val overlay: Overlay) : View.OnClickListener {
            override fun onClick(v: View?) {
                overlay.close()
            }
        }
    }

    /**
     * Returns the shown overlay, or null when ActivityGuard.canShow rejects the fragment and
     * nothing is shown.
     */
    fun createPermissionDialog(fragment: BaseFragment?, action: Action?): Overlay? {
        return if (ActivityGuard.canShow(fragment)) {
            val overlay = Overlay.create(R.layout.dialog_get_app_permission_guild)
                .cancelable(false)
            overlay.setCallback(AppTaskDialogBinder(action))
            overlay.show(fragment?.hostActivity)
            overlay
        } else null
    }

    class AppTaskDialogBinder(private val action: Action?) : Overlay.Callback {

        override fun back(overlay: Overlay, view: View) {
            // The view event is recorded each time back binds the dialog's view.
            EventTracker.trackView("查看应用使用任务弹窗")

            view.findViewById<View>(R.id.close).setOnClickListener(CloseOverlayListener(overlay))
            val colorfulButton: ColorfulButton = view.findViewById(R.id.gotoReceive)
            // Both gradient ends get the same theme primary color, so the button shows one flat
            // color.
            colorfulButton.setStartColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setEndColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The action runs before dismiss here, which is the reverse order of the
                    // fail-reward dialog.
                    action?.run()
                    dismiss(overlay)
                    EventTracker.trackClick("查看应用使用任务弹窗", "去开启")
                }
            })
        }

        class CloseOverlayListener(private val overlay: Overlay?) : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss(overlay)
                EventTracker.trackClick("查看应用使用任务弹窗", "关闭")
            }
        }
    }

    /**
     * type picks the analytics event names and whether the don't-tip toggle stays visible. Any
     * value other than 0 or 1 records no view or close events and leaves the toggle visible.
     */
    fun createNotifyPermissionDialog(fragment: BaseFragment?, action: Action?, type: Int): Overlay? {
        return if (ActivityGuard.canShow(fragment)) {
            val overlay = Overlay.create(R.layout.dialog_get_notification_permission_guild)
                .cancelable(false)
            overlay.setCallback(NotifyPermissionDialogBinder(type, fragment, action))
            overlay.show(fragment?.hostActivity)
            overlay
        } else null
    }

    class NotifyPermissionDialogBinder(private val type: Int, private val fragment: BaseFragment?, private val action: Action?) : Overlay.Callback {
        override fun back(overlay: Overlay, view: View) {
            // 0: common notification dialog, 1: task center dialog
            if (type == 0) {
                // Only type 0 stores the current time in milliseconds under is_open_noti_dialog,
                // and commit writes it synchronously.
                Pref.edit().putLong("is_open_noti_dialog", System.currentTimeMillis()).commit()
                EventTracker.trackView("通知权限引导弹窗")
            } else if (type == 1) {
                EventTracker.trackView("任务大厅通知权限引导弹窗")
            }

            val header: ImageView = view.findViewById(R.id.headerImage)
            // fragment must be non-null here because of the !! operator. The header image loads as
            // an animated GIF.
            ImageLoader.with(fragment!!).asGif().load(R.drawable.ic_notification_permission_open).into(header)
            view.findViewById<View>(R.id.close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss(overlay)

                    if (type == 0) {
                        EventTracker.trackClick("通知权限引导弹窗", "关闭")
                    } else if (type == 1) {
                        EventTracker.trackClick("任务大厅通知权限引导弹窗", "关闭")
                    }
                }
            })
            val dontTip: TextView = view.findViewById(R.id.dontTip)
            // With the toggle GONE, isShown is false at confirm time, so type 1 never writes
            // notification_dont_tip.
            if (type == 1) {
                dontTip.visibility = View.GONE
            }

            dontTip.setOnClickListener(NotifyDontTipListener(dontTip))

            val colorfulButton: ColorfulButton = view.findViewById(R.id.gotoReceive)
            colorfulButton.setStartColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setEndColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // isShown also checks ancestor visibility, so the flag is saved only when the
                    // toggle is visible and selected. This event always uses the type-0 event
                    // name.
                    if (dontTip.isShown && dontTip.isSelected) {
                        Pref.edit().putBoolean("notification_dont_tip", true).commit()
                        EventTracker.trackClick("通知权限引导弹窗", "不再提示")
                    }
                    action?.run()
                    dismiss(overlay)
                    if (type == 0) {
                        EventTracker.trackClick("通知权限引导弹窗", "去开启")
                    } else if (type == 1) {
                        EventTracker.trackClick("任务大厅通知权限引导弹窗", "去开启")
                    }
                }
            })
        }

        /**
         * Flips the selected state and swaps the left drawable to match. The confirm button reads
         * that selected state.
         */
        class NotifyDontTipListener(private val textView: TextView) : View.OnClickListener {
            override fun onClick(v: View?) {
                textView.isSelected = !textView.isSelected
                if (textView.isSelected) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unselect, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Shows nothing when canShow fails and returns nothing either way, so the caller cannot close
     * this dialog through dismiss.
     */
    fun showReadGuideDialog(fragment: BaseFragment?, action: Action?, seconds: String?, taskId: Int) {
        if (ActivityGuard.canShow(fragment)) {
            val overlay = Overlay.create(R.layout.dialog_read_guide_reward_request_permission)
                .cancelable(false)
            overlay.setCallback(ReadGuideDialogBinder(seconds, taskId, action))
            overlay.show(fragment?.hostActivity)
        }
    }

    class ReadGuideDialogBinder(private val seconds: String?, private val taskId: Int, private val action: Action?) : Overlay.Callback {
        override fun back(overlay: Overlay, view: View) {
            // The layout must contain a view with the title id.
            val tipTitle: TextView = view.findViewById(R.id.title)
            tipTitle.text = "温馨提示"
            val tipSubTitle: TextView = view.findViewById(R.id.descText)
            // seconds is concatenated as-is, so a null value appears as the text "null".
            tipSubTitle.text = "跳转浏览器，认真阅读" + seconds + "秒即可获得奖励!"
            val dontTip: TextView = view.findViewById(R.id.dontTip)
            dontTip.setOnClickListener(ReadGuideDontTipListener(dontTip))
            val colorfulButton: ColorfulButton = view.findViewById(R.id.gotoReceive)
            colorfulButton.setStartColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setEndColor(BaseApp.instance().resources.getColor(ThemeProvider.theme().primaryColor()))
            colorfulButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dontTip.isShown && dontTip.isSelected) {
                        // The key is per taskId, e.g. taskId 3 writes "read_guide_dont_tip3", so
                        // each guide is muted separately.
                        Pref.edit().putBoolean("read_guide_dont_tip$taskId", true).commit()
                    }
                    // Dismiss runs before the action here, as in the fail-reward dialog.
                    dismiss(overlay)
                    action?.run()
                }
            })
            // The close control only dismisses; it runs no action and writes no preference.
            view.findViewById<View>(R.id.close).setOnClickListener(DismissOverlayListener(overlay))
        }

        class ReadGuideDontTipListener(private val textView: TextView) : View.OnClickListener {
            override fun onClick(v: View?) {
                textView.isSelected = !textView.isSelected
                if (textView.isSelected) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select, 0, 0, 0)
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unselect, 0, 0, 0)
                }
            }
        }

        class DismissOverlayListener(private val overlay: Overlay?) : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss(overlay)
            }
        }
    }
}
