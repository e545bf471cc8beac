// Stand-in for com.xw.repo.refresh.PullToRefreshLayout (PullToRefresh): pull down at the top to refresh, pull up at the bottom to load more.
package com.xw.repo.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A drag past the touch slop, released while the wrapped first child cannot scroll further that
 * way, shows a text bar at the top or bottom and calls onRefresh or onLoadMore. Only one such job
 * runs at a time, until the matching finish call hides the bar. Nothing follows the finger, unlike
 * the library's header and footer that move with the pull.
 */
public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final TextView status;
    private View content;
    private OnRefreshListener listener;
    private int state = IDLE;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setPadding(0, touchSlop, 0, touchSlop);
        status.setTextColor(Color.WHITE);
        status.setBackgroundColor(0x99000000);
        status.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0); // the wrapped list
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** the pull that dy (down positive) makes, or IDLE when the list can still scroll that way */
    private int pullOf(float dy) {
        if (listener == null || state != IDLE || content == null) return IDLE;
        if (dy > touchSlop && !content.canScrollVertically(-1)) return REFRESHING;
        if (dy < -touchSlop && !content.canScrollVertically(1)) return LOADING;
        return IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullOf(ev.getY() - downY) != IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pullOf(ev.getY() - downY);
            if (pull != IDLE) start(pull);
        }
        return true;
    }

    private void start(int pull) {
        state = pull;
        LayoutParams lp = (LayoutParams) status.getLayoutParams();
        lp.gravity = pull == REFRESHING ? Gravity.TOP : Gravity.BOTTOM;
        status.setLayoutParams(lp);
        status.setText(pull == REFRESHING ? "正在刷新..." : "正在加载...");
        status.setVisibility(VISIBLE);
        if (pull == REFRESHING) {
            listener.onRefresh(this);
        } else {
            listener.onLoadMore(this);
        }
    }

    private void finish(int busy) {
        if (state == busy) {
            state = IDLE;
            status.setVisibility(GONE);
        }
    }

    /** ends a refresh; the result is not shown */
    public void refreshFinish(boolean succeed) {
        finish(REFRESHING);
    }

    /** ends a load-more; the result is not shown */
    public void loadMoreFinish(boolean succeed) {
        finish(LOADING);
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
