/*
 * Retrofit service built on RxJava 1 Observables, where most methods take the request address per
 * call through @Url, so one interface reaches any endpoint. Retrofit resolves a relative address
 * against its base URL. Calls returning Observable<Object> yield the converter's untyped result,
 * which a BaseSubscriber turns back into JSON text with Gson. The typed GET methods deserialize
 * straight into response classes, and the Call<ResponseBody> methods hand over the raw body.
 * @Streaming on getDownload stops Retrofit from buffering the whole file in memory. Tianditu
 * search uses the fixed relative path search with query parameters.
 */
package com.lorvotro.gxlinmu.network;

import com.lorvotro.gxlinmu.modle.DeleteNoticeResp;
import com.lorvotro.gxlinmu.modle.ProblemBeanResp;
import com.lorvotro.gxlinmu.modle.ProgressResp;
import com.lorvotro.gxlinmu.modle.SystemNoticeResp;
import com.lorvotro.gxlinmu.modle.UserNoticeResp;
import com.lorvotro.gxlinmu.modle.UserSignResp;
import com.lorvotro.gxlinmu.modle.XukezhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeTaskDetailResp;
import com.lorvotro.gxlinmu.modle.ZuoyeTaskResp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * 自定义参数上传
     */
    @Multipart
    @POST
    Observable<Object> uploadFile(@Part MultipartBody.Part file, @Url String upFileName, @PartMap Map<String, RequestBody> fileParam);

    /**
     * 上传单个文件
     */
    @Multipart
    @POST
    Observable<Object> uploadFile(@Part MultipartBody.Part file, @Url String upFileName);


    /**
     * 上传文件，附加参数以Map<String, RequestBody>传入
     */
    @Multipart
    @POST
    Observable<Object> uploadFileBodyMap(@Part MultipartBody.Part file, @Url String upFileName, @PartMap Map<String, RequestBody> data);

    //表单上传
    @FormUrlEncoded
    @POST
    Observable<Object> doPostMap(@FieldMap Map<String, Object> paramsMap, @Url String url);


    //post请求  -----------------------------------------------------------------------------------

    @POST
    Observable<Object> doPost(@Body RequestBody body, @Url String url);

    /**
     * The RequestBody overload sends prepared bytes with their own content type; this overload
     * lets the Retrofit converter serialize the object.
     */
    @POST
    Observable<Object> doPost(@Body Object object, @Url String url);


    //get请求----------------------------------------------------------------------------------------
    @GET
    Observable<Object> doGet(@Url String url);


    /**
     * These typed calls deserialize each response into its class, so callers get fields rather
     * than the untyped Object that doGet returns.
     */
    @GET
    Observable<DeleteNoticeResp> doGetDeleteNoticeList(@Url String url);

    @GET
    Observable<ProblemBeanResp> doGetProblemList(@Url String url);

    @GET
    Observable<XukezhengBean> doGetCaifazheng(@Url String url);

    @GET
    Observable<ProgressResp> doGetJinduList(@Url String url);

    @GET
    Observable<ZuoyeTaskDetailResp> doGetZuoyeDetail(@Url String url);

    @GET
    Observable<ZuoyeTaskResp> doGetZuoyeList(@Url String url);


    @GET
    Observable<UserNoticeResp> doGetUserNoticeList(@Url String url);

    @GET
    Observable<UserSignResp> doGetUserSignList(@Url String url);

    @GET
    Observable<SystemNoticeResp> doGetSysNoticeList(@Url String url);

    /**
     * Returns the undecoded body as a Call that is run with execute or enqueue rather than
     * subscribed to; the body must be closed after reading.
     */
    @GET
    Call<ResponseBody> doGetCall(@Url String url);

    //修改方式提交
    @PUT
    Observable<Object> doPut(@Body RequestBody body, @Url String url);

    //delete请求----------------------------------------------------------------------------------------
    @DELETE
    Observable<Object> doDelete(@Url String url);


    @HTTP(method = "DELETE", hasBody = true)
    Observable<Object> doDeleteBody(@Body RequestBody body, @Url String url);


    //下载方法
    @Streaming
    @GET
    Call<ResponseBody> getDownload(@Url String url);


    /**
     * 天地图搜索
     *
     * @param postStr 查询参数
     * @param type    查询类型
     * @param tk      天地图开发者密钥
     */
    @GET("search")
    Observable<Object> doGetTianditu(@Query("postStr") String postStr, @Query("type") String type, @Query("tk") String tk);
}
