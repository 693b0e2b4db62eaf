package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.android.base.R;

/**
 * The title bar over a page: back button, title, an optional close button and a right button. The
 * page's layout may hold one (id base_actionbar); otherwise one is put above the page's content.
 */
public class TitleBar {

    public final View view;

    private TitleBar(View view) {
        this.view = view;
    }

    public static TitleBar create(Fragment fragment) {
        ViewGroup root = (ViewGroup) fragment.getView();
        View bar = root.findViewById(R.id.base_actionbar);
        if (bar == null) {
            bar = LayoutInflater.from(root.getContext()).inflate(R.layout.base_actionbar, root, false);
            View content = root.getChildAt(0);
            if (content instanceof LinearLayout && ((LinearLayout) content).getOrientation() == LinearLayout.VERTICAL) {
                ((LinearLayout) content).addView(bar, 0);
            } else {
                LinearLayout column = new LinearLayout(root.getContext());
                column.setOrientation(LinearLayout.VERTICAL);
                root.removeView(content);
                column.addView(bar);
                column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                root.addView(column, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return new TitleBar(bar);
    }

    /**
     * A title bar for web pages, whose close button shows once a close listener is set.
     */
    public static TitleBar createBrowser(Fragment fragment) {
        return create(fragment);
    }

    public TitleBar setTitle(CharSequence title) {
        ((TextView) view.findViewById(R.id.title_view)).setText(title);
        return this;
    }

    public TitleBar setBackIcon(int resId) {
        ((ImageView) view.findViewById(R.id.close_button)).setImageResource(resId);
        return this;
    }

    public TitleBar setBackListener(View.OnClickListener listener) {
        view.findViewById(R.id.close_button).setOnClickListener(listener);
        return this;
    }

    public TitleBar setNavListener(View.OnClickListener listener) {
        return setBackListener(listener);
    }

    public TitleBar setOnBackClickListener(View.OnClickListener listener) {
        return setBackListener(listener);
    }

    public TitleBar setCloseListener(View.OnClickListener listener) {
        View close = view.findViewById(R.id.action_button);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightListener(View.OnClickListener listener) {
        View right = view.findViewById(R.id.base_actionbar_right);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
        return this;
    }

    public TitleBar setOnRightClickListener(View.OnClickListener listener) {
        return setRightListener(listener);
    }

    public TitleBar hideRight() {
        view.findViewById(R.id.base_actionbar_right).setVisibility(View.GONE);
        return this;
    }

    public TitleBar hideRightButton() {
        return hideRight();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        return (V) view.findViewById(id);
    }

    public <V extends View> V findChild(@IdRes int id) {
        return findView(id);
    }
}
