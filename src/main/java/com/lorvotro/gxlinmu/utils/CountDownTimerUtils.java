/*
 * Counts down on a TextView. Each tick disables it and shows the whole seconds left, and onFinish
 * restores the retry text and re-enables it.
 */
package com.lorvotro.gxlinmu.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Disables the SMS-code button and shows the seconds left until it can be used again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors, so 59,999 ms left shows 59.
        mTextView.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
