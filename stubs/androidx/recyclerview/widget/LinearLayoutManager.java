// Stands in for androidx.recyclerview.widget.LinearLayoutManager: picks the column or row arrangement.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // androidx throws IllegalArgumentException for a value other than HORIZONTAL or VERTICAL;
        // this stub stores anything.
        this.orientation = orientation;
    }
}
