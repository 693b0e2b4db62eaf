// Stands in for androidx.viewpager2.widget.ViewPager2 (viewpager2): shows one page of its adapter at a time; a page's fragment is added into this view when first shown and hidden while another page shows.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private FragmentStateAdapter adapter;
    private int currentItem = -1;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        currentItem = -1;
        if (adapter != null && adapter.getItemCount() > 0) {
            setCurrentItem(0);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, while the library clamps it into the adapter's
        // range.
        if (adapter == null || item < 0 || item >= adapter.getItemCount() || item == currentItem) {
            return;
        }
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        // The library keeps pages as RecyclerView items and caps off-screen fragments at STARTED.
        // This stub instead hides the old page's fragment and shows or adds the new one, so hidden
        // pages keep their lifecycle state.
        if (currentItem >= 0) {
            transaction.hide(adapter.getPage(currentItem));
        }
        Fragment page = adapter.getPage(item);
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(getId(), page, "f" + getId() + ":" + item);
        }
        transaction.commit();
        currentItem = item;
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    /** The pages go with the pager: once it leaves the window their fragments are removed. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter == null) {
            return;
        }
        SparseArray<Fragment> pages = adapter.getPages();
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            transaction.remove(pages.valueAt(i));
        }
        transaction.commitAllowingStateLoss();
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
