/*
 * Loads material lists by type and uploads a file with an administrative code for an IMaterial
 * view, parsing each JSON reply with Gson. getMaterialData dismisses the dialog on both outcomes
 * and passes a parsed MaterialBean on success; uploadFile reports both success and failure through
 * uploadSuccess, building a failed UploadBean itself when the request fails.
 */
package com.lorvotro.gxlinmu.impl;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.modle.MaterialBean;
import com.lorvotro.gxlinmu.modle.UploadBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MaterialImpl implements MaterialPersenter {

    IMaterial iMaterial;

    public MaterialImpl(IMaterial iMaterial) {
        this.iMaterial = iMaterial;
    }
    @Override
    public void getMaterialData(String type) {
        UserModel.getInstance().getCailiaoNet(type, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                MaterialBean response = new Gson().fromJson(result, MaterialBean.class);
                if (!response.isSuccess()) {
                    iMaterial.showMess( response.getMessage());
                }
                iMaterial.dissDialog();
                iMaterial.getMaterialList(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                iMaterial.dissDialog();
                // The fixed server-error text replaces the failure message from the network layer.
                iMaterial.showMess("服务器异常，请稍候再试");
            }
        });
    }

    /**
     * Not part of MaterialPersenter, so callers need a MaterialImpl reference to upload.
     */
    public void uploadFile(final File file, String xianCode) {
        MultipartBody.Part part = Utils.getMultipartBody(file.getPath());

        // When no multipart part can be built the dialog is closed and uploadSuccess is not
        // called.
        if (part == null) {
            iMaterial.dissDialog();
            return;
        }
        UserModel.getInstance().uploadFile(part, setImgInfo(xianCode), new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                UploadBean response = new Gson().fromJson(result, UploadBean.class);
                iMaterial.uploadSuccess(response, file);
                iMaterial.dissDialog();
            }

            @Override
            public void onFailed(String errorMsg) {
                // Code 0 and success false let the view handle a request failure like a rejected
                // upload, with the network message as its text.
                UploadBean bean = new UploadBean();
                bean.setCode(0);
                bean.setSuccess(false);
                bean.setMessage(errorMsg);
                iMaterial.uploadSuccess(bean, file);
                iMaterial.dissDialog();
            }
        });
    }

    /**
     * Wraps the code as a multipart/form-data text body under the single part name xzdwCode.
     */
    private Map<String, RequestBody> setImgInfo(String xzCode) {
        Map<String, RequestBody> stringRequestBodyMap = new HashMap<>();
        RequestBody xzCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), xzCode);
        stringRequestBodyMap.put("xzdwCode", xzCodeBody);
        return stringRequestBodyMap;
    }
}
