/*
 * Builds and shows a modal loading dialog entirely in code: a vertical box with a spinner above a
 * message line, and no title bar. createLoadingDialog returns the dialog already showing, and the
 * caller keeps it to hand to closeDialog later.
 */
package com.beldelin.www.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// 加载中对话框
public class Loadding {

    // Shows a spinner with the text and returns the shown dialog.
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dipToPix(context, 20);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        box.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // Taps outside the box leave the dialog open. Only this setting is changed, so every other
        // cancel behaviour stays at the dialog's default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
