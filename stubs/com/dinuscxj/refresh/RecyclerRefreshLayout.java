// Stand-in for com.dinuscxj:recyclerrefreshlayout (not served here): a layout holding its target
// and a refresh view that shows only while refreshing; a downward drag at the top of the target
// past a threshold starts refreshing and calls the OnRefreshListener.
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class RecyclerRefreshLayout extends FrameLayout {
    private View refreshView;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshView(View view, LayoutParams params) {
        if (refreshView != null) removeView(refreshView);
        refreshView = view;
        addView(view, params);
        view.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) refreshView.setVisibility(refreshing ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulledDown(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshing starts as soon as a move passes the threshold, and the refresh view is only
        // made visible; the library's layout moves that view with the drag and decides on release.
        if (pulledDown(event)) {
            setRefreshing(true);
            if (listener != null) listener.onRefresh();
        }
        return true;
    }

    /** Whether the event drags down past the threshold, while not refreshing, with the target at its top. */
    private boolean pulledDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing
                || event.getY() - downY <= 64 * getResources().getDisplayMetrics().density) return false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != refreshView) return !getChildAt(i).canScrollVertically(-1);
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }
}
