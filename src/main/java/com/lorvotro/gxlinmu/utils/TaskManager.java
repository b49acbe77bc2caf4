/*
 * Connects task screens to local SQLite storage and to network lookups. Job and survey beans are
 * read and deleted through DbOperationHelper, and spatial overlays keyed by task_id go through a
 * DatabaseHandler on the gxlm.sqlite file; clearTaskTables removes these records by mode. The
 * network methods call UserModel, parse the JSON reply with Gson and pass the result to an
 * ObjectCallBack, so results arrive asynchronously instead of as return values. judgeShuxing
 * screens a feature's attributes and getValidBoundary screens a coordinate, each giving a message,
 * or null or empty when nothing is flagged. The singleton keeps no per-instance fields.
 */
package com.lorvotro.gxlinmu.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;
import com.lorvotro.gxlinmu.modle.AllBasicResp;
import com.lorvotro.gxlinmu.modle.PropertiesBean;
import com.lorvotro.gxlinmu.modle.ShuxingMapBean;
import com.lorvotro.gxlinmu.modle.SzdcBean;
import com.lorvotro.gxlinmu.modle.ValidBoundaryResp;
import com.lorvotro.gxlinmu.modle.XingzhengBean;
import com.lorvotro.gxlinmu.modle.ZuoyeBean;
import com.lorvotro.gxlinmu.modle.overlay.Overlay;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.mapview.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager {

    private static TaskManager instance;


    private TaskManager() {
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns only the polygon overlays of the given task whose operation type is not zero, in
     * query order. A null query result or no match gives an empty list, never null.
     */
    public List<Overlay> getAllPolygon(Context context, String kezbTaskId){

        List<Overlay> overlayListResult = new ArrayList<>();

        DatabaseHandler instance = DatabaseHandler.obtain(context, "gxlm.sqlite");
        List<Overlay> overlayList = instance.selectByColumnSql("task_id",kezbTaskId);

        if (overlayList!=null){
            for (Overlay overlay:overlayList){
                // 类型5为面
                if (overlay.getType()== 5&&overlay.getOperationType()!=0){
                    overlayListResult.add(overlay);
                }
            }
        }

        return overlayListResult;
    }

    //清除各类数据库表
    public void clearTaskTables(String taskId,int type){
        // Mode 1 drops the task's ZuoyeBean and SzdcBean rows and every spatial row with this
        // task_id. Mode 2 drops only the spatial rows. Mode 3 always drops the spatial rows but
        // keeps the two bean rows when the stored ZuoyeBean has upload type 1. Any other mode
        // changes nothing. Bean rows are matched on the id column equal to taskId.
        if(type==1){
            //清除作业表和SzdcBean表
            DbOperationHelper.deleteByPrimaryKey(ZuoyeBean.class,"id",taskId);
            DbOperationHelper.deleteByPrimaryKey(SzdcBean.class,"id",taskId);
            //清除空间数据表
            DatabaseHandler instance = DatabaseHandler.obtain(BaseApplication.getAppContext(), "gxlm.sqlite");
            instance.deleteByKey("task_id",taskId);
        } else if (type==2){
            //清除空间数据表
            DatabaseHandler instance = DatabaseHandler.obtain(BaseApplication.getAppContext(), "gxlm.sqlite");
            instance.deleteByKey("task_id",taskId);
        } else if (type==3){
            // The job row is read first because its upload type decides whether it survives; with
            // no stored job row the bean deletes still run, so leftover SzdcBean rows with this id
            // are removed.
            ZuoyeBean zuoyeBean = getZuoyeDetailDb(taskId);
            if (zuoyeBean!=null){
                if (zuoyeBean.getUploadType()!=1){
                    DbOperationHelper.deleteByPrimaryKey(ZuoyeBean.class,"id",taskId);
                    DbOperationHelper.deleteByPrimaryKey(SzdcBean.class,"id",taskId);
                }
            } else {
                DbOperationHelper.deleteByPrimaryKey(ZuoyeBean.class,"id",taskId);
                DbOperationHelper.deleteByPrimaryKey(SzdcBean.class,"id",taskId);
            }
            //清除空间数据表
            DatabaseHandler instance = DatabaseHandler.obtain(BaseApplication.getAppContext(), "gxlm.sqlite");
            instance.deleteByKey("task_id",taskId);
        }
    }

    public ZuoyeBean getZuoyeDetailDb(String zyId){
        ZuoyeBean zuoyeBean = DbOperationHelper.queryOneByPrimaryKey(ZuoyeBean.class, "id", zyId);
        return zuoyeBean;
    }

    public List<SzdcBean> getZuoyeSzdcDb(String zyId){
        // Unlike getZuoyeDetailDb, this returns every SzdcBean row whose id column equals zyId,
        // not just one.
        List<SzdcBean> szdcBeans = DbOperationHelper.queryAllByPrimaryKey(SzdcBean.class, "id", zyId);
        return szdcBeans;
    }

    /**
     * Reads the ZuoyeBean extra and returns its xianBm, except that codes beginning 4515, 4516,
     * 4517, 4518 or 4599 collapse to "45"; a null code gives an empty string. For example "451502"
     * returns "45", while "450122" comes back unchanged.
     */
    public String getXianCodeByIntent(Intent intent) {
        ZuoyeBean zuoyeBean = (ZuoyeBean) intent.getSerializableExtra("zuoyeBean");
        if (zuoyeBean.getXianBm() == null) {
            return "";
        } else {
            String xianBm = zuoyeBean.getXianBm();
            if (xianBm.startsWith("4515") || xianBm.startsWith("4516") || xianBm.startsWith("4517")
                    || xianBm.startsWith("4518") || xianBm.startsWith("4599")) {
                return "45";
            }
            return xianBm;
        }
    }

    /**
     * Fixed lookup from one six-digit code to another, filled once by the static block when the
     * class loads; it is public and mutable, so a put from any caller changes it for all readers.
     */
    public static final Map<String, String> XZ_MAP = new HashMap<>();

    static {
        XZ_MAP.put("451025", "451081");
        XZ_MAP.put("451281", "451203");
        XZ_MAP.put("450122", "450110");
        XZ_MAP.put("450127", "450181");
        XZ_MAP.put("450221", "450206");
        XZ_MAP.put("450322", "450312");
        XZ_MAP.put("450331", "450381");
        XZ_MAP.put("451021", "451003");
        XZ_MAP.put("451023", "451082");
        XZ_MAP.put("451101", "451103");
    }
    //获取行政单位
    public void getAllXzdwList(ObjectCallBack objectCallBack) {
        // Data reaches the callback only when the reply code is 200, and a network failure passes
        // null. A null objectCallBack is allowed and just skips delivery.
        UserModel.getInstance().getAllXzdwListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                XingzhengBean xingzhengBean = new Gson().fromJson(response, XingzhengBean.class);
                if (xingzhengBean.getCode() == 200) {

                    if (objectCallBack != null) {
                        objectCallBack.editContentCallBack(xingzhengBean.getData());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (objectCallBack != null) {
                    objectCallBack.editContentCallBack(null);
                }
            }
        });
    }

    /**
     * Same flow as getAllXzdwList, but issues the 12 variant of the request and parses the same
     * XingzhengBean shape.
     */
    public void getAll12XzdwList(ObjectCallBack objectCallBack) {
        UserModel.getInstance().getAll12XzdwListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                XingzhengBean xingzhengBean = new Gson().fromJson(response, XingzhengBean.class);
                if (xingzhengBean.getCode() == 200) {

                    if (objectCallBack != null) {
                        objectCallBack.editContentCallBack(xingzhengBean.getData());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (objectCallBack != null) {
                    objectCallBack.editContentCallBack(null);
                }
            }
        });
    }

    //获取一般外业种类
    public void getYibanAllBasicCodeList(ObjectCallBack objectCallBack) {
        // Parses the reply as AllBasicResp and passes its data on only for code 200; a network
        // failure passes null. The two methods after this one differ only in which UserModel
        // request they issue.
        UserModel.getInstance().getYibanAllBasicCodeListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                AllBasicResp allBasicResp = new Gson().fromJson(response, AllBasicResp.class);
                if (allBasicResp.getCode() == 200) {

                    if (objectCallBack != null) {
                        objectCallBack.editContentCallBack(allBasicResp.getData());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (objectCallBack != null) {
                    objectCallBack.editContentCallBack(null);
                }
            }
        });
    }

    //获取小额外业类型
    public void getXiaoeAllBasicCodeList(ObjectCallBack objectCallBack) {
        UserModel.getInstance().getXiaoeAllBasicCodeListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                AllBasicResp allBasicResp = new Gson().fromJson(response, AllBasicResp.class);
                if (allBasicResp.getCode() == 200) {

                    if (objectCallBack != null) {
                        objectCallBack.editContentCallBack(allBasicResp.getData());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (objectCallBack != null) {
                    objectCallBack.editContentCallBack(null);
                }
            }
        });
    }

    public void get12AllBasicCodeList(ObjectCallBack objectCallBack) {
        UserModel.getInstance().get12AllBasicCodeListNet(new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                AllBasicResp allBasicResp = new Gson().fromJson(response, AllBasicResp.class);
                if (allBasicResp.getCode() == 200) {

                    if (objectCallBack != null) {
                        objectCallBack.editContentCallBack(allBasicResp.getData());
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                if (objectCallBack != null) {
                    objectCallBack.editContentCallBack(null);
                }
            }
        });
    }


    //判断属性
    public String judgeShuxing(String json) {
        // Parses the feature JSON and inspects only the first feature; an empty feature list or
        // missing properties yields null.
        ShuxingMapBean shuxingMapBean = new Gson().fromJson(json, ShuxingMapBean.class);
        if (CommonUtils.isCollectionEmpty(shuxingMapBean.getFeatures())) {
            return null;
        }
        ShuxingMapBean.FeaturesBean featuresBean = shuxingMapBean.getFeatures().get(0);
        if (featuresBean != null && featuresBean.getProperties() != null) {
            PropertiesBean properties = featuresBean.getProperties();
            String dilei = properties.getDI_LEI();
            String sllb = properties.getSEN_LIN_LB();
            String lmqs = properties.getLMQS();
            String qiyuan = properties.getQI_YUAN();
            // The checks run in a fixed order and stop at the first hit. First a land-class code
            // not starting with 03, then an origin starting with 1, then a category starting with
            // 1 or 01; each returns its own fixed message. An empty field skips its check. For
            // example, land class 0301, origin 2 and category 0102 pass the first two checks and
            // return the third message.
            if (!TextUtils.isEmpty(dilei) && !dilei.startsWith("03")) {
                return "\u5730\u7c7b\u662f\u975e\u6797\u5730";
            }
            if (!TextUtils.isEmpty(qiyuan) && qiyuan.startsWith("1")) {
                return "\u8d77\u6e90\u662f\u5929\u7136\u6797";
            }
            if (!TextUtils.isEmpty(sllb) && (sllb.startsWith("1") || sllb.startsWith("01"))) {
                return "\u68ee\u6797\u7c7b\u522b\u662f\u516c\u76ca\u6797";
            }
        }
        return null;//只返回第一个限制

    }

    //判断交界
    public void getValidBoundary(String cfrcode, double lon, double lat, ObjectCallBack callBack) {
        // 坐标在此范围内时不做服务端校验
        String msgResult = "";
        // Points strictly inside longitude 115.5 to 117.5 and latitude 39.5 to 41 get the empty
        // string at once, with no request; for example 116.0, 40.0 never reaches the server. An
        // empty result means no boundary problem. callBack must not be null, since it is called
        // without a check.
        if (lon < 117.5 && lon > 115.5 && lat < 41 && lat > 39.5) {
            callBack.editContentCallBack(msgResult);
            return;
        }
        UserModel.getInstance().getValidBoundaryNet(cfrcode, lon, lat, new ApiCallBack() {
            @Override
            public void onSuccessful(String response) {
                ValidBoundaryResp resp = new Gson().fromJson(response, ValidBoundaryResp.class);
                String msgResult = "";
                // Code 200 passes. Any other code reports the server message, or a fixed default
                // text when that message is null or empty.
                if (resp.getCode() == 200) {
                    callBack.editContentCallBack(msgResult);
                } else {
                    msgResult = resp.getMessage();
                    if (msgResult==null|| msgResult.length()==0){
                        msgResult ="\u8d85\u51fa\u7528\u6237\u6240\u9009\u5730\u533a\u8303\u56f4";
                    }
                    callBack.editContentCallBack(msgResult);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A network failure also reports the empty string, so callers treat it the same as
                // a pass.
                callBack.editContentCallBack("");
            }
        });
    }
}
