/*
 * Builds the study tab, which has a five-tab header above a ViewPager whose five pages come from
 * StudyOnline objects, each pointed at a study list URL with its own type parameter. initView
 * inflates the layout and binds the header views. initData sets the title, registers this fragment
 * as click listener on the five tab containers and builds the pager. A tab click moves the pager
 * to the matching index, and every page change calls changeTopBar, which recolours the tab texts
 * and underlines so only the current one is highlighted.
 */
package com.beldelin.www.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldelin.www.R;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.fragment.CommonStudy.StudyOnline;
import com.beldelin.www.utils.PrintString;
import com.beldelin.www.utils.bean.StringToObject;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;

public class StudyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.study_viewpager)
    ViewPager study_viewpager;
    @BindView(R.id.fragment_study_type1)
    LinearLayout fragment_study_type1;
    @BindView(R.id.fragment_study_type2)
    LinearLayout fragment_study_type2;
    @BindView(R.id.fragment_study_type3)
    LinearLayout fragment_study_type3;
    @BindView(R.id.fragment_study_type4)
    LinearLayout fragment_study_type4;
    @BindView(R.id.fragment_study_type5)
    LinearLayout fragment_study_type5;
    @BindView(R.id.study_top_txt_1)
    TextView study_top_txt_1;
    @BindView(R.id.study_top_txt_2)
    TextView study_top_txt_2;
    @BindView(R.id.study_top_txt_3)
    TextView study_top_txt_3;
    @BindView(R.id.study_top_txt_4)
    TextView study_top_txt_4;
    @BindView(R.id.study_top_txt_5)
    TextView study_top_txt_5;
    @BindView(R.id.study_top_txt_1_line)
    View study_top_txt_1_line;
    @BindView(R.id.study_top_txt_2_line)
    View study_top_txt_2_line;
    @BindView(R.id.study_top_txt_3_line)
    View study_top_txt_3_line;
    @BindView(R.id.study_top_txt_4_line)
    View study_top_txt_4_line;
    @BindView(R.id.study_top_txt_5_line)
    View study_top_txt_5_line;
    private static final String TAG = "StudyFragment";
    /**
     * Root of the inflated layout, which is also the view ButterKnife binds against.
     */
    private View views;
    private ScrollIndicatorView scrollIndicatorView;
    private IndicatorViewPager indicatorViewPager;
    private ArrayList<View> pagelist;
    private MyApplaction app;
    private PrintString p;
    private StringToObject strToObj;
    private TextView textView;
    private ViewPager viewPager;

    @Override
    protected View initView() {
        Log.e(TAG, "自定义Fragment页面被初始化了...");
        // Inflated without a parent; the returned root becomes the fragment's view.
        views = View.inflate(mContext, R.layout.fragment_study, null);
        // The application context must be MyApplaction, since it supplies the API base URL and the
        // current user read when the pages are built.
        app = (MyApplaction) mContext.getApplicationContext();
        p = new PrintString();
        strToObj = new StringToObject();
        // Binds every @BindView field from the root. initData uses these fields, so this must have
        // run first.
        ButterKnife.bind(this, views);
        return views;
    }


    @Override
    protected void initData() {
        super.initData();
        title_bar.setText("学习");
        // All five tab containers share this fragment's onClick, which tells them apart by view
        // id.
        fragment_study_type1.setOnClickListener(this);
        fragment_study_type2.setOnClickListener(this);
        fragment_study_type3.setOnClickListener(this);
        fragment_study_type4.setOnClickListener(this);
        fragment_study_type5.setOnClickListener(this);
        initViewPager();
    }

    private void initViewPager() {
        // Page order here fixes each list's pager index, from type=1 at index 0 to type=5 at index
        // 4, matching header tabs one to five.
        pagelist = new ArrayList<>();
        StudyOnline studyOnline = new StudyOnline();
        studyOnline.setUrl(app.getApi() + "/study/list?type=1");
        studyOnline.setType("study");
        pagelist.add(studyOnline.getLayoutInflater(mContext, getLayoutInflater()));
        StudyOnline studyThemes = new StudyOnline();
        studyThemes.setType("theme");
        // This page's URL also carries the current user's id, so app.getUsers() must return a user
        // when initData runs, or building the URL fails.
        studyThemes.setUrl(app.getApi() + "/study/list?type=2&userId=" + app.getUsers().getId());
        pagelist.add(studyThemes.getLayoutInflater(mContext, getLayoutInflater()));
        StudyOnline studyOnline2 = new StudyOnline();
        studyOnline2.setUrl(app.getApi() + "/study/list?type=3");
        studyOnline2.setType("study");
        pagelist.add(studyOnline2.getLayoutInflater(mContext, getLayoutInflater()));
        StudyOnline StudyYueceng = new StudyOnline();
        StudyYueceng.setUrl(app.getApi() + "/study/list?type=4");
        StudyYueceng.setType("yuanchewng");
        // Type strings are passed as they stand. Pages 3 and 4 share the same type and differ only
        // in their URL.
        pagelist.add(StudyYueceng.getLayoutInflater(mContext, getLayoutInflater()));
        StudyOnline studyOnline4 = new StudyOnline();
        studyOnline4.setUrl(app.getApi() + "/study/list?type=5");
        studyOnline4.setType("yuanchewng");
        pagelist.add(studyOnline4.getLayoutInflater(mContext, getLayoutInflater()));
        MyAdapter myAdapter = new MyAdapter();
        // The listener is added before the adapter is set. Each position is turned into a string
        // for changeTopBar's switch, so position 2 becomes "2".
        study_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recolouring happens only on page changes, and nothing here calls changeTopBar
                // for the starting page.
                changeTopBar(position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        study_viewpager.setAdapter(myAdapter);
    }

    @Override
    public void onClick(View v) {
        // Container ids map to indices 0 to 4, and ids without a case are ignored. setCurrentItem
        // then fires onPageSelected when the page changes, which updates the header.
        switch (v.getId()) {
            case R.id.fragment_study_type1:
                study_viewpager.setCurrentItem(0);
                break;
            case R.id.fragment_study_type2:
                study_viewpager.setCurrentItem(1);
                break;
            case R.id.fragment_study_type3:
                study_viewpager.setCurrentItem(2);
                break;
            case R.id.fragment_study_type4:
                study_viewpager.setCurrentItem(3);
                break;
            case R.id.fragment_study_type5:
                study_viewpager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Each case gives the chosen tab defaultColor for both text and underline and resets the other
     * four to rgb68 text and a white underline. For example, type "3" highlights study_top_txt_4
     * and its line. Any value other than "0" to "4" matches no case and leaves the header
     * unchanged.
     */
    private void changeTopBar(String type) {
        switch (type) {
            case "0":
                study_top_txt_1.setTextColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_1_line.setBackgroundColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_2.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_2_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_3.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_3_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_4.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_5.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_5_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "1":
                study_top_txt_2.setTextColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_2_line.setBackgroundColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_1_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_1.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_3_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_3.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_5.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_5_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "2":
                study_top_txt_3.setTextColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_3_line.setBackgroundColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_1_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_1.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_2_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_2.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_5.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_5_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "3":
                study_top_txt_4.setTextColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_4_line.setBackgroundColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_1_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_1.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_2_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_2.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_3.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_3_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_5.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_5_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "4":
                study_top_txt_5.setTextColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_5_line.setBackgroundColor(getResources().getColor(R.color.defaultColor));
                study_top_txt_1_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_1.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_2_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_2.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_4_line.setBackgroundColor(getResources().getColor(R.color.white));
                study_top_txt_3.setTextColor(getResources().getColor(R.color.rgb68));
                study_top_txt_3_line.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Hands out the views built in initViewPager. The same view objects are added and removed each
     * time, and the view itself is the page key, compared by identity in isViewFromObject.
     */
    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagelist.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pagelist.get(position));
            return pagelist.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position, looking it up in pagelist, which holds the same object
            // that instantiateItem returned for that page.
            container.removeView(pagelist.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
