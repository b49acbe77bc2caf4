/*
 * Checks for and installs app updates in three stages. search fetches and parses the version JSON
 * on a background thread, then posts back to the main thread to choose between a dialog, a toast
 * or silence. The dialog's confirm button starts download, which streams the APK to a file on
 * another thread and posts progress back. install then hands the finished file to the system
 * installer. All calls share one lazily built OkHttpClient and one main-looper Handler.
 */
package com.lorvotro.gxlinmu.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.DownloadDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update check. The update address answers GET with the latest version as JSON, either
 * bare or inside the usual envelope's "data":
 * {"versionCode":2,"versionName":"1.1","downloadUrl":"...apk","description":"..."}
 * ("url"/"apkUrl" and "content"/"updateLog"/"updateContent" are read too). A higher versionCode than the
 * installed one offers the download; the APK is saved under the app's files and handed to
 * the installer through FileProvider (authority "<package>.fileprovider").
 */
public class ApkUpdateTask {

    private static final String TAG = "ApkUpdateTask";

    /**
     * Every UI step (toasts, dialogs, progress) is posted through this handler because the network
     * work runs on plain threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads starting at once cannot build two clients. It allows 30 s
     * to connect and 60 s between reads.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Checks url for a newer version. isTipNoUpdate (asked by the user) also reports "已是最新版本"
     * and failures; the silent start-up check stays quiet unless there is an update.
     */
    public static void search(Context context, String url, boolean isTipNoUpdate) {
        // An empty address ends the check at once. A failure toast appears only when the user
        // asked for the check.
        if (TextUtils.isEmpty(url)) {
            if (isTipNoUpdate) {
                ToastUtil.showShort("检查更新失败");
            }
            return;
        }
        // Both values are computed on the calling thread before the worker starts. The APK address
        // later goes through the same Utils.getPicFullPath step in download.
        final String checkUrl = Utils.getPicFullPath(url);
        final int currentCode = getVersionCode(context);
        // Any exception on the worker, such as a timeout or malformed JSON, is logged and leaves
        // info null, which search reports as a failed check.
        new Thread(() -> {
            VersionInfo info = null;
            try {
                info = fetchVersion(checkUrl);
            } catch (Exception e) {
                Log.e(TAG, "search: ", e);
            }
            final VersionInfo result = info;
            mainHandler.post(() -> {
                // There are three outcomes. Null means the check failed. A higher versionCode with
                // a non-empty download address opens the dialog. Anything else counts as up to
                // date. Example: installed 3 and server 4 with an address shows the dialog, while
                // server 3 toasts 已是最新版本 only when isTipNoUpdate is set.
                if (result == null) {
                    if (isTipNoUpdate) {
                        ToastUtil.showShort("检查更新失败");
                    }
                } else if (result.versionCode > currentCode && !TextUtils.isEmpty(result.downloadUrl)) {
                    showUpdateDialog(context, result);
                } else if (isTipNoUpdate) {
                    ToastUtil.showShort("已是最新版本");
                }
            });
        }).start();
    }

    /**
     * If the package cannot be found this returns 0, so any server versionCode above 0 then counts
     * as newer.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Returns null for a non-successful status, a missing body, a top level that is not an object,
     * or an object without versionCode. I/O errors propagate to search, and try-with-resources
     * closes the response on every path.
     */
    private static VersionInfo fetchVersion(String url) throws IOException {
        Request request = new Request.Builder().url(url).header("Accept", "application/json").build();
        try (Response response = getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JsonElement element = JsonParser.parseString(body.string());
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            // The envelope is unwrapped only when data is itself an object. A bare version object,
            // or an envelope whose data is a string or array, is read from the top level.
            if (object.has("data") && object.get("data").isJsonObject()) {
                object = object.getAsJsonObject("data");
            }
            if (!object.has("versionCode")) {
                return null;
            }
            VersionInfo info = new VersionInfo();
            // getAsInt throws when the value cannot be read as an int. search catches that and
            // treats it as a failed check.
            info.versionCode = object.get("versionCode").getAsInt();
            info.versionName = getString(object, "versionName");
            // The first non-empty value among the listed keys wins, in order. Missing keys yield
            // an empty string, never null.
            info.downloadUrl = firstOf(object, "downloadUrl", "url", "apkUrl");
            info.description = firstOf(object, "description", "content", "updateLog", "updateContent");
            return info;
        }
    }

