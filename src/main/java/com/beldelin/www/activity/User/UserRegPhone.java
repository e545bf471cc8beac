/*
 * onCreate inflates the form, sets the title bar and connects the button to login. login checks
 * both fields on the device, then posts them to apiLocation plus /user/login and reads the JSON
 * answer in the callback. Only the success branch changes MyApplaction, and it stores the user
 * before it sets the login flag.
 */
package com.beldelin.www.activity.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.base.TitleBarActivity;
import com.beldelin.www.utils.bean.Users;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Login with phone and password. A success keeps the user and the login state in MyApplaction
 * and closes the screen; a refusal shows the server's msg.
 */
public class UserRegPhone extends TitleBarActivity {
    private EditText phone;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_reg_phone_layout);
        initTitleBar("登录");
        phone = (EditText) findViewById(R.id.login_phone);
        password = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The phone number is trimmed but the password is not, so a password is sent exactly as
        // typed, spaces included.
        String ph = phone.getText().toString().trim();
        String pw = password.getText().toString();
        // If either field is empty, a toast is shown and no request is sent.
        if (ph.isEmpty() || pw.isEmpty()) {
            Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        final MyApplaction app = (MyApplaction) getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", ph);
        params.put("password", pw);
        OkHttpUtils.post(app.getApiLocation() + "/user/login").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject answer = JSON.parseObject(s);
                // getBooleanValue gives false when the success key is absent, so such an answer
                // takes the msg branch.
                if (answer.getBooleanValue("success")) {
                    // data is read as a string and parsed a second time into Users. The screen
                    // then closes once the login flag is true.
                    app.setUsers(JSON.parseObject(answer.getString("data"), Users.class));
                    app.setLogin(true);
                    finish();
                } else {
                    Toast.makeText(UserRegPhone.this, answer.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP failure shows a fixed message, and the screen stays open for
                // another try.
                Toast.makeText(UserRegPhone.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
