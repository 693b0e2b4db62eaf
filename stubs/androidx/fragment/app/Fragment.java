// Stand-in for androidx.fragment.app.Fragment: a piece of an activity's window with its own lifecycle.
package androidx.fragment.app;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {

    FragmentManager mManager;
    String mTag;
    private FragmentActivity mHost;
    private View mView;
    private Bundle mArguments;
    private boolean mHidden;
    private boolean mResumed;
    private final Lifecycle mLifecycle = new Lifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public View getView() {
        return mView;
    }

    public final FragmentManager getFragmentManager() {
        return mManager;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final boolean isAdded() {
        return mHost != null && mManager != null;
    }

    public final boolean isVisible() {
        // androidx also requires that the view is attached to a window (has a window token); this
        // stub does not check that.
        return isAdded() && !mHidden && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityForResult(intent, requestCode);
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) onAttach((Activity) context);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** An animator returned here plays on the view when the fragment is added. */
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    void performAdd(FragmentActivity activity, ViewGroup container) {
        mHost = activity;
        onAttach((Context) activity);
        // Saved state is never passed here, so onCreate, onActivityCreated and onViewStateRestored
        // always get null, unlike androidx, which hands over restored state after recreation.
        onCreate(null);
        mLifecycle.setCurrentState(Lifecycle.State.CREATED);
        mView = onCreateView(LayoutInflater.from(activity), container, null);
        if (mView != null) {
            if (container != null) container.addView(mView);
            if (mHidden) mView.setVisibility(View.GONE);
        }
        // androidx passes the transition and the transaction's animation resource; this stub
        // always passes 0, true, 0, and only when the fragment is added.
        Animator animator = onCreateAnimator(0, true, 0);
        if (animator != null && mView != null) {
            animator.setTarget(mView);
            animator.start();
        }
        onActivityCreated(null);
        onViewStateRestored(null);
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    void performResume() {
        if (mResumed || mHost == null) return;
        mResumed = true;
        onResume();
        mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    void performPause() {
        if (!mResumed) return;
        mResumed = false;
        onPause();
        mLifecycle.setCurrentState(Lifecycle.State.STARTED);
    }

    void performHidden(boolean hidden) {
        if (mHidden == hidden) return;
        mHidden = hidden;
        if (mView != null) mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    void performRemove() {
        performPause();
        View view = mView;
        onDestroyView();
        FragmentManager.detach(view);
        mView = null;
        onDestroy();
        mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        mHost = null;
        mManager = null;
    }
}