    /**
     * Tries the keys from left to right. Example: with downloadUrl "" and url "a.apk" it returns
     * "a.apk". If no key has a value it returns "".
     */
    private static String firstOf(JsonObject object, String... keys) {
        for (String key : keys) {
            String value = getString(object, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key and a JSON null both map to "". An object value makes getAsString throw,
        // and that reaches search's catch.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static void showUpdateDialog(Context context, VersionInfo info) {
        // Skips the dialog if the result arrives after the activity began finishing, because
        // showing a window for a finishing activity can fail.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Example: versionName "1.1" and description "Fixes" give 发现新版本 1.1, a line break, then
        // Fixes. Empty parts are left out.
        String message = "发现新版本" + (TextUtils.isEmpty(info.versionName) ? "" : " " + info.versionName);
        if (!TextUtils.isEmpty(info.description)) {
            message += "\n" + info.description;
        }
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    dialog.dismiss();
                    download(context, info);
                })
                .setNegativeButton("以后再说", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void download(Context context, VersionInfo info) {
        DownloadDialog downloadDialog = new DownloadDialog(context);
        downloadDialog.show();
        downloadDialog.setProgress(0);
        downloadDialog.setTipTextView("正在下载新版本");
        // Prefers the app-specific external files directory and falls back to internal files when
        // external storage is unavailable.
        File dir = context.getExternalFilesDir(null) != null
                ? new File(context.getExternalFilesDir(null), "apk") : new File(context.getFilesDir(), "apk");
        // The name carries the versionCode, for example update_4.apk, so a repeat download of the
        // same version overwrites the earlier file.
        File apkFile = new File(dir, "update_" + info.versionCode + ".apk");
        String url = Utils.getPicFullPath(info.downloadUrl);
        new Thread(() -> {
            // Progress callbacks run on the worker, so each value is posted to the main thread
            // before it touches the dialog.
            boolean ok = writeApk(url, apkFile, progress -> mainHandler.post(() -> downloadDialog.setProgress(progress)));
            mainHandler.post(() -> {
                // Checks isShowing first, since the dialog may already have been closed.
                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                if (ok) {
                    install(context, apkFile);
                } else {
                    ToastUtil.showShort("下载失败");
                }
            });
        }).start();
    }

    /**
     * Called on the download thread with percentages from 0 to 100.
     */
    private interface ProgressListener {
        void onProgress(int percent);
    }

    /**
     * Creates the parent directory if it is missing, then streams the body into apkFile in 8 KB
     * chunks. Any I/O failure deletes the partial file and returns false.
     */
    private static boolean writeApk(String url, File apkFile, ProgressListener listener) {
        File dir = apkFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // contentLength is -1 when the server sends no length. In that case no percentages are
            // reported until the final 100.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Computed in long arithmetic before the division. Example: 4,096,000 of
                        // 8,192,000 bytes gives 50. Only changes are reported, so at most 101
                        // values are posted.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            listener.onProgress(percent);
                        }
                    }
                }
            }
            // Sent after the streams close, so the bar reaches 100 even when the length was
            // unknown.
            listener.onProgress(100);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "download: ", e);
            // Removes the partial file so that an incomplete APK is not left behind.
            apkFile.delete();
            return false;
        }
    }

    /**
     * Opens the system installer for the downloaded APK.
     */
    private static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "install: ", e);
            ToastUtil.showShort("安装失败");
        }
    }

    /**
     * When fetchVersion builds this record, the string fields are never null, because getString
     * and firstOf return "" for absent keys.
     */
    private static class VersionInfo {
        int versionCode;
        String versionName;
        String downloadUrl;
        String description;
    }
}
