/*
 * Lists saved offline maps, showing each map's name, tile count and creation time, and lets the
 * user delete one through a single drop-down popup shared by all rows. Tapping a row's menu icon
 * records that row's position in currentIndex and shows the popup. The popup hands its layout to
 * getChildView, whose delete button uses currentIndex to remove the map from the database and from
 * the in-memory list, then refreshes the rows. setOfflineMap swaps the whole list and does not
 * refresh the view itself.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.SQLite.DatabaseHandler;
import com.lorvotro.gxlinmu.view.popup.CommonPopupWindow;
import com.lorvotro.mapview.bean.OfflineMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <离线地图列表适配器>
 */
public class OfflineMapAdapter extends BaseAdapter implements CommonPopupWindow.ViewInterface {
    /**
     * Starts empty, so getCount returns 0 and nothing is drawn before setOfflineMap is called.
     */
    private List<OfflineMap> mOfflineMap = new ArrayList<>();
    private Context context;
    /**
     * One popup serves every row; it is built on the first menu tap and reused after that.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Position of the row whose menu was tapped last; the delete handler reads it, so it has to be
     * set before the popup is shown.
     */
    private int currentIndex;

    public OfflineMapAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mOfflineMap.size();
    }

    @Override
    public Object getItem(int position) {
        return mOfflineMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offline_map, null);

        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(mOfflineMap.get(position).name);

        TextView tv_size = view.findViewById(R.id.tv_size);
        tv_size.setText("共计" + mOfflineMap.get(position).tilesCount + "个切片");

        TextView tv_datetime = view.findViewById(R.id.tv_datetime);
        // SimpleDateFormat.format accepts a Date or a millisecond Number and renders it as
        // year-month-day hour:minute:second in the device's default time zone.
        tv_datetime.setText("创建于" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(mOfflineMap.get(position).timestamp));

        ImageView iv_menu = view.findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built only once, with this adapter as its view callback, so
                // getChildView wires the delete button a single time; later taps reuse the same
                // popup and button.
                if (popupWindow == null) {
                    popupWindow = new CommonPopupWindow.Builder(context)
                            .setView(R.layout.popup_offline_map)
                            .setWidthAndHeight(context.getResources().getDimensionPixelOffset(R.dimen.dp_96),
                                    ViewGroup.LayoutParams.WRAP_CONTENT)
                            .setViewOnclickListener(OfflineMapAdapter.this)
                            .setOutsideTouchable(true)
                            .create();
                }

                // Captures the tapped row for the shared delete button: tapping the third row's
                // icon sets currentIndex to 2, and delete then removes entry 2.
                currentIndex = position;
                popupWindow.showAsDropDown(iv_menu, 0, 0, Gravity.BOTTOM);
            }

        });
        return view;
    }

    /**
     * Keeps the caller's list itself, so deletions made here also shrink that list; the caller
     * must call notifyDataSetChanged after setting it.
     */
    public void setOfflineMap(List<OfflineMap> offlineMap) {
        mOfflineMap = offlineMap;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        Button btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database record is deleted while the map is still at currentIndex. Removing
                // it from the list first would shift the next map into that slot, and its record
                // would be deleted instead.
                DatabaseHandler
                        .obtain(context, "gxlm.sqlite")
                        .deleteOfflineMap(mOfflineMap.get(currentIndex));

                mOfflineMap.remove(currentIndex);
                popupWindow.dismiss();
                notifyDataSetChanged();
            }
        });
    }
}
