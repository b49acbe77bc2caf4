/*
 * Builds and caches Retrofit clients in static fields: one for the 100 second timeout, one for
 * every other timeout, and one that uses the RxJava2 adapter. Each is built on its first request
 * and then returned as is, so later baseUrl and timeout arguments are ignored until reset clears
 * all five fields. Every OkHttp client adds JSON headers, the current user token and a type header
 * to each request. The base URL comes from a stored custom link unless the caller marks the URL as
 * external.
 */
package com.lorvotro.gxlinmu.network;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.UserManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工具类
 *
 */

public class RetrofitUtils {

    /**
     * Default Retrofit, built on the first call whose checked timeout is exactly 100.
     */
    private static Retrofit retrofit;

    /**
     * Shared by every timeout other than 100, so the first such call fixes its timeout: a call
     * with 600 followed by one with 30 both get the 600 second client.
     */
    private static Retrofit retrofitTask;

    private static Retrofit retrofitCache;

    private static OkHttpClient okHttpClient;

    private static OkHttpClient okHttpClientTask;

    private RetrofitUtils() {

    }

    public static Retrofit newInstance(String baseUrl) {

        return newInstance(baseUrl, false);
    }

    public static Retrofit newInstance(String baseUrl, boolean isExternalLink) {

        return newInstance(baseUrl, 100, isExternalLink);
    }

    public static Retrofit newInstance(String baseUrl, int timeOut) {

        return newInstance(baseUrl, timeOut, false);
    }

    public static Retrofit newInstance(String baseUrl, int timeOut, boolean isExternalLink) {

        return newInstance(baseUrl, timeOut, null, isExternalLink);
    }

    /**
     * Negative timeouts become 100 first, so newInstance(url, -1) returns the default instance.
     * Every caller in this class passes null for headerMaps.
     */
    private static Retrofit newInstance(String baseUrl, int timeOut, ArrayMap<String, String> headerMaps,
                                        boolean isExternalLink) {

        timeOut = checkTimeout(timeOut);

        if (timeOut == 100) {

            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .client(getBuilder(timeOut, headerMaps))
                        .baseUrl(getBaseUrl(baseUrl, isExternalLink))
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }

            return retrofit;
        } else {
            if (retrofitTask == null) {
                retrofitTask = new Retrofit.Builder()
                        .client(getBuilderTask(timeOut, headerMaps))
                        .baseUrl(getBaseUrl(baseUrl, isExternalLink))
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
            }

            return retrofitTask;
        }

    }

    private static OkHttpClient getBuilderTask(int timeOut, ArrayMap<String, String> headerMaps) {

        if (okHttpClientTask == null) {
            okHttpClientTask = setOkHttpClient(timeOut, headerMaps);
        }
        return okHttpClientTask;
    }

    public static OkHttpClient getBuilder(int timeOut, ArrayMap<String, String> headerMaps) {

        if (okHttpClient == null) {
            okHttpClient = setOkHttpClient(timeOut, headerMaps);
        }
        return okHttpClient;
    }



    /**
     * Timeouts are in seconds and apply equally to connect, write and read. The interceptor runs
     * per request, so the token is read fresh each time rather than captured when the client is
     * built.
     */
    private static OkHttpClient setOkHttpClient(int timeOut, final ArrayMap<String, String> headerMaps) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request oldRequest = chain.request();
                    Request.Builder requestBuilder = oldRequest.newBuilder();
                    if (headerMaps != null) {
                        for (Map.Entry<String, String> stringStringEntry : headerMaps.entrySet()) {
                            requestBuilder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                        }
                    }
                    requestBuilder.addHeader("Content-Type", "application/json");
                    requestBuilder.addHeader("Accept", "application/json");
                    // A missing token is sent as an empty Token header rather than left out.
                    String token = UserManager.getInstance().getToken();
                    if (token == null){
                        token = "";
                    }
                    requestBuilder.addHeader("Token", token);
                    requestBuilder.addHeader("type", "app");
                    Request newRequest = requestBuilder.build();
                    return chain.proceed(newRequest);
                });
        return builder.build();
    }

    /**
     * Reuses the default OkHttp client, so it carries the same headers and whatever timeout that
     * client was first built with. Only this instance uses the RxJava2 call adapter.
     */
    public static Retrofit newCacheInstance(String baseUrl, boolean isExternalLink) {

        if (retrofitCache == null) {

            retrofitCache = new Retrofit.Builder()
                    .client(getBuilder(checkTimeout(100), null))
                    .baseUrl(getBaseUrl(baseUrl, isExternalLink))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

        }

        return retrofitCache;
    }

    public static Retrofit newCacheInstance(String baseUrl) {
        return newCacheInstance(baseUrl, false);
    }

    /**
     * Example: with a stored custom_link, newInstance(url) ignores url and uses the stored link,
     * while with isExternalLink true, url is always used. A missing or empty stored value falls
     * back to baseUrl.
     */
    private static String getBaseUrl(String baseUrl, boolean isExternalLink) {
        if (isExternalLink) {
            return baseUrl;
        }
        String custom_link = (String)MySharedPreference.get("custom_link","");
        if (null==custom_link||0==custom_link.length()) {
            return baseUrl;
        } else {
            return custom_link;
        }
    }

    /**
     * Cached instances keep the base URL and timeout they were built with, so a changed custom
     * link takes effect only after this runs and the next newInstance call rebuilds them.
     */
    public static void reset() {
        retrofit = null;
        retrofitTask = null;
        retrofitCache = null;
        okHttpClient = null;
        okHttpClientTask = null;
    }

    private static int checkTimeout(int timeOut) {

        return timeOut < 0 ? 100 : timeOut;
    }

}
