/*
 * Debug helpers: out() prints a value to standard output between two marker lines tagged with the
 * given page name, and toast() shows a short toast.
 */
package com.beldelin.www.utils;

import android.content.Context;
import android.widget.Toast;

//调试打印专用bean
public class PrintString {
    public void out(String activity,Object content){
        System.out.println("-----------输出页面:"+activity+"----------------");
        System.out.println(content);
        System.out.println("-----------输出页面:"+activity+"-------结束");
    }
    public void toast(Context content, String tt){

        Toast.makeText(content, tt, Toast.LENGTH_SHORT).show();
    }
}
