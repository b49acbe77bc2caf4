/*
 * Wraps each REST call the app makes in one method on a lazily created singleton. A caller passes
 * request data and an ApiCallBack. The method builds a path relative to HOST_LORVOTRO, or to the
 * stored geoserver base URL, obtains an ApiService proxy, and subscribes a BaseSubscriber that
 * forwards the result to that callback. Requests run on a new thread and results are observed on
 * the Android main thread. Several methods pick their endpoint from the apply type stored in
 * MySharedPreference, so that value decides which variant is called. The one download method uses
 * a plain Retrofit Call instead of an Observable and writes the body to public Downloads storage.
 */
package com.lorvotro.gxlinmu.utils;

import android.os.Environment;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.modle.AddNoticeReq;
import com.lorvotro.gxlinmu.modle.AddProblemReq;
import com.lorvotro.gxlinmu.modle.AlterJobNameReq;
import com.lorvotro.gxlinmu.modle.AlterPwdReq;
import com.lorvotro.gxlinmu.modle.AlterSysNoticeReq;
import com.lorvotro.gxlinmu.modle.ApplyBean;
import com.lorvotro.gxlinmu.modle.ChengnuoReq;
import com.lorvotro.gxlinmu.modle.GaozhiReq;
import com.lorvotro.gxlinmu.modle.RegisterRequestBody;
import com.lorvotro.gxlinmu.modle.SmsCodeBody;
import com.lorvotro.gxlinmu.modle.UserSignReq;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.ApiService;
import com.lorvotro.gxlinmu.network.BaseSubscriber;
import com.lorvotro.gxlinmu.network.RequestBodyUtil;
import com.lorvotro.gxlinmu.network.RetrofitUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserModel {

    /**
     * Base URL that every relative path here is resolved against, except in the two geoserver
     * queries, which read their base from MySharedPreference. Retrofit requires the trailing
     * slash, so that relative paths such as "system/banner/listAll" are appended to it rather than
     * replacing the last segment.
     */
    private static final String HOST_LORVOTRO = "http://203.0.113.10:9002/";

    /**
     * Single shared instance, created on the first getInstance call. The class keeps no other
     * fields, so each method depends only on its arguments, MySharedPreference and
     * TaskManager.XZ_MAP.
     */
    private static UserModel instance;

    /**
     * Takes the class lock only when the first, unsynchronized check sees null, so later calls
     * skip locking. The second check inside the lock stops two threads that both saw null from
     * each constructing an instance.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            synchronized (UserModel.class) {
                if (instance == null) {
                    instance = new UserModel();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private UserModel() {

    }

    /**
     * Posts the registration body to "register". In every Observable-based method here,
     * subscribeOn(Schedulers.newThread()) runs the request on a fresh thread wherever it sits in
     * the chain. observeOn moves the BaseSubscriber callbacks to the main thread, so the
     * ApiCallBack may touch views.
     */
    public void userRegister(RegisterRequestBody registerRequestBody, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO)
                .create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(registerRequestBody), "register")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * GETs the configuration map. This method and the other fixed-URL list lookups pass the url
     * and false to BaseSubscriber's three-argument constructor, while the remaining calls use the
     * one-argument form.
     */
    public void getEncrypt(ApiCallBack callBack) {
        String url = "common/system/configMap";
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    public void getBanner(ApiCallBack callBack) {
        String url = "system/banner/listAll";
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    /**
     * Posts the SMS code request body to "sms/smsCode". The callback gets whatever BaseSubscriber
     * reports for that reply.
     */
    public void getSmscode(SmsCodeBody smsCodeBody, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO)
                .create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(smsCodeBody), "sms/smsCode")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Chooses between two PUT endpoints: isMM false sends the body to "system/user/updPwd/byCode",
     * and isMM true sends it to "system/user/updPwd". The same AlterPwdReq is serialized in both
     * cases, so the caller must fill the fields the chosen endpoint reads.
     */
    public void alterPwd(AlterPwdReq alterPwdReq, boolean isMM, ApiCallBack callBack) {
        String url = "system/user/updPwd/byCode";
        if (isMM) {
            url = "system/user/updPwd";
        }

        RetrofitUtils.newInstance(HOST_LORVOTRO)
                .create(ApiService.class)
                .doPut(RequestBodyUtil.getBody(alterPwdReq), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Builds a basic-code query whose path depends on the stored apply type. Example: apply type
     * "linNongXiaoE12", leiBie "A" and parentCode "B" give
     * "system/basicCode/small/list?basicType=A&parentCode=B&pilotFlag=1". "linNongXiaoE" gives
     * pilotFlag=0, and any other value uses "system/basicCode/list" with no pilotFlag.
     * String.format inserts the arguments verbatim, so a null argument becomes the text "null".
     */
    public void getBaseConditionDataNet(String leiBie, String parentCode, ApiCallBack callBack) {

        String applyType = MySharedPreference.getApplyType();
        String url;
        // equals is called on the literals, so a null apply type falls through to the last branch
        // without throwing.
        if ("linNongXiaoE".equals(applyType)) {
            url = String.format("system/basicCode/small/list?basicType=%s&parentCode=%s&pilotFlag=%s", leiBie, parentCode, "0");
        } else if ("linNongXiaoE12".equals(applyType)) {
            url = String.format("system/basicCode/small/list?basicType=%s&parentCode=%s&pilotFlag=%s", leiBie, parentCode, "1");
        } else {
            url = String.format("system/basicCode/list?basicType=%s&parentCode=%s", leiBie, parentCode);
        }

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Loads the whole basic-code list for the current apply type by delegating to one of three
     * fixed-URL methods. The pilotFlag mapping matches getBaseConditionDataNet: "linNongXiaoE"
     * gets 0, "linNongXiaoE12" gets 1, and anything else, null included, gets the general list.
     */
    public void getBaseConditionDataNet2(ApiCallBack callBack) {
        String applyType = MySharedPreference.getApplyType();
        if ("linNongXiaoE".equals(applyType)) {
            getXiaoeAllBasicCodeListNet(callBack);

        } else if ("linNongXiaoE12".equals(applyType)) {
            get12AllBasicCodeListNet(callBack);
        } else {
            getYibanAllBasicCodeListNet(callBack);
        }

    }

    /**
     * Only apply type "linNongXiaoE12" uses the pilot list. "linNongXiaoE" and every other value
     * share "system/xzdw/list". Example: xzcode "X1" in the default branch gives
     * "system/xzdw/list?parentCode=X1".
     */
    public void getXingzhengDataNet(String xzcode, ApiCallBack callBack) {
        String applyType = MySharedPreference.getApplyType();
        String url;
        if ("linNongXiaoE12".equals(applyType)) {
            url = String.format("system/xzdw/pilot/list?parentCode=%s", xzcode);
        } else {
            url = String.format("system/xzdw/list?parentCode=%s", xzcode);
        }

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Queries under the "public/api/v1" prefix with xzcode as xianBianMa. Unlike the system
     * endpoints, this path does not vary with the apply type.
     */
    public void getBianxianDataNet(String xzcode, ApiCallBack callBack) {
        String url = String.format("public/api/v1/bianxian?xianBianMa=%s", xzcode);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Same pattern as getBianxianDataNet, but passes xzcode as bianXianDw.
     */
    public void getGuikouDataNet(String xzcode, ApiCallBack callBack) {
        String url = String.format("public/api/v1/guikou?bianXianDw=%s", xzcode);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Sends five strings as query parameters in a fixed order. String.format places them by
     * position, so swapping two arguments at the call site swaps the parameters on the wire
     * without any error.
     */
    public void getXujiNet(String xiongjing, String zhushu, String xzcode, String qiyuan, String shuzhong, ApiCallBack callBack) {
        String url = String.format("api/v1/app/caifazheng/xuji?xiongjing=%s&zhushu=%s&xzcode=%s&qiyuan=%s&shuzhong=%s", xiongjing, zhushu, xzcode, qiyuan, shuzhong);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Sends the ApplyBean by PUT to "felling/license/", and the trailing slash is part of the path
     * sent. applyPostNet POSTs the same type to "felling/license/normal".
     */
    public void applyAlterNet(ApplyBean applyBean, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPut(RequestBodyUtil.getBody(applyBean), "felling/license/")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Creates by POST to "felling/license/normal". applyXiaoeCaifaNet posts the same ApplyBean
     * type to "felling/license/small", so the caller picks the method whose path the server
     * expects.
     */
    public void applyPostNet(ApplyBean applyBean, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(applyBean), "felling/license/normal")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Posts the AddNoticeReq body to "system/userNotice".
     */
    public void addNoticeNet(AddNoticeReq addNoticeReq, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(addNoticeReq), "system/userNotice")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * alterProblemNet and addProblemNet send the same AddProblemReq to "system/faq" and differ
     * only in the HTTP verb: PUT here, POST in addProblemNet.
     */
    public void alterProblemNet(AddProblemReq addNoticeReq, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPut(RequestBodyUtil.getBody(addNoticeReq), "system/faq")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void addProblemNet(AddProblemReq addNoticeReq, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(addNoticeReq), "system/faq")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Pages system notices with pageNumber and pageSize, e.g. page 2 and size 10 give
     * "system/notice/list?pageNumber=2&pageSize=10". The user notice lists use page and size
     * instead, so the parameter names cannot be swapped between them.
     */
    public void getSysNoticeListNet(int page, int size, ApiCallBack callBack) {
        String url = String.format("system/notice/list?pageNumber=%d&pageSize=%d", page, size);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetSysNoticeList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void getSysFirstRecordNet(ApiCallBack callBack) {
        String url = "system/notice/index";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));

    }

    /**
     * Counterpart of getSysFirstRecordNet for "system/userNotice/index". Both use the one-argument
     * subscriber.
     */
    public void getUserFirstRecordNet(ApiCallBack callBack) {
        String url = "system/userNotice/index";
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Uses page and size, e.g. page 1 and size 20 give
     * "system/userNotice/user/list?page=1&size=20". It goes through a dedicated ApiService method
     * rather than doGet.
     */
    public void getUserNoticeListNet(int page, int size, ApiCallBack callBack) {
        String url = String.format("system/userNotice/user/list?page=%d&size=%d", page, size);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetUserNoticeList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * GET and DELETE share the path "system/notice/{id}". This method and deleteSysNoticeNet
     * differ only in the verb, so the two must not be swapped.
     */
    public void getSysNoticeDetailNet(String id, ApiCallBack callBack) {
        String url = String.format("system/notice/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void getUserNoticeDetailNet(String id, ApiCallBack callBack) {
        String url = String.format("system/userNotice/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void deleteSysNoticeNet(String id, ApiCallBack callBack) {
        String url = String.format("system/notice/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Unlike deleteMyNoticeNet, which puts the id in the path, this one wraps the id in a
     * one-element ids array and sends it as a DELETE body to "system/userNotice/delete".
     * Long.parseLong throws NumberFormatException for a null, empty or non-numeric id. That
     * happens before any request starts, so the callback is never called.
     */
    public void deleteUserNoticeNet(String id, ApiCallBack callBack) {
        String url = "system/userNotice/delete";
        AlterSysNoticeReq req = new AlterSysNoticeReq();

        long[] arr = new long[]{Long.parseLong(id)};
        req.setIds(arr);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDeleteBody(
                        RequestBodyUtil.getBody(req),
                        url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Deletes by the id in the path "system/userNotice/{id}", with no body.
     */
    public void deleteMyNoticeNet(String id, ApiCallBack callBack) {
        String url = String.format("system/userNotice/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void deleteProblemNet(String id, ApiCallBack callBack) {
        String url = String.format("system/faq/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));

    }

    /**
     * PUTs the ids held in AlterSysNoticeReq to "system/notice/batch". alterReadUserNotice sends
     * the same request type to "system/userNotice/read".
     */
    public void alterReadSystemNotice(AlterSysNoticeReq alterSysNoticeReq, ApiCallBack callBack) {
        String url = "system/notice/batch";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doPut(RequestBodyUtil.getBody(alterSysNoticeReq), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void alterReadUserNotice(AlterSysNoticeReq alterSysNoticeReq, ApiCallBack callBack) {
        String url = "system/userNotice/read";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doPut(RequestBodyUtil.getBody(alterSysNoticeReq), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Sends a bare DELETE with no id or body. deleteAllUserNoticeNet does the same at
     * "system/userNotice/deleteAll".
     */
    public void deleteAllSysNoticeNet(ApiCallBack callBack) {
        String url = "system/notice/all";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));

    }

    public void deleteAllUserNoticeNet(ApiCallBack callBack) {
        String url = "system/userNotice/deleteAll";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * The type is inserted into the query string verbatim.
     */
    public void getCailiaoNet(String type, ApiCallBack callBack) {
        String url = String.format("system/approvalMaterial/list?type=%s", type);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Multipart upload to "file/attachment" that carries the file part plus the extra text parts
     * in stringRequestBodyMap. The two-argument overload sends only the file part, to
     * "file/upload".
     */
    public void uploadFile(MultipartBody.Part multipartBody, Map<String, RequestBody> stringRequestBodyMap, ApiCallBack callback) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .uploadFile(multipartBody, "file/attachment", stringRequestBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callback));
    }

    /**
     * DELETE on "api/v1/fujian/{imageId}", with imageId inserted verbatim.
     */
    public void deleteFileNet(String imageId, ApiCallBack callBack) {
        String url = String.format("api/v1/fujian/%s", imageId);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void uploadFile(MultipartBody.Part multipartBody, ApiCallBack callback) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).uploadFile(multipartBody, "file/upload")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callback));
    }

    /**
     * url is used as given by getDownload, relative to HOST_LORVOTRO unless it is absolute. The file
     * is written only after a response arrives.
     */
    public void getInstructionsPdf(String url, final String nameFull, final ApiCallBack callBack) {
        // Uses a Retrofit Call rather than an Observable, so neither BaseSubscriber nor the thread
        // switches of the other methods apply here. enqueue runs the request asynchronously and
        // reports through the anonymous Callback.
        Call<ResponseBody> call = RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).getDownload(url);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // Writing moves to a new thread because Retrofit on Android delivers enqueue
                // callbacks on the main thread by default, where disk IO would block the UI. The
                // response is handed over whatever its HTTP status. Any callback made inside
                // writeResponseToDisk runs on this worker thread unless that method posts
                // elsewhere.
                new Thread(() -> {
                    // Example: nameFull "guide.pdf" yields the absolute path of the public
                    // Downloads directory followed by "/guide.pdf".
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + nameFull;
                    Utils.writeResponseToDisk(dirPath, response, callBack);
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // Network or conversion failures arrive here. The callback gets only a fixed
                // message, not the Throwable.
                callBack.onFailed("下载错误");
            }
        });
    }

    /**
     * Pages "felling/license/completion" with pageNumber and pageSize, both formatted with %d.
     */
    public void getXukezhengListNet(int page, int size, ApiCallBack callBack) {
        String url = String.format("felling/license/completion?pageNumber=%d&pageSize=%d", page, size);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * As in the other paged lists, %d formats the ints as given, so zero or negative values are
     * sent unchanged.
     */
    public void getZuoyeTaskListNet(int page, int size, ApiCallBack callBack) {
        String url = String.format("job/design/list?pageNumber=%d&pageSize=%d", page, size);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetZuoyeList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Uses the same page and size names as getUserNoticeListNet, but targets
     * "system/userNotice/list" instead of "system/userNotice/user/list".
     */
    public void getMyNoticeListNet(int page, int size, ApiCallBack callBack) {
        String url = String.format("system/userNotice/list?page=%d&size=%d", page, size);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetDeleteNoticeList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Adds a state filter to the paged progress query. A null state is sent as the text "null",
     * e.g. page 1, size 10 and state null give
     * "felling/license/progress?pageNumber=1&pageSize=10&state=null".
     */
    public void getProgressListNet(int page, int size, String state, ApiCallBack callBack) {
        String url = String.format("felling/license/progress?pageNumber=%d&pageSize=%d&state=%s", page, size, state);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetJinduList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Posts to "felling/license/small". RequestBodyUtil serializes the ApplyBean exactly as in
     * applyPostNet.
     */
    public void applyXiaoeCaifaNet(ApplyBean applyBean, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(applyBean), "felling/license/small")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Posts a UserSignReq to "system/userSign". getUserSignNet lists all records and
     * deleteUserSignNet removes one by id.
     */
    public void addUserSignNet(UserSignReq userSignReq, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(userSignReq), "system/userSign")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void getUserSignNet(ApiCallBack callBack) {
        String url = "system/userSign/listAll";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetUserSignList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void deleteUserSignNet(String id, ApiCallBack callBack) {
        // Builds the path by concatenation rather than String.format, so a null id gives
        // "system/userSign/null".
        String url = "system/userSign/" + id;
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Despite the get prefix, this POSTs the ChengnuoReq body to "file/commitment".
     */
    public void getChengnuoshuNet(ChengnuoReq chengnuoReq, ApiCallBack callBack) {
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(chengnuoReq), "file/commitment")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * GETs "felling/license/{guid}" through a dedicated ApiService method. deleteApplyNet sends
     * DELETE to the same path.
     */
    public void getCaifazhengInfoNet(String guid, ApiCallBack callBack) {
        String url = String.format("felling/license/%s", guid);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetCaifazheng(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * POSTs a freshly constructed GaozhiReq, so the body holds only what that class sets by
     * default.
     */
    public void getGaozhiNet(ApiCallBack callBack) {
        String url = "file/notification";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPost(RequestBodyUtil.getBody(new GaozhiReq()), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));

    }

    /**
     * isAdd true POSTs the ZuoyeBean to "job/design", and false PUTs it to the same path. The
     * false branch sends the same request as alterZuoyeDetailNet.
     */
    public void uploadZuoyeNet(ZuoyeBean zuoyeBean, boolean isAdd, ApiCallBack callBack) {
        if (isAdd) {
            RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                    .doPost(RequestBodyUtil.getBody(zuoyeBean), "job/design")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new BaseSubscriber(callBack));
        } else {
            RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                    .doPut(RequestBodyUtil.getBody(zuoyeBean), "job/design")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new BaseSubscriber(callBack));
        }
    }

    /**
     * GETs "job/design/{guid}". deleteZuoyeNet sends DELETE to the same path.
     */
    public void getZuoyeDetailNet(String guid, ApiCallBack callBack) {
        String url = String.format("job/design/%s", guid);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetZuoyeDetail(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * basicType goes into the query verbatim. Unlike getBaseConditionDataNet, this method does not
     * consult the apply type.
     */
    public void getAllBasicCodeNet(String basicType, ApiCallBack callBack) {
        String url = String.format("system/basicCode/list/basicType?basicType=%s", basicType);
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));

    }

    public void getAllBasicEntityCodeNet(ApiCallBack callBack) {
        String url = "system/basicCode/list/relJob";
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * Requests pageNumber 1 with pageSize 1000 in a single call. At most that one page comes back,
     * and nothing here fetches further pages.
     */
    public void getProbleListNet(ApiCallBack callBack) {
        String url = "system/faq/list?pageNumber=1&pageSize=1000";
        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGetProblemList(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    /**
     * Three fixed-URL basic-code lists that getBaseConditionDataNet2 chooses from: this general
     * one, pilotFlag=0 for "linNongXiaoE", and pilotFlag=1 for "linNongXiaoE12".
     */
    public void getYibanAllBasicCodeListNet(ApiCallBack callBack) {
        String url = "common/basicCode/list";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    public void getXiaoeAllBasicCodeListNet(ApiCallBack callBack) {
        String url = "common/basicCode/list/small?pilotFlag=0";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    public void get12AllBasicCodeListNet(ApiCallBack callBack) {
        String url = "common/basicCode/list/small?pilotFlag=1";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    /**
     * Fetches the full "common/xzdw/list". getAll12XzdwListNet fetches the pilot variant, and
     * getXingzhengDataNet2 picks between the two.
     */
    public void getAllXzdwListNet(ApiCallBack callBack) {
        String url = "common/xzdw/list";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    public void getAll12XzdwListNet(ApiCallBack callBack) {
        String url = "common/xzdw/list/pilot";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack, url, false));
    }

    /**
     * Mirrors the choice in getXingzhengDataNet: only "linNongXiaoE12" uses the pilot list, and
     * every other apply type, null included, uses the general one.
     */
    public void getXingzhengDataNet2(ApiCallBack callBack) {
        String applyType = MySharedPreference.getApplyType();
        if ("linNongXiaoE12".equals(applyType)) {
            getAll12XzdwListNet(callBack);
        } else {
            getAllXzdwListNet(callBack);
        }
    }

    public void deleteZuoyeNet(String id, ApiCallBack callBack) {
        String url = String.format("job/design/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * DELETE on "felling/license/{id}", the same path getCaifazhengInfoNet reads.
     */
    public void deleteApplyNet(String id, ApiCallBack callBack) {
        String url = String.format("felling/license/%s", id);

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doDelete(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    /**
     * PUTs only the AlterJobNameReq to "job/design/jobName", rather than a whole ZuoyeBean to
     * "job/design".
     */
    public void alterZuoyeName(AlterJobNameReq alterJobNameReq, ApiCallBack callBack) {
        String url = "job/design/jobName";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class).doPut(RequestBodyUtil.getBody(alterJobNameReq), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void alterZuoyeDetailNet(ZuoyeBean zuoyeBean, ApiCallBack callBack) {
        String url = "job/design";

        RetrofitUtils.newInstance(HOST_LORVOTRO).create(ApiService.class)
                .doPut(RequestBodyUtil.getBody(zuoyeBean), url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }

    public void getMapShuxingNet(String xzCode, String latitude, String longitude, boolean isZyc, ApiCallBack callBack) {
        // Use the mapped layer code when one exists for this area code
        String code = TaskManager.XZ_MAP.get(xzCode);
        // A null or empty mapping keeps the caller's xzCode. Example: if XZ_MAP maps "A" to "B",
        // xzCode "A" becomes "B" and the query targets layer zyc2024:B, while an unmapped "C"
        // stays "C".
        if (code != null && code.length() > 0) {
            xzCode = code;
        }

        // Both branches receive the same arguments in the same order.
        if (isZyc) {
            getMapShuxingZYCNet(xzCode, latitude, longitude, callBack);

        } else {
            getMapShuxingFXNet(xzCode, latitude, longitude, callBack);
        }


    }

    /**
     * Reads the base URL from MySharedPreference key "geoserver_link" and falls back to a built-in
     * default when the key is unset. The result is cast to String, so a non-String value stored
     * under that key throws ClassCastException before any request starts. The client comes from
     * RetrofitUtils.getBuilder(30, null) rather than from RetrofitUtils.newInstance.
     */
    public void getMapShuxingZYCNet(String xzCode, String latitude, String longitude, ApiCallBack callBack) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(callBack);
        // Queries the map layer named after xzCode for features whose geometry contains the given
        // point. This call builds its own Retrofit against the geoserver base URL instead of using
        // HOST_LORVOTRO. POINT(x y) takes longitude first, so longitude is passed before latitude
        // even though the parameters list latitude first; swapping them would query a different
        // place. maxFeatures=50 caps the reply at 50 features.
        new Retrofit.Builder().client(RetrofitUtils.getBuilder(30,null))
                .baseUrl((String) MySharedPreference.get("geoserver_link", "http://203.0.113.10:8000/geoserver/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class)
                .doGet(String.format("zyc2024/ows?service=WFS&version=1.0.0&request=GetFeature&typeName=zyc2024:%s&maxFeatures=50&outputFormat=application/json&CQL_FILTER=CONTAINS(the_geom,SRID=4490;POINT(%s %s))",
                        xzCode,
                        longitude,
                        latitude))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(baseSubscriber);
    }

    /**
     * Builds the same request as getMapShuxingZYCNet: same client, base URL, zyc2024 layer prefix,
     * point order and 50-feature cap. The isZyc choice in getMapShuxingNet therefore does not
     * change what is sent.
     */
    public void getMapShuxingFXNet(String xzCode, String latitude, String longitude, ApiCallBack callBack) {
        BaseSubscriber baseSubscriber = new BaseSubscriber(callBack);
        // As in the ZYC variant, longitude precedes latitude inside POINT, although the parameters
        // list latitude first.
        new Retrofit.Builder().client(RetrofitUtils.getBuilder(30,null))
                .baseUrl((String) MySharedPreference.get("geoserver_link", "http://203.0.113.10:8000/geoserver/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class)
                .doGet(String.format("zyc2024/ows?service=WFS&version=1.0.0&request=GetFeature&typeName=zyc2024:%s&maxFeatures=50&outputFormat=application/json&CQL_FILTER=CONTAINS(the_geom,SRID=4490;POINT(%s %s))",
                        xzCode,
                        longitude,
                        latitude))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(baseSubscriber);

    }

    /**
     * Builds the query by concatenation, with doubles rendered by Double.toString. For example,
     * lon 108.35 and lat 22.8 give "...&lon=108.35&lat=22.8", and very small magnitudes come out
     * in exponent form such as "1.0E-4". Here lon comes before lat in both the parameters and the
     * URL, unlike the geoserver methods, whose parameters list latitude first.
     */
    public void getValidBoundaryNet(String xzCode, double lon, double lat, ApiCallBack callBack) {
        String url = "common/geoserver/validBoundary" + "?xzCode=" + xzCode + "&lon=" + lon + "&lat=" + lat;

        RetrofitUtils.newInstance(HOST_LORVOTRO)
                .create(ApiService.class)
                .doGet(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(callBack));
    }
}
