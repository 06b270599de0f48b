// Stand-in for com.yalantis.phoenix.PullToRefreshView (pull-to-refresh library).
package com.yalantis.phoenix;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Holds one scrolling child; pulling it down from its top starts a refresh and tells the listener. */
public class PullToRefreshView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private long lastLoadTime;
    private final TextView header;
    private final int slop;
    private final float pullDistance;
    private float downY;
    private boolean dragging;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
        // A plain text line stands in for the refresh indicator; Phoenix's view animates a
        // sun-over-city drawable instead.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, (int) (pullDistance / 4), 0, (int) (pullDistance / 4));
        header.setBackgroundColor(0xFFEEEEEE);
        header.setTextColor(0xFF666666);
        header.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the refreshing header; it does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        header.setText(lastLoadTime > 0 ? "正在刷新...  上次更新 " + DateFormat.format("MM-dd kk:mm", lastLoadTime) : "正在刷新...");
        header.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setLastLoadTime(long time) {
        lastLoadTime = time;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    /** Follows a pull-down of the child from its top; released far enough, it refreshes. */
    private boolean pull(MotionEvent event) {
        View content = getChildAt(0);
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !refreshing && dy > slop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                if (dragging) {
                    content.setTranslationY(Math.max(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The content snaps straight back here, with no animation; Phoenix's view
                    // keeps it pulled down while refreshing.
                    content.setTranslationY(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 > pullDistance) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                }
                dragging = false;
                break;
        }
        return dragging;
    }
}
