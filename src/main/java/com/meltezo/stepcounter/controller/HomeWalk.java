/*
 * Shows today's step count and figures derived from it, refreshed by both pull and push. A
 * StepManager singleton is initialised and registered as listener in onInit and released in
 * onDestroy; pushes arrive through onStepChanged, while swipe-to-refresh and onShow pull the
 * current count. Both paths meet in updateView, which drops counts below the one shown, persists
 * only pulled counts above the last saved one, and recomputes distance, time and calories from
 * stepCount.
 */
package com.meltezo.stepcounter.controller;

import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.base.controller.BaseFragment;
import com.android.base.view.ColorfulButton;
import com.meltezo.stepcounter.R;
import com.meltezo.stepcounter.StepListener;
import com.meltezo.stepcounter.StepManager;

import util.SpanBuilder;
import util.TimeFormatter;
import util.ToastUtil;

import java.text.DecimalFormat;

public class HomeWalk extends BaseFragment implements StepListener {

    public RoundProgressBar progressBar;

    public TextView stepNumView;
    public TextView ladderDescView;
    public ColorfulButton actionButton;

    public TextView distanceView;
    public TextView timeView;
    public TextView calorieView;

    public SwipeRefreshLayout refreshLayout;

    public StepManager stepManager;
    /**
     * Highest count shown so far; updateView rejects anything lower.
     */
    public int stepCount;
    /**
     * Last count passed to saveSteps, so an equal or lower pulled count is not saved again.
     */
    public int lastSavedStep;

    @Override
    public int layoutId() {
        return R.layout.home_walk;
    }

    @Override
    public boolean onBackPressed() {
        handleBackPress();
        return true;
    }

    @Override
    public void onInit() {
        stepManager = StepManager.getInstance(getHostActivity());
        stepManager.init();
        stepManager.addListener(this);

        refreshLayout = findView(R.id.home_walk_swipe);
        refreshLayout.setColorSchemeResources(R.color.color);
        refreshLayout.setOnRefreshListener(() -> refresh());

        progressBar = findView(R.id.home_walk_progress);
        stepNumView = findView(R.id.home_Walk_num);
        ladderDescView = findView(R.id.home_walk_ladder_desc);
        actionButton = findView(R.id.home_walk_btn);

        distanceView = findView(R.id.home_walk_distance);
        timeView = findView(R.id.home_walk_time);
        calorieView = findView(R.id.home_walk_calorie);
        actionButton.setSelected(true);
    }

    /**
     * Static, so the one-second window is shared by all instances of this fragment.
     */
    public static long lastBackPressTime;

    public void handleBackPress() {
        long time = System.currentTimeMillis();
        // Two presses at most 1000 ms apart finish the activity; otherwise a toast asks for one
        // more press. The time is stored either way, so each press opens a new window.
        if (time - lastBackPressTime <= 1000) {
            finishActivity();
        } else {
            ToastUtil.show("再按一次返回退出应用");
        }
        lastBackPressTime = time;
    }

    @Override
    public void onDestroy() {
        stepManager.removeListener(this);
        stepManager.release();
        super.onDestroy();
    }

    @Override
    public void onShow() {
        super.onShow();
        if (getRootView() != null) {
            // Posted so the refresh runs in a later UI-thread pass rather than inside onShow.
            getRootView().post(() -> refresh());
        }
    }

    @Override
    public void onStepChanged(int count) {
        if (getHostActivity() != null) {
            // The update is moved onto the UI thread; save is true here, so pushed counts are not
            // persisted.
            getHostActivity().runOnUiThread(() -> updateView(count, true));
        }
    }

    public final void refresh() {
        updateSteps();
    }

    public final void updateSteps() {
        refreshLayout.setRefreshing(false);
        updateView(stepManager.getCurrentSteps(), false);
    }

    public final boolean reachesSteps(int steps) {
        return steps >= stepCount;
    }

    public final void updateView(int newSteps, boolean save) {
        // ignore counts below the one already shown
        if (!reachesSteps(newSteps))
            return;

        // Only pulled counts (save false) are persisted, and only when above lastSavedStep; this
        // runs even without a root view.
        if (!save && newSteps > lastSavedStep) {
            stepManager.saveSteps(newSteps);
            lastSavedStep = newSteps;
        }

        if (getRootView() != null) {
            // stepCount only advances while the view exists, so the rejection threshold stays
            // unchanged otherwise.
            this.stepCount = newSteps;
            progressBar.setProgress(stepCount);

            String text = stepCount + "步";
            stepNumView.setText(SpanBuilder.of(text).
                    textSize(12, text.length() - 1, text.length()).build());

            // 6000 steps is the threshold for the goal-reached message.
            if (stepCount >= 6000) {
                ladderDescView.setText("今日已达标");
            } else {
                ladderDescView.setText("继续加油");
            }

            text = formatDistance();
            distanceView.setText(SpanBuilder.of(text).
                    textSize(12, text.length() - 2, text.length()).build());

            text = formatTime();
            // Shrinks the character at index 2 and the last one, the two unit characters when the
            // hour takes two characters.
            timeView.setText(SpanBuilder.of(text).textSize(12, 2, 3).
                    textSize(12, text.length() - 1, text.length()).build());

            text = formatCalories();
            calorieView.setText(SpanBuilder.of(text).
                    textSize(12, text.length() - 2, text.length()).build());
        }
    }

    public String formatTime() {
        // Assumes 100 steps per minute: 6500 steps give 65 minutes, split into 1 hour and 5
        // minutes.
        int totalMinutes = (int) (stepCount / 100f);
        int hour = totalMinutes / 60;
        int min = totalMinutes % 60;
        return String.format("%s时%s分", TimeFormatter.pad(hour), TimeFormatter.pad(min));
    }

    public String formatCalories() {
        // stepCount / 300 kilocalories with at most two decimals: 6000 steps give 20.
        return new DecimalFormat("0.##千卡").format(stepCount / 30f * 1.0f / 10);
    }

    public String formatDistance() {
        // stepCount / 20000 kilometres: 6000 steps give 0.3.
        return new DecimalFormat("0.##公里").format(stepCount / 2000f * 1.0f / 10);
    }
}
