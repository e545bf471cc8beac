// Stand-in for com.shizhefei.view.indicator.Indicator (ViewPagerIndicator): a row of tabs, one selected.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {
    /** rebuilds the tabs from the adapter */
    void setAdapter(IndicatorAdapter adapter);

    /** selects a tab and styles every tab through the transition listener */
    void setCurrentItem(int item);

    /** told when a tab is tapped */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    interface IndicatorAdapter {
        int getCount();

        View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnTransitionListener {
        /** selectPercent is 1 for the selected tab, 0 for the others */
        void onTransition(View view, int position, float selectPercent);
    }
}
