// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter (viewpager2): makes each page of a ViewPager2 as a fragment, once, and adds it through the host activity's FragmentManager.
package androidx.viewpager2.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentStateAdapter {
    private final Fragment host;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private FragmentManager manager;

    public FragmentStateAdapter(Fragment host) {
        this.host = host;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getItemCount();

    /** The page at position, made on first use. */
    public Fragment getPage(int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = createFragment(position);
            pages.put(position, page);
        }
        return page;
    }

    /** The host activity's manager, kept from the first use so pages can still be removed while the host goes. */
    public FragmentManager getFragmentManager() {
        if (manager == null) {
            manager = host.requireActivity().getSupportFragmentManager();
        }
        return manager;
    }

    /** Every page made so far; the pager removes them when it leaves the window. */
    public SparseArray<Fragment> getPages() {
        return pages;
    }
}
