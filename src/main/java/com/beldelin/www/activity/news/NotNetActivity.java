/*
 * Shows a no-network screen whose whole panel acts as a retry button: each tap checks the
 * connection again and either shows a toast that the network is unavailable or starts the main
 * screen.
 */
package com.beldelin.www.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldelin.www.MainActivity;
import com.beldelin.www.R;
import com.beldelin.www.utils.NetUtils;
import com.beldelin.www.utils.Utils;

/**
 * 判断是否可以联网
 */
public class NotNetActivity extends AppCompatActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.notnetll)
    LinearLayout notnetll;
    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notnetactivity);
        // Binding fills title_bar and notnetll, which the next lines use.
        ButterKnife.bind(this);
        utils = new Utils();
        title_bar.setText("网络监测异常");
        notnetll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A state of -1 is treated as no connection, and any other value counts as
                // available.
                if (NetUtils.getNetWorkState(NotNetActivity.this) == -1) {
                    utils.toast(getBaseContext(), "当前网络不可用");
                } else {
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);  //网络可用，回到主界面
                    startActivity(intent);
                }
            }
        });
    }
}
