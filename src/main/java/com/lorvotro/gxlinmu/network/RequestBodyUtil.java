/*
 * Turns request payloads into JSON OkHttp bodies, checking a shared encryption flag on every call.
 * When the flag is on, the payload is first wrapped in a PostBody or PostBodyJson and that wrapper
 * is serialized. Otherwise the payload is sent as it is.
 */
package com.lorvotro.gxlinmu.network;

import com.lorvotro.gxlinmu.modle.PostBody;
import com.lorvotro.gxlinmu.modle.PostBodyJson;
import com.lorvotro.gxlinmu.utils.Constants;
import com.lorvotro.gxlinmu.utils.DataCollectionTableManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {

    public static <T> RequestBody getBody(T t) {
        if (DataCollectionTableManager.getInstance().isEncryption()) {
            PostBody<T> postBody = new PostBody<>(t);
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                    , Constants.GSON.toJson(postBody));
        }
        RequestBody
                body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Constants.GSON.toJson(t));
        return body;
    }

    /**
     * In the plain branch, unlike getBody, jsonStr is sent untouched and is not run through Gson
     * again, so the caller must supply valid JSON.
     */
    public static RequestBody getBodyJson(String jsonStr) {
        if (DataCollectionTableManager.getInstance().isEncryption()) {
            PostBodyJson postBody = new PostBodyJson(jsonStr);
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                    , Constants.GSON.toJson(postBody));
        }
        RequestBody
                body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        return body;
    }
}
