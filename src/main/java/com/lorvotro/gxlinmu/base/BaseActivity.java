/*
 * Common base for the app's activities. onCreate registers the activity with ActivityCollector,
 * inflates the layout id the subclass supplies, binds views with ButterKnife and registers a
 * receiver for "action.token.invalid"; onDestroy undoes each of these. On that broadcast the
 * stored user info is deleted and MainActivity is started with a "toLogin" extra. The class also
 * holds lazily created, reused UI pieces (one loading dialog, one download progress dialog, one
 * toast) and helpers for mu/hectare conversion, dynamic form items, coordinate checks and loading
 * administrative-division lists with an offline cache fallback.
 */
package com.lorvotro.gxlinmu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.activity.WelcomeActivity;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.cache.Repository;
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.service.ApkUpdateTask;
import com.lorvotro.gxlinmu.utils.ActivityCollector;
import com.lorvotro.gxlinmu.utils.BroadCastManager;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;
import com.lorvotro.gxlinmu.utils.DateUtils;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.ObjectCallBack;
import com.lorvotro.gxlinmu.utils.SystemUtils;
import com.lorvotro.gxlinmu.utils.TaskManager;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.CommonLoadingDialog;
import com.lorvotro.gxlinmu.view.DateTimePickDialogUtil;
import com.lorvotro.gxlinmu.view.DownloadDialog;
import com.lorvotro.mapview.config.Property;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder unbinder;
    private DownloadDialog downProgress;
    /**
     * Starts as an empty disposable, so onPause can dispose it even before a subclass assigns a
     * real subscription; anything stored here ends when the activity pauses.
     */
    protected Disposable disposable = Disposables.empty();

    protected Repository getRepository() {
        return ((BaseApplication) getApplication()).getRepository();
    }


    private CommonLoadingDialog dialogLoading;

    /**
     * Reuses one dialog; if it is already showing it is dismissed and shown again with the new
     * hint. Back and outside taps cannot close it, so every path must end in dismissLoadingDialog.
     */
    public void showLoadingDialog(String hint) {
        if (dialogLoading == null) {
            dialogLoading = new CommonLoadingDialog(this);
        }
        if (dialogLoading.isShowing()) {
            dialogLoading.dismiss();
        }
        dialogLoading.setCancelable(false);
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.show(hint);
    }

    public void dismissLoadingDialog(){
        if (dialogLoading!=null&&dialogLoading.isShowing()){
            dialogLoading.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.addActivity(this);
        setContentView(getContentLayoutId());
        // Clears the window background drawable, so the inflated layout has to paint its own
        // background.
        getWindow().setBackgroundDrawable(null);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        BroadCastManager.getInstance().registerReceiver(this, broadcastReceiver, "action.token.invalid");
    }

    protected abstract int getContentLayoutId();


    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it; trim also strips trailing NUL
     * characters. Returns null when the file cannot be read, since errors are only printed.
     */
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if(!TextUtils.isEmpty(processName)){
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if(reader!=null){
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }


    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        cancelToast();
        mToast = null;
        BroadCastManager.getInstance().unregisterReceiver(this, broadcastReceiver);
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    private android.widget.Toast mToast;

    /**
     * Reuses a single Toast, so a new message replaces the text of the current one instead of
     * queueing another.
     */
    public void showToast(String msg) {
        if (mToast == null) {
            mToast = android.widget.Toast.makeText(mContext, msg, android.widget.Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    protected void checkAppUpdate(boolean isTipNoUpdate) {
        // Asks for the install-packages permission before the update search; the endpoint comes
        // from the "updateApi" property.
        SystemUtils.requiresPermission("android.permission.REQUEST_INSTALL_PACKAGES", BaseActivity.this);
        ApkUpdateTask.search(mContext, Property.getProperty(getApplicationContext(), "updateApi"), isTipNoUpdate);
    }


    /**
     * 查询应用程序需要的权限
     */
    public boolean requiresPermission() {
        // Returns true only when all seven permissions are granted and location is on. If any
        // permission is missing it requests them with request code 1 and returns false, so the
        // result arrives later through the permission callback. If location is off, a toast asks
        // the user to enable it.
        List<String> permList = new ArrayList<String>();
        permList.add("android.permission.READ_EXTERNAL_STORAGE");
        permList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permList.add("android.permission.ACCESS_COARSE_LOCATION");
        permList.add("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        permList.add("android.permission.ACCESS_FINE_LOCATION");
        permList.add("android.permission.READ_PHONE_STATE");
        permList.add("android.permission.CAMERA");
        String[] perms = permList.toArray(new String[permList.size()]);
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (Utils.isOPenGps(this)) {

            } else {
                ToastUtil.showShort("请打开位置信息");
                return false;
            }
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "请同意以下权限\n您的位置和存储权限", 1, perms);
        }
        return false;
    }

    /**
     * Converts at 15 mu per hectare. Null or empty input gives "", and zero gives "0". For
     * example, isMu true with "30" gives 30 / 15 = 2 at 4 decimals, and isMu false with "2" gives
     * 30 at 1 decimal. Non-numeric text makes parseDouble throw NumberFormatException.
     */
    protected String swapMu(boolean isMu, String valueStr) {
        if (valueStr == null || valueStr.length() == 0) {
            return "";
        }
        // Strips the dot only when the first dot is the last character, as in "12." typed
        // mid-entry, which becomes "12". A lone "." becomes empty and returns "".
        if (valueStr.contains(".") && valueStr.indexOf(".") == (valueStr.length() - 1)) {
            valueStr = valueStr.substring(0, (valueStr.length() - 1));
            if (valueStr.length() == 0) {
                return "";
            }
        }
        double value = Double.parseDouble(valueStr);
        if (value == 0) {
            return "0";
        }
        if (isMu) {// 亩 换 公顷
            return Utils.conductDecimal(value / 15.0, 4);
        } else {// 公顷 换 亩
            double d = value * 15;
            return Utils.conductDecimal(d, 1);
        }
    }


    /**
     * 更新进度
     */
    protected void showProgress(int num) {
        // The dialog is created once and shown only if it is hidden, so repeated calls just move
        // the progress value.
        if (downProgress == null) {
            downProgress = new DownloadDialog(this);
        }
        if (!downProgress.isShowing()) {
            downProgress.show();
        }
        downProgress.setProgress(num);
    }

    protected void showProgress(int num, String tip) {
        if (downProgress == null) {
            downProgress = new DownloadDialog(this);
        }
        // The tip is set after showProgress, so the dialog already exists and is visible.
        showProgress(num);
        downProgress.setTipTextView(tip);
    }


    protected void dissProgress() {
        if (downProgress != null && downProgress.isShowing()) {
            downProgress.dismiss();
        }
    }


    /**
     * Builds one form field. The required flag is stored as "1" or "0", and the database field
     * name is set only when non-empty. Without an explicit zdType, content longer than 100
     * characters selects "input_multi", otherwise "input".
     */
    protected DynamicFormItemBean newItemView(String zdMc, String content, String zdType, String zdDbBm, boolean isRequired, int type) {
        DynamicFormItemBean bean = new DynamicFormItemBean();
        bean.setZdMc(zdMc);
        bean.setType(type);
        if (isRequired) {
            bean.setIsRequired("1");
        } else {
            bean.setIsRequired("0");
        }
        bean.setContent(content);
        if (zdDbBm != null && zdDbBm.length() > 0) {
            bean.setZdDbBm(zdDbBm);
        }
        if (TextUtils.isEmpty(zdType)) {
            if (content != null && content.length() > 100) {
                bean.setZdType("input_multi");
            } else {
                bean.setZdType("input");
            }
        } else {
            bean.setZdType(zdType);
        }
        // For multi-image upload fields the content is treated as the stored string of local file
        // paths.
        if (bean.getZdType().equals("upload_img_multi")) {
            bean.setLocalFilePathsStr(content);
        }
        // Runs after zdType is final, so the integer type is derived from the chosen string.
        DataCollectionTableManager.getInstance().setZdTypeInt(bean);
        return bean;
    }


    /**
     * 选择日期弹框
     *
     * @param editText
     */
    protected void showDateDialog(TextView editText, DynamicFormItemBean itemBean) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //在此处初始化日期选择控件，获取当前系统日期
        String currDay = sdf.format(new Date());
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this, DateUtils.getRecentlyData(currDay, 91), "yyyy-MM-dd");
        // When a date is picked the text view shows it, and the same text is copied into
        // itemBean's content if one was given.
        dateTimePicKDialog.dateTimePicKDialogListener(editText, () -> {
            if (itemBean != null) {
                itemBean.setContent(editText.getText().toString());
            }
        });
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // A WelcomeActivity context returns here with no logout and no redirect.
            if (context instanceof WelcomeActivity) {
                return;
            }
            UserManager.getInstance().deleteUserInfo();
            Intent mainIntent = new Intent(BaseActivity.this, MainActivity.class);
            mainIntent.putExtra("toLogin", "toLogin");
            startActivity(mainIntent);
        }

    };


    /**
     * Shows the loading dialog and fetches the divisions under parentCode. Both outcomes dismiss
     * the dialog.
     */
    public void getXingzhengData(String parentCode, ObjectCallBack editContentCallBack) {
        showLoadingDialog("加载中");
        UserModel.getInstance().getXingzhengDataNet(parentCode, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                dismissLoadingDialog();
                XingzhengBean bean = new Gson().fromJson(result, XingzhengBean.class);
                if (!bean.isSuccess()) {
                    ToastUtil.showShort(bean.getMessage());
                }
                // The callback still runs when the response reports failure, after the message is
                // toasted, and it receives whatever getData holds.
                editContentCallBack.editContentCallBack(bean.getData());
            }

            @Override
            public void onFailed(String errorMsg) {
                dismissLoadingDialog();
                // The offline fallback is chosen by matching this exact message text, so a change
                // in the network layer's wording would turn it into a plain toast.
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    conductNoNetXingzhengData(parentCode, editContentCallBack);
                } else {
                    ToastUtil.showShort(errorMsg);
                }
            }
        });

    }

    /**
     * 无网络时从本地缓存的行政单位中筛选出指定上级的下级单位
     *
     * @param parentCode
     */
    private void conductNoNetXingzhengData(String parentCode, ObjectCallBack editContentCallBack) {
        // Filters the locally cached full list down to the entries whose parent code equals
        // parentCode; an empty match passes an empty list. If the cache yields null, the callback
        // is never invoked.
        TaskManager.getInstance().getAllXzdwList(content -> {
            if (content == null) {
                return;
            }
            List<XingzhengBean.DataBean> allList = (List) content;
            List<XingzhengBean.DataBean> list = new ArrayList<>();
            for (XingzhengBean.DataBean bean : allList) {
                if (bean.getParentCode().equals(parentCode)) {
                    list.add(bean);
                }
            }
            editContentCallBack.editContentCallBack(list);
        });
    }


    /**
     * Empty input counts as valid. Otherwise the text needs a dot with exactly 8 digits after it,
     * and an integer part of 100 to 180 for longitude or 0 to 90 for latitude. For example,
     * "116.12345678" passes as longitude, "116.1234" fails, and "39.12345678" passes as latitude.
     */
    protected boolean isLatLonZhengze(EditText editText, boolean isLon) {
        if (editText.getText() == null || editText.getText().toString().length() == 0) {
            return true;
        }
        String[] arr = editText.getText().toString().split("\\.");
        if (arr.length < 2) {
            return false;
        }
        if (arr[1].length() != 8) {
            return false;
        }
        if (isLon) {
            if (Double.parseDouble(arr[0]) < 100 || Double.parseDouble(arr[0]) > 180) {
                return false;
            }
        } else {
            if (Double.parseDouble(arr[0]) < 0 || Double.parseDouble(arr[0]) > 90) {
                return false;
            }
        }
        return true;
    }


    protected void vibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //获取系统震动服务，震动200毫秒
        vibrator.vibrate(200);
    }


    protected void showErrTipDialog(String content) {
        // An empty or null message falls back to the title text. There is a single confirm button
        // that dismisses the dialog; the second button has an empty label and no listener.
        DialogUtil.createDefaultDialog(this, "提示", content == null || content.length() == 0 ? "提示" : content, "确定", dialog -> {
            dialog.dismiss();
        }, "", null);
    }
}
