/*
 * Fetches permit details by guid and passes the parsed XukezhengBean to an IXukezheng view, which
 * destroy detaches.
 */
package com.lorvotro.gxlinmu.impl;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.modle.XukezhengBean;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.UserModel;

public class XukezhengImpl implements XukezhengListPerserter{
    private IXukezheng xukezheng;

    public XukezhengImpl(IXukezheng xukezheng) {
        this.xukezheng = xukezheng;
    }

    @Override
    public void getData(final String guid) {
        UserModel.getInstance().getCaifazhengInfoNet(guid, new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                XukezhengBean response = new Gson().fromJson(result, XukezhengBean.class);
                // The null check lets destroy drop the view, so a reply arriving afterwards is
                // ignored.
                if (xukezheng != null) {
                    // A failed response still reaches setData after its message is shown, and
                    // loading is dismissed last.
                    if (!response.isSuccess()) {
                        xukezheng.showMessage( response.getMessage());
                    }
                    xukezheng.setData(response);
                    xukezheng.dismissLoading();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (xukezheng != null) {
                    xukezheng.showMessage(errorMsg);
                    xukezheng.dismissLoading();
                }
            }
        });
    }

    /**
     * Call when the view goes away; later callbacks from getData then do nothing.
     */
    public void destroy() {
        xukezheng = null;
    }
}
