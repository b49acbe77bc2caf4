/*
 * Confirmation screen whose every exit (title-bar back row, home button and system back key) goes
 * through the single backHome routine rather than the default back behaviour.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;

/**
 * Shown after an application was submitted; going back returns to the home screen and closes
 * the application screens above it.
 */
public class SubmitSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout llLeft = findViewById(R.id.ll_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> backHome());
        tvTitle.setText("提交成功");
        findViewById(R.id.tv_back_home).setOnClickListener(v -> backHome());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_submit_success;
    }

    /**
     * Without this override the back key would pop only this screen and reveal whatever screen
     * lies beneath it.
     */
    @Override
    public void onBackPressed() {
        backHome();
    }

    private void backHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes the activities stacked above an existing MainActivity in this task,
        // and SINGLE_TOP hands the intent to that instance through onNewIntent instead of
        // recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Still needed when no MainActivity was in the stack, since a new one is then started
        // above this screen.
        finish();
    }
}
