/*
 * Shows toasts built by MultiLineToast on the application context and records each toast's text
 * through WriteLog. Every public method goes through initToast; most skip empty text, and the
 * gravity variants move the toast with zero offsets before showing it.
 */
package com.lorvotro.gxlinmu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvotro.gxlinmu.BaseApplication;

public class ToastUtil {

    private static Toast initToast(CharSequence text, int duration){
        // Null or empty text is replaced with an empty string before the toast is built.
        if (TextUtils.isEmpty(text)){
            text = "";
        }
        Toast toast = MultiLineToast.initToast(BaseApplication.getAppContext(),text,true,duration);
        WriteLog.getInstance().writeContent("\u5410\u53f8 " + text,null);
        return toast;
    }
    public static void showShort(CharSequence text){
        if (!TextUtils.isEmpty(text)){
            initToast(text,Toast.LENGTH_SHORT).show();
        }

    }

    public static void showShort(CharSequence text, int gravity){
        if (!TextUtils.isEmpty(text)) {
            Toast toast = initToast(text,Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    public static void showShort(int id){
        CharSequence text = BaseApplication.getAppContext().getResources().getText(id);
        if (!TextUtils.isEmpty(text))
            initToast(text,Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text){
        if (!TextUtils.isEmpty(text))
            initToast(text,Toast.LENGTH_LONG).show();
    }

    public static void showLong(CharSequence text, int gravity){
        if (!TextUtils.isEmpty(text)) {
            Toast toast = initToast(text,Toast.LENGTH_LONG);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    public static void showLong(int id){
        CharSequence text = BaseApplication.getAppContext().getResources().getText(id);
        if (!TextUtils.isEmpty(text))
            showLong(text);
    }

    /**
     * Unlike the other methods, this one has no empty check, so null or empty input still shows a
     * toast with empty text.
     */
    public static void show(CharSequence text, int duration){
        initToast(text,duration).show();
    }

    /**
     * A null context does nothing; the text is read from that context's resources, not the
     * application's.
     */
    public static void show(Context context, int id, int duration){
        if (context!=null){
            CharSequence text = context.getResources().getText(id);
            if (!TextUtils.isEmpty(text))
                initToast(text,duration).show();
        }
    }

}
