/*
 * Declares the view, presenter and model roles of the coordinate-drawing screen as nested
 * interfaces, implemented by DrawGeoPointActivity and DrawPointModel. The view receives results
 * through reset, success and isYulan and supplies its launch intent and context. The model holds
 * the point list and the mode flags.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.lorvotro.gxlinmu.base.mvp.IBaseModel;
import com.lorvotro.gxlinmu.base.mvp.IBaseView;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public interface DrawPointContract {


    interface View extends IBaseView{
        void reset();
        void success();
        /**
         * DrawGeoPointActivity reads type 1 as points, 2 as a line and 3 as a polygon.
         */
        void isYulan(int type, List<GeoPoint> points);
        Intent getViewIntent();
        void showToast(String mess);
        Context getContext();
    }

    interface Presenter{
        void changeEditTextState(EditText etZuobiao, android.view.View.OnClickListener onClickListener);
        List<GeoPoint> getPointList();
        /**
         * DrawGeoPointActivity passes true from its preview button and false from its generate
         * button.
         */
        void yulan(String yulan, boolean isYulan);
        void isDaoru(boolean isDaoru, CheckedTextView cktvDaoruZuobiao, CheckedTextView cktvShougongShuru, EditText etZuobiao, android.view.View.OnClickListener onClickListener);
        void isPingMian(boolean isPingMian, CheckedTextView cktvJingweiduZuobiao, CheckedTextView cktvPingmianZuobiao);
        int getType();
        void isYuLan(boolean isYulan);
        boolean getArrayPoint(String[] modLon);
        String checkInput(String chars);

    }


    interface Model extends IBaseModel{
        List<GeoPoint> getPointList();
        void setPointList(List<GeoPoint> pointList);
        boolean isPingMian();
        void setPingMian(boolean pingMian);
        void setType(int type);
        int getType();
        void setYuLan(boolean yuLan);
        boolean isYulan();
        boolean isDaoruJson();
        void setDaoruJson(boolean daoruJson);
    }
}
