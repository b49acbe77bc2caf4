/*
 * Fetches basic code lists for a category and parent code and hands them to an IBaseCondition
 * view, either as a top-level list or as a child list. Both public methods go through UserModel's
 * network call, parse the JSON with Gson into AllBasicResp, dismiss the view's dialog and deliver
 * the response. When the request fails with the network-disconnected message,
 * conductNoNetConditionData fetches a full code list through a second call and filters it locally,
 * so the view still gets data through the same callbacks.
 */
package com.lorvotro.gxlinmu.impl;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.BasicCodeBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.UserModel;

import java.util.ArrayList;
import java.util.List;

public class BaseConditionImpl implements BaseConditionPersenter {
    IBaseCondition iBaseCondition;

    public BaseConditionImpl(IBaseCondition iBaseCondition) {
        this.iBaseCondition = iBaseCondition;
    }


    @Override
    public void getBaseConditionData(final String leiBie, final String fuBianMa) {
        UserModel.getInstance().getBaseConditionDataNet(leiBie, fuBianMa, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                AllBasicResp response = new Gson().fromJson(result, AllBasicResp.class);
                // A response that reports failure still reaches the view below, after its message
                // is shown.
                if (!response.isSuccess()) {
                    iBaseCondition.showMess(response.getMessage());
                }
                iBaseCondition.dissDialog();
                iBaseCondition.getBaseCondition(response);
            }

            @Override
            public void onFailed(String errorMsg) {
                iBaseCondition.dissDialog();
                // Only a failure text containing this exact disconnected-network message switches
                // to the offline path; any other text is shown to the user as is.
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    // Level 1 routes the filtered result to getBaseCondition, where this
                    // isSetFirst value is not read.
                    conductNoNetConditionData(1,leiBie, fuBianMa, true);

                } else {
                    iBaseCondition.showMess(errorMsg);
                }
            }
        });
    }

    @Override
    public void getConditionZiData(final String leiBie, final String fuBianMa, final boolean isSetFirst) {
        UserModel.getInstance().getBaseConditionDataNet(leiBie, fuBianMa, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                AllBasicResp response = new Gson().fromJson(result, AllBasicResp.class);
                if (!response.isSuccess()) {
                    iBaseCondition.showMess(response.getMessage());
                }
                iBaseCondition.dissDialog();
                iBaseCondition.getZiCondition(response, isSetFirst);
            }

            @Override
            public void onFailed(String errorMsg) {
                iBaseCondition.dissDialog();
                if (errorMsg.contains("网络断开,请连接网络!")) {
                    conductNoNetConditionData(2,leiBie, fuBianMa,  isSetFirst);
                }else {
                    iBaseCondition.showMess(errorMsg);
                }
            }
        });
    }

    //无网下的数据
    private void conductNoNetConditionData(final int level,final String leiBie, final String fuBianMa, final boolean isSetFirst) {
        UserModel.getInstance().getBaseConditionDataNet2(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                AllBasicResp response = new Gson().fromJson(result, AllBasicResp.class);
                // Only a code of 200 is processed; any other code, or a failed second request,
                // produces no view callback.
                if (response.getCode() == 200){
                    List<BasicCodeBean> allList = response.getData();
                    List<BasicCodeBean> list = new ArrayList<>();
                    for (BasicCodeBean bean :allList){
                        // Both fields must match exactly, e.g. leiBie "A" with fuBianMa "0" keeps
                        // a bean of type "A" under parent "0" but drops one under parent "01".
                        if (bean.getBasicType().equals(leiBie) && bean.getParentCode().equals(fuBianMa)){
                            list.add(bean);
                        }
                    }
                    // Forced to true because the response now carries the locally filtered list in
                    // place of the full one.
                    response.setSuccess(true);
                    response.setData(list);
                    // Level 1 goes to getBaseCondition; any other value goes to getZiCondition
                    // with the caller's isSetFirst.
                    if (level == 1) {
                        iBaseCondition.getBaseCondition(response);
                    }else {
                        iBaseCondition.getZiCondition(response, isSetFirst);
                    }

                }

            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

}
