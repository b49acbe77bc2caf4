/*
 * Checks connectivity through ConnectivityManager, tests URL shape with a regex, and converts
 * request exceptions into user-facing messages. getHttpExceptionMsg dispatches on exception type.
 * HTTP errors, whether thrown directly by retrofit2 or found inside an RxJava 2 CompositeException
 * from the adapter library, go to two parallel helpers that return a detail and a message with the
 * status code. Side effects live in those helpers and exceptionTip: a 401 broadcasts
 * action.token.invalid, and a stream cut off mid-connection resets RetrofitUtils. Every branch
 * except ConnectException writes a WriteLog line.
 */
package com.lorvotro.gxlinmu.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.utils.BroadCastManager;
import com.lorvotro.gxlinmu.utils.WriteLog;

import io.reactivex.exceptions.CompositeException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.HttpException;

public class NetWorkUtils {
    /**
     * False when there is no active network; an active but unavailable network also counts as
     * disconnected.
     */
    public static boolean isNetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null) && (networkInfo.isAvailable());
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 1 is ConnectivityManager.TYPE_WIFI, the constant getNetName uses by name.
            return (networkInfo != null) && (networkInfo.getType() == 1);
        } else {
            return false;
        }
    }

    public static boolean is3gConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 0 is ConnectivityManager.TYPE_MOBILE.
            return (networkInfo != null) && (networkInfo.getType() == 0);
        } else {
            return false;
        }
    }

    public static String getNetName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Any other active type, such as Ethernet, or no active network gives UNKNOWN.
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" :
                    (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? "Cellular" : "UNKNOWN");
        } else {
            return "UNKNOWN";
        }
    }

    public static boolean isLinkAvailable(String url) {
        String regex = "^(http://|https://)?((?:[A-Za-z0-9]+-[A-Za-z0-9]+|[A-Za-z0-9]+)\\.)+([A-Za-z]+)[/\\?\\:]?.*$";
        Pattern pat = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pat.matcher(url);
        return matcher.matches();
    }

    /**
     * The result is never null. It is empty only when an unmatched exception has a null message,
     * which BaseSubscriber guards against.
     */
    public static String getHttpExceptionMsg(Throwable e) {

        String msg = "";
        // Returns at once without logging. This exact text is what BaseSubscriber matches to
        // replay its offline cache.
        if (e instanceof ConnectException) {
            msg = "网络断开,请连接网络!";
            return msg;
        } else if (e instanceof HttpException) {
            // The helper always returns at least two entries: index 0 is a detail for the log and
            // index 1 is the message shown.
            List<String> msgList = disposeHttpException(e);
            WriteLog.getInstance().writeContent("接口请求失败 " + msgList.get(1) + " " + msgList.get(0)+" msg:" + e.getMessage(), null);
            return msgList.get(1);
        } else if (e instanceof CompositeException) {
            msg = "网络错误";
            List<Throwable> throwableList = ((CompositeException) e).getExceptions();
            for (Throwable throwable : throwableList) {
                if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                    List<String> msgList = disposeHttpException2(throwable);
                    WriteLog.getInstance().writeContent("接口请求失败 " + msgList.get(1) + " " + msgList.get(0)+" msg:" + e.getMessage(), null);
                    return msgList.get(1);
                }
            }
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时!";
        } else if (e instanceof UnknownHostException) {
            msg = "网络错误!";
        } else if (e instanceof FileNotFoundException) {
            msg = "文件找不到!";
        } else {
            // Unmatched types are classified by their message text alone.
            msg = exceptionTip(e.getMessage());
        }
        WriteLog.getInstance().writeContent("接口请求失败 " + msg+ " msg:" + e.getMessage(), null);
        return msg;
    }
    /**
     * Checks run in order, so a message that mentions JSON returns the parse-error text even if it
     * also contains the stream text, and then no reset happens.
     */
    private static String exceptionTip(String msg) {
        if (msg == null) {
            return "";
        }
        if (msg.contains("json") || msg.contains("Json") || msg.contains("JSON")) {
            return "解析异常";
        } else if (msg.contains("unexpected end of stream on Connection")) {
            RetrofitUtils.reset();  //服务器中断请求，需要重置
            return "网络中断,稍后重试";
        } else {
            return "网络错误,稍后重试";
        }
    }
    /**
     * Builds [detail, shown message]. A 500 with body {"message":"X"} gives [the response's
     * toString, X(错误码:500)]. A 404 gives the default text with (错误码:404) for both entries. If
     * reading or parsing the body throws, any detail already added stays, msg keeps its default,
     * and the code stays set because it was read before the switch.
     */
    private static List<String> disposeHttpException(Throwable e) {
        String msg = "服务器异常，稍后重试";
        List<String> msgList = new ArrayList<>();
        int code = 0;
        try {
            HttpException httpException = ((HttpException) e);
            code = httpException.response().code();
            switch (httpException.response().code()) {
                // 400 has no break and shares the 500 handling.
                case 400:
                    //服务端错误
                case 500: {
                    String error = httpException.response().toString();
                    msgList.add(error);
                    // string() consumes the error body, so it can be read only once. A non-JSON
                    // body makes JSONObject throw into the catch, and a JSON body without message
                    // leaves the default text.
                    String errorBody = httpException.response().errorBody().string();
                    String errorMsg = new JSONObject(errorBody).optString("message");
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msg = errorMsg;
                    }
                }
                break;
                case 401: {
                    msg = "登录失效，请重新登录";
                    //发待发广播
                    Intent intent = new Intent("action.token.invalid");
                    // Each handled 401 sends one broadcast, so converting the same error twice
                    // broadcasts twice.
                    BroadCastManager.getInstance().sendBroadCast(BaseApplication.getAppContext(), intent);
                }
                break;
                case 504: {
                    String error = httpException.response().toString();
                    if (error != null) {
                        msgList.add(error);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        // Pads index 0 with the shown message for 401, other codes and early failures, so index 1
        // always exists.
        if (msgList.size() == 0) {
            msgList.add(msg);
        }
        // The code stays 0 only if reading the response failed before assignment, for example when
        // response() is null; then no code suffix is added.
        if (code == 0) {
            msgList.add(msg);
        } else {
            msgList.add(msg + "(错误码:" + code + ")");
        }
        return msgList;
    }
    /**
     * Same logic as disposeHttpException, repeated because the adapter library's HttpException
     * cannot be cast to retrofit2.HttpException.
     */
    private static List<String> disposeHttpException2(Throwable e) {
        String msg = "服务器异常，稍后重试";
        List<String> msgList = new ArrayList<>();
        int code = 0;
        try {
            com.jakewharton.retrofit2.adapter.rxjava2.HttpException httpException = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e);
            code = httpException.response().code();
            switch (httpException.response().code()) {
                case 400:
                    //服务端错误
                case 500: {
                    String error = httpException.response().toString();
                    msgList.add(error);
                    String errorBody = httpException.response().errorBody().string();
                    String errorMsg = new JSONObject(errorBody).optString("message");
                    if (!TextUtils.isEmpty(errorMsg)) {
                        msg = errorMsg;
                    }
                }
                break;
                case 401: {
                    msg = "登录失效，请重新登录";
                    //发待发广播
                    Intent intent = new Intent("action.token.invalid");
                    BroadCastManager.getInstance().sendBroadCast(BaseApplication.getAppContext(), intent);
                }
                break;
                case 504: {
                    String error = httpException.response().toString();
                    if (error != null) {
                        msgList.add(error);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        if (msgList.size() == 0) {
            msgList.add(msg);
        }
        if (code == 0) {
            msgList.add(msg);
        } else {
            msgList.add(msg + "(错误码:" + code + ")");
        }
        return msgList;
    }
}
