/*
 * Splash screen that, 1500 ms after it is created or restarted, opens MainActivity for a logged-in
 * user or LoginActivity otherwise, then finishes. While it waits, it fetches the server's
 * encryption switch into DataCollectionTableManager and asks TaskManager for several code lists,
 * passing null callbacks. The timer field is shared between startMainActivity and onStop, which
 * cancels a pending jump when the screen stops. getXzCode refreshes the local Xzcode table from
 * the network unless more than 3000 rows are already stored, and saveXzcodeDb inserts or updates
 * rows by cfrcode on a background thread.
 */
package com.lorvotro.gxlinmu.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.EncryptResp;
import com.lorvotro.gxlinmu.modle.XzcodeResponse;
import com.lorvotro.gxlinmu.modle.task.Xzcode;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.CustomerConsumer;
import com.lorvotro.gxlinmu.network.CustomerThrowableConsumer;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    private Timer timer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The jump is scheduled before any request starts, so it fires after 1500 ms whether or
        // not those requests have finished.
        startMainActivity();
        getEncryptNet();

        // Null callbacks mean none of these results are awaited or used here.
        TaskManager.getInstance().getAllXzdwList(null);
        TaskManager.getInstance().getAll12XzdwList(null);
        TaskManager.getInstance().getYibanAllBasicCodeList(null);
        TaskManager.getInstance().getXiaoeAllBasicCodeList(null);
        TaskManager.getInstance().get12AllBasicCodeList(null);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the pending task from opening another screen while this one is stopped.
        // Nulling the field marks that nothing is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A cancelled Timer cannot take new tasks, so a fresh one is built here through
        // startMainActivity.
        startMainActivity();
    }


    /**
     * The TimerTask runs on the Timer's own thread, so startActivity and finish are called from
     * there after 1500 ms. The timer is cancelled when this screen stops and scheduled again
     * when it restarts.
     */
    private void startMainActivity() {
        TimerTask delayTask = new TimerTask() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
                // The login check runs when the task fires, not when it is scheduled, so a login
                // state that changes during the delay is still seen.
                if (!UserManager.getInstance().isLogin()) {
                    mainIntent = new Intent(WelcomeActivity.this, LoginActivity.class);
                }
                startActivity(mainIntent);
                // startActivity and finish are called from the Timer's thread, not the main
                // thread.
                finish();
            }
        };
        timer = new Timer();
        timer.schedule(delayTask, 1500);
    }

    /**
     * 获取加密状态
     */
    private void getEncryptNet() {
        UserModel.getInstance().getEncrypt(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                Gson gson = new Gson();
                EncryptResp encryptResp = gson.fromJson(result, EncryptResp.class);
                // Only a 200 code changes the setting. Any other code, or a failed request, leaves
                // the earlier value in place.
                if (encryptResp.getCode() == 200) {
                    //0：不启用 1：启用
                    if (encryptResp.getData().getEnableSecret().equals("0")) {
                        DataCollectionTableManager.getInstance().setEncryption(false);
                    } else {
                        DataCollectionTableManager.getInstance().setEncryption(true);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }


    private void getXzCode() {

        // Loads every stored Xzcode row just to decide from their count whether to fetch.
        List<Xzcode> xzcodeList = DbOperationHelper.queryAll(Xzcode.class);

        //如果数据库里面有数据,并且数据量大于3000,就不请求网络
        if (!CommonUtils.isCollectionEmpty(xzcodeList) && xzcodeList.size() > 3000) {
            return;
        }
        getRepository().getXzCodeAll(getApplicationContext())
                .subscribe(new CustomerConsumer(new ApiCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        Gson gson = new Gson();
                        XzcodeResponse xzcodeResponse = gson.fromJson(result, XzcodeResponse.class);
                        // A null or empty data list, or any code other than 200, saves nothing.
                        if (xzcodeResponse.getCode() == 200 && xzcodeResponse.getData() != null && xzcodeResponse.getData().size() > 0) {
                            List<Xzcode> xzcodes = xzcodeResponse.getData();
                            //照存不误
                            saveXzcodeDb(xzcodes);
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                }), new CustomerThrowableConsumer());
    }

    private void saveXzcodeDb(List<Xzcode> xzcodes) {
        // Runs on its own thread because each row costs a lookup plus an insert or update, which
        // would otherwise block the caller.
        new Thread(() -> {
            for (Xzcode xzcode : xzcodes) {
                // cfrcode is the match key. A row that already exists is overwritten with the
                // server's values, so a cfrcode repeated in the list ends with the last entry's
                // values.
                Xzcode table = DbOperationHelper.queryOneByPrimaryKey(Xzcode.class, "cfrcode", xzcode.getCfrcode());
                //不存在，新增
                if (table == null) {
                    DbOperationHelper.insert(xzcode);
                } else {
                    //存在，更新
                    DbOperationHelper.updateByPrimaryKey(xzcode, "cfrcode", xzcode.getCfrcode());
                }
            }
        }).start();
    }
}
