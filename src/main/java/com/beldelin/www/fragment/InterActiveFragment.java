/*
 * Inflates and binds the interactive section's layout, then keeps the activity, the application
 * object and a PrintString helper. It publishes itself in the static interActiveFragment. Its
 * lifecycle overrides only call super. Two PagerAdapters serve pages from lists of ready-made
 * views, adding each view to the container when it is shown and removing it when it is destroyed.
 */
package com.beldelin.www.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.beldelin.www.R;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.bean.XinFangCate;

import java.util.ArrayList;

public class InterActiveFragment extends BaseFragment {

    private static final String TAG= InterActiveFragment.class.getSimpleName();
    private MyAdapterT myAdapterT;
    private TextView textView;
    /**
     * A static reference to the latest instance, replaced on each initView call and cleared when
     * its view is destroyed.
     */
    public static InterActiveFragment interActiveFragment;
    private ArrayList<View> vp_list;
    private ArrayList<View> vp_dccp_list;
    private ArrayList<XinFangCate> topbar_list;
    private PrintString p;
    private MyApplaction app;
    private Activity activity;
    private boolean Load=true;
    private ArrayList<XinFangCate> dccp_top_list;

    private static Boolean FLoad=true;


    @Override
    protected View initView() {
        System.out.println("互动栏目开发中...");
        View view=getLayoutInflater().inflate(R.layout.inter_active_main_layout,null);
        ButterKnife.bind(this,view);
        activity=getActivity();
        app = (MyApplaction) mContext.getApplicationContext();
        p=new PrintString();
        // Assigned on every initView, so the most recently created instance replaces any earlier
        // one.
        interActiveFragment=InterActiveFragment.this;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the reference only if it still points to this instance, so an older instance's
        // teardown cannot wipe a newer one.
        if (interActiveFragment == this) interActiveFragment = null;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    protected void initData() {


        super.initData();


    }

    /**
     * Pages come from vp_dccp_list. instantiateItem returns the view itself as the page key, so
     * isViewFromObject can compare by identity.
     */
    private class MyAdapterT extends PagerAdapter {
        @Override
        public int getCount() {
            return vp_dccp_list.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(vp_dccp_list.get(position));
            return vp_dccp_list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the object passed in, which is the view that instantiateItem returned.
            container.removeView((View) object);
        }
    }

    /*ViewPager适配器*/
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Serves pages from vp_list in the same way as MyAdapterT, with each view acting as
            // its own page key.
            return vp_list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
        // 实例化
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(vp_list.get(position));
            return vp_list.get(position);
        }

        // 销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks up the view to remove by position in vp_list. This matches the object passed
            // in only while the list keeps the same order.
            container.removeView(vp_list.get(position));
        }
    }
}
