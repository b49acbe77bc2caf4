package com.lorvotro.gxlinmu.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout through its Builder:
 * new Builder(ctx).setView(layoutId).setWidthAndHeight(w, h)...create(). The ViewInterface gets the
 * inflated view once, at create, to wire its buttons.
 */
public class CommonPopupWindow extends PopupWindow {
    private final Context mContext;
    private View mPopupView;

    /**
     * Called once with the inflated content and the layout it came from.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Finds a view inside the popup content.
     */
    public <T extends View> T findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    private void apply(Builder builder) {
        mPopupView = LayoutInflater.from(mContext).inflate(builder.layoutResId, null);
        setContentView(mPopupView);
        setWidth(builder.width != 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(builder.height != 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // A background is needed for outside touches to reach the window; focusable lets the back
        // key and outside taps close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        setFocusable(builder.outsideTouchable);
        if (builder.listener != null) {
            builder.listener.getChildView(mPopupView, builder.layoutResId);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private int animationStyle;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The content layout.
         */
        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /**
         * Size in px or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Whether a tap outside (or the back key) closes the popup.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            popupWindow.apply(this);
            return popupWindow;
        }
    }
}
