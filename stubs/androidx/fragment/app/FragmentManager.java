// Stand-in for androidx.fragment.app.FragmentManager: runs the transactions of one activity.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final FragmentActivity activity;
    private final List<Fragment> added = new ArrayList<>();
    private final List<FragmentTransaction> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean resumed;
    private boolean destroyed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        // androidx searches the added fragments from the newest, so with duplicate tags it returns
        // the last one added; this stub returns the first one.
        for (Fragment fragment : added) {
            if (tag.equals(fragment.mTag)) return fragment;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    public boolean executePendingTransactions() {
        boolean any = !pending.isEmpty();
        while (!pending.isEmpty()) {
            execute(pending.remove(0));
        }
        return any;
    }

    void enqueue(FragmentTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePendingTransactions);
    }

    void execute(FragmentTransaction transaction) {
        // Transactions are dropped silently once destroyed, where androidx throws
        // IllegalStateException when a transaction is committed after the manager is destroyed.
        if (destroyed) return;
        for (FragmentTransaction.Op op : transaction.ops) {
            Fragment fragment = op.fragment;
            switch (op.kind) {
                case FragmentTransaction.ADD:
                    // Adding a fragment that is already added is ignored here; androidx throws
                    // IllegalStateException.
                    if (!added.contains(fragment)) add(fragment, op.containerId, op.tag);
                    break;
                case FragmentTransaction.REMOVE:
                    if (added.remove(fragment)) fragment.performRemove();
                    break;
                case FragmentTransaction.SHOW:
                    fragment.performHidden(false);
                    break;
                case FragmentTransaction.HIDE:
                    fragment.performHidden(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void add(Fragment fragment, int containerId, String tag) {
        added.add(fragment);
        fragment.mTag = tag;
        fragment.mManager = this;
        ViewGroup container = containerId == 0 ? null : activity.getWindow().getDecorView().findViewById(containerId);
        fragment.performAdd(activity, container);
        if (resumed) fragment.performResume();
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : getFragments()) fragment.performResume();
    }

    void dispatchPause() {
        resumed = false;
        for (Fragment fragment : getFragments()) fragment.performPause();
    }

    void dispatchDestroy() {
        executePendingTransactions();
        destroyed = true;
        List<Fragment> fragments = getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            added.remove(fragments.get(i));
            fragments.get(i).performRemove();
        }
    }

    static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
