/*
 * Wraps an Android Dialog around an inflated layout and fills its title, message and single button
 * through chained calls. Each setter writes its text and records in a flag that its part was set,
 * and show reads those flags in setLayout to make the parts visible just before the dialog
 * appears. builder has to run first, because it creates the dialog and looks up every view the
 * other calls use.
 */
package com.lorvotro.gxlinmu.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;

/**
 * A fluent alert: new MyAlertDialog(ctx).builder(), then setGone(), setTitle, setMsg,
 * setPositiveButton and show(). A dialog with neither title nor message shows the title "提示"; one
 * without a button gets a "确定" button that closes it.
 */
public class MyAlertDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_pos;
    private View img_line;
    /**
     * Set by setTitle, setMsg and setPositiveButton, cleared by setGone, and read only by
     * setLayout when show runs.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPosBtn = false;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates the dialog view; it is 85% of the screen width.
     */
    public MyAlertDialog builder() {
        // Inflated without a parent, so the root's width is set in code below instead of coming
        // from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_alert_dialog, null);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_pos = view.findViewById(R.id.btn_pos);
        img_line = view.findViewById(R.id.img_line);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080 px wide screen this gives 1080 * 0.85 = 918 px, with any fraction dropped by
        // the cast.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The window can be null; then only the content layout gets the 85% width.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (dm.widthPixels * 0.85);
            dialog.getWindow().setAttributes(lp);
        }
        return this;
    }

    /**
     * Hides title, message and button until they are set again.
     */
    public MyAlertDialog setGone() {
        // Before builder the views do not exist yet, so only the flags are reset.
        if (lLayout_bg != null) {
            txt_title.setVisibility(View.GONE);
            txt_msg.setVisibility(View.GONE);
            btn_pos.setVisibility(View.GONE);
            img_line.setVisibility(View.GONE);
        }
        showTitle = false;
        showMsg = false;
        showPosBtn = false;
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        showTitle = true;
        // A null or empty title still counts as set and shows the default text.
        txt_title.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        showMsg = true;
        // A null message becomes empty text, but the message view is still shown.
        txt_msg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    /**
     * The listener runs on click; it has to dismiss the dialog itself if it should close.
     */
    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_pos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        // The wrapper keeps a null listener from crashing; the button then does nothing and the
        // dialog stays open.
        btn_pos.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return this;
    }

    private void setLayout() {
        // Without a title or a message the dialog would be blank, so the default title is shown.
        if (!showTitle && !showMsg) {
            txt_title.setText("提示");
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }
        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }
        img_line.setVisibility(View.VISIBLE);
        // No button was set, so the button gets the default text and a listener that only
        // dismisses.
        if (!showPosBtn) {
            btn_pos.setText("确定");
            btn_pos.setOnClickListener(v -> dialog.dismiss());
        }
        btn_pos.setVisibility(View.VISIBLE);
    }

    public void show() {
        // setLayout only ever makes parts visible, so a part from an earlier show stays visible
        // unless setGone hides it first.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing if builder never ran or the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
