// Stand-in for LFilePicker (not served): LFilePicker.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;
import com.leon.lfilepickerlibrary.utils.Constant;

/**
 * Builder that opens the file picker; the chosen paths come back in onActivityResult as the String
 * ArrayList extra Constant.RESULT_INFO.
 */
public class LFilePicker {

    private Activity mActivity;
    private int mRequestCode;
    private String mBackgroundColor;
    private boolean mMutilyMode = true;
    private String mTitle;
    private String mTitleColor;
    private String mAddText;
    private String[] mFileFilter;

    public LFilePicker withActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    /**
     * Title bar colour, e.g. "#48b789".
     */
    public LFilePicker withBackgroundColor(String color) {
        this.mBackgroundColor = color;
        return this;
    }

    /**
     * Several files (true) or one.
     */
    public LFilePicker withMutilyMode(boolean isMutily) {
        this.mMutilyMode = isMutily;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public LFilePicker withTitleColor(String color) {
        this.mTitleColor = color;
        return this;
    }

    /**
     * Text of the confirm button.
     */
    public LFilePicker withAddText(String text) {
        this.mAddText = text;
        return this;
    }

    /**
     * File name endings to list, e.g. ".pdf".
     */
    public LFilePicker withFileFilter(String[] arrs) {
        this.mFileFilter = arrs;
        return this;
    }

    public void start() {
        if (mActivity == null) {
            throw new IllegalStateException("withActivity must be called before start");
        }
        Intent intent = new Intent(mActivity, LFilePickerActivity.class);
        intent.putExtra(Constant.TITLE, mTitle);
        intent.putExtra(Constant.TITLE_COLOR, mTitleColor);
        intent.putExtra(Constant.BACKGROUND_COLOR, mBackgroundColor);
        intent.putExtra(Constant.MUTILY_MODE, mMutilyMode);
        intent.putExtra(Constant.ADD_TEXT, mAddText);
        intent.putExtra(Constant.FILE_FILTER, mFileFilter);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
