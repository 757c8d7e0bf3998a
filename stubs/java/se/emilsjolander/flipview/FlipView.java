// Stand-in for flipview (se.emilsjolander.flipview, not served by any registry): shows the
// adapter's page at the current index; flipping to another index shows that page and tells the
// flip listener.
package se.emilsjolander.flipview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

/**
 * No touch handling here: the page changes only through flipTo and smoothFlipTo, whereas the
 * library's FlipView turns pages when the user drags them.
 */
public class FlipView extends FrameLayout {

    public interface OnFlipListener {
        void onFlippedToPage(FlipView v, int position, long id);
    }

    private ListAdapter adapter;
    private OnFlipListener onFlipListener;
    private int currentPage;
    private View currentView;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter != null && currentPage >= adapter.getCount()) {
                currentPage = Math.max(0, adapter.getCount() - 1);
            }
            showPage();
        }

        @Override
        public void onInvalidated() {
            showPage();
        }
    };

    public FlipView(Context context) {
        this(context, null);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        currentPage = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        showPage();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.onFlipListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void flipTo(int page) {
        if (adapter == null || page < 0 || page >= adapter.getCount()) {
            return;
        }
        boolean changed = page != currentPage;
        currentPage = page;
        showPage();
        if (changed && onFlipListener != null) {
            onFlipListener.onFlippedToPage(this, page, adapter.getItemId(page));
        }
    }

    /** The page turns without an animation here. */
    public void smoothFlipTo(int page) {
        flipTo(page);
    }

    private void showPage() {
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            currentView = null;
            return;
        }
        View view = adapter.getView(currentPage, currentView, this);
        if (view != currentView) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            currentView = view;
        }
    }
}
