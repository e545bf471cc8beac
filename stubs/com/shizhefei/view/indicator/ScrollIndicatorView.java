// Stand-in for com.shizhefei.view.indicator.ScrollIndicatorView (ViewPagerIndicator): a horizontally scrolling row of tab views.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * setAdapter rebuilds the tab row and clears the selection to -1, so no tab is styled until
 * setCurrentItem, which styles each tab through the transition listener and centres the selected
 * one.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout row;
    private OnItemSelectedListener itemListener;
    private OnTransitionListener transitionListener;
    private int current = -1;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, row);
            tab.setOnClickListener(v -> {
                if (itemListener != null) itemListener.onItemSelected(v, position, current);
            });
            row.addView(tab);
        }
        current = -1;
    }

    @Override
    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (transitionListener != null) {
                transitionListener.onTransition(row.getChildAt(i), i, i == item ? 1f : 0f);
            }
        }
        final View tab = row.getChildAt(item);
        if (tab != null) {
            // once laid out, bring the selected tab to the middle
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        itemListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
    }
}
