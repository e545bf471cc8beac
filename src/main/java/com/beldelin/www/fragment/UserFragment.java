/*
 * Builds the member-centre screen and keeps it in step with the login state held by the
 * application object. initView inflates the layout, fills the annotated fields through
 * ButterKnife, then initViews looks up the rest and calls initBindUser. initBindUser switches the
 * page between logged-in and logged-out layouts using the login flag and user object read from
 * MyApplaction. onResume repeats that call, so a login or profile change made in another screen
 * shows on return. Taps are routed through one onClick to other activities, and the sign-in tap
 * posts to the server and writes the returned score into the shared user object.
 */
package com.beldelin.www.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.activity.User.AboutMeActivity;
import com.beldelin.www.activity.User.UserInfoSetting;
import com.beldelin.www.activity.User.UserRegPhone;
import com.beldelin.www.activity.User.UserSetting;
import com.beldelin.www.activity.User.UserShoucangActivity;
import com.beldelin.www.activity.User.UserZhanghaoBindActivity;
import com.beldelin.www.activity.Users.JifenPaimingActivity;
import com.beldelin.www.activity.Users.TongXunLuActivity;
import com.beldelin.www.activity.Users.User_dzbd_layout;
import com.beldelin.www.base.BaseFragment;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.Common_lv_Activity;
import com.beldelin.www.utils.PrintString;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class UserFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "UserFragment";
    private TextView textView;
    private MyApplaction app;
    private TextView loginbtn;
    private TextView loginuser_desc;
    private LinearLayout user_main_edit_btn_ll;
    /**
     * Logging helper used by RegUser, onResume and onPause.
     */
    private PrintString p;
    /**
     * Fields marked BindView are filled by ButterKnife.bind in initView; the unmarked view fields
     * are found by id in initViews.
     */
    @BindView(R.id.user_shoucang) RelativeLayout user_shoucang;
    @BindView(R.id.user_main_user_setting_box) RelativeLayout user_main_user_setting_box;
    @BindView(R.id.user_dianzan) LinearLayout user_dianzan;
    @BindView(R.id.user_main_dzb_box) RelativeLayout user_main_dzb_box;
    @BindView(R.id.user_main_txl_box) RelativeLayout user_main_txl_box;
    @BindView(R.id.user_main_jf_box) RelativeLayout user_main_jf_box;
    @BindView(R.id.user_main_about_box) RelativeLayout user_main_about_box;
    @BindView(R.id.user_jifen_txt_number) TextView user_jifen_txt_number;
    private RelativeLayout user_main_study_box;
    @BindView(R.id.imageview_arrow) ImageView imageview_arrow;
    private RelativeLayout user_main_setting_ll;
    private RelativeLayout user_main_link_box;
    @BindView(R.id.user_jifen) RelativeLayout user_jifen;
    private ImageView imglogo;
    private View views;

    /**
     * The order is required. app must be set before initViews, because initBindUser reads it. bind
     * must run before initViews, because that method sets listeners on the bound fields.
     */
    @Override
    protected View initView() {
        Log.e(TAG,"会员在中心...");
        textView = new TextView(mContext);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.RED);
        app = (MyApplaction)mContext.getApplicationContext();
        p = new PrintString();
        // Inflated with no parent, so the root element's layout attributes are not applied at
        // inflation.
        views = getLayoutInflater().inflate(R.layout.user_main_layout,null);
        ButterKnife.bind(this,views);
        initViews();

        return views;
    }

    /**
     * Every listener set here is this fragment, so all taps land in onClick and are told apart by
     * view id.
     */
    private void initViews(){
        user_shoucang.setOnClickListener(this);
        user_main_dzb_box.setOnClickListener(this);
        user_main_txl_box.setOnClickListener(this);
        user_main_jf_box.setOnClickListener(this);
        imageview_arrow.setOnClickListener(this);
        user_dianzan.setOnClickListener(this);
        user_main_about_box.setOnClickListener(this);
        user_main_user_setting_box.setOnClickListener(this);
        loginbtn = (TextView) views.findViewById(R.id.user_main_login_new);
        loginuser_desc = (TextView) views.findViewById(R.id.user_main_login_name_desc);
        user_main_setting_ll = (RelativeLayout) views.findViewById(R.id.user_main_setting_ll);
        user_main_setting_ll.setOnClickListener(this);

        user_main_edit_btn_ll = (LinearLayout) views.findViewById(R.id.user_main_edit_btn_ll); //编辑按钮
        imglogo = (ImageView) views.findViewById(R.id.user_main_logo); //头像

       // Runs last because it writes to loginbtn, loginuser_desc, user_main_edit_btn_ll and
       // imglogo, which are only found just above.
       initBindUser();
    }

    // 根据登录状态绑定用户信息
    private void initBindUser(){
        if (app.getLogin()) {
            // The contacts entry is hidden for type "user" after trimming, so " user " also hides
            // it. Any other type shows it. With no user object its visibility is left unchanged.
            if (app.getUsers()!=null){
                if (app.getUsers().getUserType().trim().equals("user")){
                    user_main_txl_box.setVisibility(View.GONE);
                }else{
                    user_main_txl_box.setVisibility(View.VISIBLE);
                }
            }
            user_main_dzb_box.setVisibility(View.VISIBLE); // 显示点赞榜查看！
            user_main_edit_btn_ll.setVisibility(View.VISIBLE);
            user_main_edit_btn_ll.setOnClickListener(this);
            // Taps on the name do nothing once logged in; the logged-out branch below puts the
            // listener back.
            loginbtn.setOnClickListener(null);
            loginbtn.setText(app.getUsers().getName());
            // With no contact record the job line is blanked, so text left from an earlier bind
            // does not remain.
            if (app.getUsers().getContact()!=null){
                loginuser_desc.setText(app.getUsers().getContact().getPost());
            }else{
                loginuser_desc.setText("");
            }
            imageview_arrow.setVisibility(View.VISIBLE);

            // The avatar address is the image base plus the user's avatar path. The logout picture
            // shows while loading and on failure, and fit scales the image to imglogo's size.
            Picasso.with(mContext)
                    .load( app.getImgurl()+ app.getUsers().getAvatar())
                    .placeholder(R.drawable.user_header_logout)
                    .error(R.drawable.user_header_logout)
                    .fit()
                    .into(imglogo);
            // Shows the score held in the user object; initQiandao updates both that object and
            // this label.
            user_jifen_txt_number.setText(app.getUsers().getScore().toString());

        }else{
            // Hiding the arrow here also makes the sign-in action in onClick unreachable while
            // logged out.
            user_main_txl_box.setVisibility(View.GONE);
            user_main_dzb_box.setVisibility(View.GONE);
            user_jifen_txt_number.setText("0");
            // The login text gets its click listener only in this branch; logging in takes it
            // away again.
            loginbtn.setOnClickListener(this);
            loginbtn.setText("立即登录");
            loginuser_desc.setText("支持QQ、微信、微博登录");
            user_main_edit_btn_ll.setVisibility(View.GONE);
            imageview_arrow.setVisibility(View.GONE);
            // Shows the logout picture itself, with defaultbg only if that load fails.
            Picasso.with(mContext)
                    .load( R.drawable.user_header_logout)
                    .placeholder(R.drawable.defaultbg)
                    .error(R.drawable.defaultbg)
                    .fit()
                    .into(imglogo);

        }
    }


    /**
     * Calls the base class first, then sets the text of the TextView created in initView.
     */
    @Override
    protected void initData() {
        super.initData();

        Log.e(TAG,"会员在中心...");
        textView.setText("会员在中心");

    }

    /**
     * 先判断登录否！
     * 已登录，正常流程
     * 没登录，跳转登录页
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ids with no case do nothing. Favourites, account binding, likes and edit check the login
        // flag and open phone registration when logged out; the other cases open their screen
        // directly.
        switch (v.getId()){
            case R.id.user_main_dzb_box :
                Intent intent = new Intent(mContext, User_dzbd_layout.class);
                mContext.startActivity(intent);
                break;

            case R.id.user_main_txl_box:
                Intent txl = new Intent(mContext, TongXunLuActivity.class);
                mContext.startActivity(txl);
                break;



            // Only reachable while logged out, since initBindUser removes this listener after
            // login.
            case R.id.user_main_login_new: //立即登录按钮 登录！
                    Intent intent3 = new Intent(mContext, UserRegPhone.class);
                    mContext.startActivity(intent3);
                break;

            case R.id.user_main_jf_box:
                Intent jifenpaiming = new Intent(mContext, JifenPaimingActivity.class);
                mContext.startActivity(jifenpaiming);
                break;

            // The button is only shown and listened to when logged in. The check still covers a
            // logout since the last initBindUser.
            case R.id.user_main_edit_btn_ll: // 编辑按钮
                if (app.getLogin()){
                    Intent userinfo = new Intent(mContext, UserInfoSetting.class);
                    mContext.startActivity(userinfo);
                }else{
                    initRegPhone();
                }
                break;


            case R.id.user_shoucang:
                if (app.getLogin()){
                    Intent f = new Intent(mContext, UserShoucangActivity.class);
                    mContext.startActivity(f);
                }else{
                    initRegPhone();
                }
                break;
            case R.id.user_main_user_setting_box:
                if (app.getLogin()){
                    Intent userinfo = new Intent(mContext, UserZhanghaoBindActivity.class);
                    mContext.startActivity(userinfo);
                }else{
                    initRegPhone();
                }
                break;
            case R.id.user_dianzan: // 我的点赞
                if (app.getLogin()){
                    Intent dianzan = new Intent(mContext, Common_lv_Activity.class);
                    // The opened activity receives the extra key "type" with the value "dianzan".
                    dianzan.putExtra("type","dianzan");
                    mContext.startActivity(dianzan);
                }else{
                    initRegPhone();
                }
                break;
            case R.id.user_main_about_box:
                Intent aboutme = new Intent(mContext, AboutMeActivity.class);
                mContext.startActivity(aboutme);
                break;
            // The arrow is visible only in the logged-in branch of initBindUser, so this is
            // reached with a user object present.
            case R.id.imageview_arrow: // 签到按钮
                initQiandao();
                break;
            case R.id.user_main_setting_ll:
                Intent set = new Intent(mContext, UserSetting.class);
                mContext.startActivity(set);
                break;
        }
    }

    // 发起请求签到接口
    private void initQiandao(){
        // Posts the form field userId to the API base followed by /user/sign.
        String url = app.getApiLocation() + "/user/sign";
        HashMap param = new HashMap<>();
        param.put("userId",app.getUsers().getId());
        OkHttpUtils.post(url).params(param).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The reply is read as a JSON object. Its "data" integer becomes the new score,
                // and its "msg" is shown as a toast. For example, a reply with data 15 sets the
                // score to 15 and the label to "15".
                JSONObject jsonObject = JSON.parseObject(s);
                System.out.println(s);
                app.getUsers().setScore(jsonObject.getInteger("data"));
                user_jifen_txt_number.setText(app.getUsers().getScore().toString()); //更新积分
                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a failed request only a toast is shown; the stored score and the label stay
                // as they were.
                Toast.makeText(mContext, "签到失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 跳转手机注册
    private void initRegPhone() {
        Intent i = new Intent(mContext, UserRegPhone.class);
        mContext.startActivity(i);
    }

    /**
     * Only logs its own name.
     */
    public void RegUser(){
        p.out(TAG,"RegUser");
    }

    /**
     * Re-applies the login state each time the fragment resumes, for example after returning from
     * the login or settings screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        p.out(TAG,"onResume");
        initBindUser();
    }

    /**
     * Only logs after the base class handles the pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        p.out(TAG,"onPause");
    }
}
