/*
 * Loads administrative division codes under a parent code for an IXingzheng view. A successful
 * reply is parsed with Gson and delivered after the dialog is dismissed; when the request fails
 * with the network-disconnected message, conductNoNetXzCode fetches a full list by a second call
 * and filters it by parent code locally.
 */
package com.lorvotro.gxlinmu.impl;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.UserModel;

import java.util.ArrayList;
import java.util.List;

public class XingzhengImpl implements XingzhengPersenter {
    private IXingzheng iXingzheng;

    public XingzhengImpl(IXingzheng iXingzheng) {
        this.iXingzheng = iXingzheng;
    }

    @Override
    public void getXingzhengData(final String xzcode) {
        UserModel.getInstance().getXingzhengDataNet(xzcode, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                XingzhengBean bean = new Gson().fromJson(result, XingzhengBean.class);
                if (!bean.isSuccess()) {
                    iXingzheng.showMess(bean.getMessage());
                }
                iXingzheng.dissDialog();
                iXingzheng.getXZCode(bean);
            }

            @Override
            public void onFailed(String errorMsg) {
                iXingzheng.dissDialog();
                // Any other failure text is shown to the user; only this exact message falls back
                // to local filtering.
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    conductNoNetXzCode(xzcode);
                } else {
                    iXingzheng.showMess(errorMsg);
                }
            }
        });
    }


    //无网情况
    private void conductNoNetXzCode(final String parentCode) {
        UserModel.getInstance().getXingzhengDataNet2(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                XingzhengBean response = new Gson().fromJson(result, XingzhengBean.class);
                // Other codes, and a failed second request, leave the view without a callback.
                if (response.getCode() == 200){
                    List<XingzhengBean.DataBean> allList = response.getData();
                    List<XingzhengBean.DataBean> list = new ArrayList<>();
                    for (XingzhengBean.DataBean bean :allList){
                        // A six-character parent code matches by prefix, so "123456" keeps
                        // children whose parent code is "123456" or "123456001"; any other length
                        // needs an exact match.
                        if (parentCode.length() == 6) {//到乡
                            if (bean.getParentCode().startsWith(parentCode)) {
                                list.add(bean);
                            }
                        } else {
                            if (bean.getParentCode().equals(parentCode)) {
                                list.add(bean);
                            }
                        }
                    }
                    // Marked successful because the data now holds only the filtered children.
                    response.setSuccess(true);
                    response.setData(list);
                    iXingzheng.getXZCode(response);
                }


            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }
}
