/*
 * Shows the office tab: initView inflates the layout and binds fields, and initData sets the title
 * and click handlers. Both initData and onResume refresh the meeting-notice badge, and only for a
 * logged-in member. initMeetingCount requests the meeting list, parses it with StringToObject, and
 * shows its size in the badge or hides the badge when the list is empty. Clicks open the contacts,
 * meeting or online-declaration screens, and contacts also require the user's contact permission
 * flag.
 */
package com.beldelin.www.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldelin.www.R;
import com.beldelin.www.activity.Manage.MettingActivity;
import com.beldelin.www.activity.Manage.ShenbaoMainActivity;
import com.beldelin.www.activity.Users.TongXunLuActivity;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Utils;
import com.beldelin.www.utils.bean.MeetingDbs;
import com.beldelin.www.utils.bean.StringToObject;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ManageFragment extends BaseFragment implements View.OnClickListener{
    private static final String TAG = "ManageFragment";
    @BindView(R.id.title_bar) TextView title;
    @BindView(R.id.manage_txl) RelativeLayout manage_txl;//通讯录
    @BindView(R.id.manage_hy) RelativeLayout manage_hy;//会议通知
    @BindView(R.id.manage_sb) RelativeLayout manage_sb;//在线申报
    @BindView(R.id.manage_meeting_count_box) RelativeLayout manage_meeting_count_box;//会议通知的提醒数量容器
    @BindView(R.id.manage_meeting_count_box_txt) TextView manage_meeting_count_box_txt;//会议通知的提醒数量
    private MyApplaction app;
    private Utils utils;
    /**
     * Turns the meeting-list response text into a MeetingDbs whose list size drives the badge.
     */
    private StringToObject strToObj;
    @Override
    protected View initView() {
        Log.e(TAG,"管理栏目被初始化了...");
        app = (MyApplaction) mContext.getApplicationContext();
        utils = new Utils();
        strToObj = new StringToObject();
        View view = getLayoutInflater().inflate(R.layout.manage_main_layout, null);
        // Binding fills title and the other fields that initData and the callbacks later use, so
        // they must be bound before those run.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        title.setText("办公");//设置二级栏目标题
        manage_txl.setOnClickListener(this);
        manage_sb.setOnClickListener(this);
        manage_hy.setOnClickListener(this);
        //初始化会议通知的消息数量 (非会员不允许请求会议消息数量的接口)
        if (app.getLogin() && app.getUsers().getUserType().equals("member")) initMeetingCount();
        initBindZzb();
    }
    //初始化会议通知的消息数量
    private void initMeetingCount(){
        // Callers first check that a member is logged in, as the server refuses anyone else.
        String url = app.getApi()+"/meeting/list?userId="+app.getUsers().getId()+"&type=3";
        OkHttpUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MeetingDbs meetingDbs = strToObj.meeting(s);
                // For a list of two meetings, the badge becomes visible and reads "2"; for an
                // empty list it is hidden and its text is reset to "0".
                if (meetingDbs.getList().size() > 0){
                    manage_meeting_count_box.setVisibility(View.VISIBLE);
                    manage_meeting_count_box_txt.setText(meetingDbs.getList().size()+"");
                }else {
                    manage_meeting_count_box.setVisibility(View.GONE);
                    manage_meeting_count_box_txt.setText("0");
                }
            }
            // Failures are ignored, so the badge keeps whatever state the last successful response
            // set.
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }
    private void initBindZzb(){
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.manage_txl:
                // Contacts open only when the user's contact flag allows it; otherwise a toast
                // reports that permission is missing.
                if(app.getUsers().getContact().getShow()){
                    Intent intent = new Intent(mContext, TongXunLuActivity.class);
                    mContext.startActivity(intent);
                }else utils.toast(mContext,"您没有查看权限");
                break;
            case R.id.manage_hy:
                // This intent is declared in the switch's shared scope, which is why the manage_sb
                // case can assign it without declaring it again.
                Intent intent = new Intent(mContext, MettingActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.manage_sb:
                intent = new Intent(mContext, ShenbaoMainActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //非会员不允许请求会议消息数量的接口
        if (app.getLogin()){
            // Repeats the member check, and also tests for a null user, so the badge count is
            // requested again each time the fragment resumes.
            if (app.getUsers() != null && app.getUsers().getUserType().equals("member")) initMeetingCount();//初始化会议通知的消息数量
        }
        initBindZzb();
    }
}
