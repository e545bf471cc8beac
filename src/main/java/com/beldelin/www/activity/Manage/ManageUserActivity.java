/*
 * onCreate decodes a Contact from the intent, fills the title bar and two text views from it, and
 * has Picasso load the avatar from the application's image base address.
 */
package com.beldelin.www.activity.Manage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.base.TitleBarActivity;
import com.beldelin.www.utils.bean.Contact;
import com.squareup.picasso.Picasso;

/**
 * One contact of the address book: extra "user" holds it as JSON; shows avatar, name and post.
 */
public class ManageUserActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_user_layout);
        // Callers must always put the contact under "user", because its fields are read below
        // without null checks.
        Contact contact = JSON.parseObject(getIntent().getStringExtra("user"), Contact.class);
        initTitleBar(contact.getName());
        ((TextView) findViewById(R.id.manage_user_name)).setText(contact.getName());
        ((TextView) findViewById(R.id.manage_user_post)).setText(contact.getPost());
        MyApplaction app = (MyApplaction) getApplication();
        // The URL is imgurl and the avatar path joined with no separator. A failed load shows
        // user_header_logout, and fit() scales the picture to the view.
        Picasso.with(this)
                .load(app.getImgurl() + contact.getAvatar())
                .placeholder(R.drawable.user_header_logout)
                .error(R.drawable.user_header_logout)
                .fit()
                .into((ImageView) findViewById(R.id.manage_user_avatar));
    }
}
