// Stand-in for com.paging.listview.UpLoadPinnedHeaderListView (pinned-header list library).
package com.paging.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Shows a SectionedBaseAdapter with the current section's header pinned on top; tells its listener when scrolled to the end. */
public class UpLoadPinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /** Loading-more listener: onLoadingMore() is called when the list is scrolled to its end. */
    public interface LoadingMoreListener {
        void onLoadingMore();
    }

    private LoadingMoreListener loadingMoreListener;
    private OnScrollListener scrollListener;
    private View pinHeader;
    private int pinSection = -1;
    private int loadedAtTotal = -1;

    public UpLoadPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public void setLoadingMoreListener(LoadingMoreListener listener) {
        loadingMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public View getCurrentPinHeaderView() {
        return pinHeader;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        int position = first - getHeaderViewsCount();
        if (!(adapter instanceof SectionedBaseAdapter) || position < 0 || position >= adapter.getCount()) {
            pinHeader = null;
        } else {
            SectionedBaseAdapter sections = (SectionedBaseAdapter) adapter;
            int section = sections.getSectionForPosition(position);
            if (pinHeader == null || section != pinSection) {
                pinHeader = sections.getSectionHeaderView(section, pinHeader, this);
                pinSection = section;
                if (pinHeader.getLayoutParams() == null) {
                    pinHeader.setLayoutParams(generateDefaultLayoutParams());
                }
            }
            pinHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinHeader.layout(0, 0, getWidth(), pinHeader.getMeasuredHeight());
        }
        invalidate();
        // Once per list length, so a page is asked for only once.
        if (loadingMoreListener != null && total > 0 && first + visible >= total && total != loadedAtTotal) {
            loadedAtTotal = total;
            loadingMoreListener.onLoadingMore();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, first, visible, total);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinHeader != null) {
            pinHeader.draw(canvas);
        }
    }
}
