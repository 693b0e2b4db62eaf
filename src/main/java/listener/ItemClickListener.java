package listener;

import android.view.View;

/**
 * A tap on a list row: the row's view, its item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
