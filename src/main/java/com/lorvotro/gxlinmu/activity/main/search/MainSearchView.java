/*
 * Runs the map search panel. Submitted text goes to a geocoding presenter when it reads as two
 * comma-separated numbers, and otherwise to a paged keyword POI search; both presenters report
 * back through the callbacks implemented here. Keyword results fill a list that asks for the next
 * page when scrolled to its end. Choosing a result or a geocode hit fills a detail panel, keeps
 * one marker on the MapView and can start navigation. Tapping the area label opens a five-column
 * picker whose levels are fetched from the server one at a time into the shared mAreaList tree,
 * and confirming a choice animates the map there.
 */
package com.lorvotro.gxlinmu.activity.main.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.search.adapter.PoiSearchAdapter;
import com.lorvotro.gxlinmu.map.geo.GeoContract;
import com.lorvotro.gxlinmu.map.geo.GeoPresenter;
import com.lorvotro.gxlinmu.map.navi.NaviDialogUtil;
import com.lorvotro.gxlinmu.map.searchpoi.SearchPoiContract;
import com.lorvotro.gxlinmu.map.searchpoi.SearchPoiPresenter;
import com.lorvotro.gxlinmu.modle.AreaBean;
import com.lorvotro.gxlinmu.modle.AreaResponse;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.ApiService;
import com.lorvotro.gxlinmu.network.BaseSubscriber;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.HideLongPressCallBack;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.areapicker.pickerview.OptionsFivePickerView;
import com.lorvotro.mapview.areapicker.pickerview.WheelOptionsFive;
import com.lorvotro.mapview.bean.PoiBean;
import com.lorvotro.mapview.helper.MapHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainSearchView implements GeoContract.IGeoView, SearchPoiContract.ISearchPoiView {
    /**
     * Set from each non-empty search page. Once true, scrolling to the end of the list stops
     * requesting more pages.
     */
    private boolean hasLoadFinish = false;
    /**
     * True while a next-page request is pending, so repeated idle scroll events don't send
     * duplicate requests; searchPoiResult and onError clear it.
     */
    private boolean isLoadingPage = false;
    /**
     * Offset passed to searchPoi. It is reset to 0 on each new search and raised by 20 after each
     * non-final page, giving 0, then 20, then 40.
     */
    private int start = 0;
    /**
     * Last keyword searched, reused for next-page requests; a coordinate search leaves it
     * unchanged.
     */
    private String keyword;

    private HideLongPressCallBack hideLongPressCallBack;
    /**
     * Results gathered across pages; null means no page of the current search has arrived yet.
     */
    private List<PoiBean> poiList;
    /**
     * The POI shown in the detail panel, read by the navigation button and cleared whenever a
     * search is submitted.
     */
    private PoiBean poiBean;
    /**
     * The single marker placed by showPoiOnMap, removed again before a new one is added.
     */
    private Marker selectPoi;
    private PoiSearchAdapter poiSearchAdapter;
    private ListView poiLv;
    private EditText etSearch;
    private TextView tvArea;
    private View rootView;
    private MapView mapView;

    //地址选择弹出框
    private OptionsFivePickerView mOptionPicker;
    //五级地址json
    private List<AreaBean> mAreaList;
    /**
     * mAreaOption1 to mAreaOption3 hold the indices last chosen in picker columns 1 to 3, where
     * index 0 is always the blank placeholder entry.
     */
    private int mAreaOption1, mAreaOption2, mAreaOption3, mAreaOption4;
    //五级地址数组
    private List<String> mArea1 = new ArrayList<>();
    private List<String> mArea2 = new ArrayList<>();
    private List<String> mArea3 = new ArrayList<>();
    private List<String> mArea4 = new ArrayList<>();
    private List<String> mArea5 = new ArrayList<>();

    private GeoPresenter geoPresenter;
    private SearchPoiPresenter searchPoiPresenter;

    /**
     * Must run before any other method, because it wires the views and sets the mapView that
     * getContext and the marker code dereference. A null argument leaves that field as it was.
     */
    public void init(View rootView, MapView mapView, Fragment fragment, HideLongPressCallBack hideLongPressCallBack) {
        if (rootView != null) {
            this.rootView = rootView;
            initEdit(rootView);
            initEvent(rootView);
        }
        if (mapView != null) {
            this.mapView = mapView;
        }
        if (hideLongPressCallBack != null) {
            this.hideLongPressCallBack = hideLongPressCallBack;
        }
        // Both presenters are recreated on every init call and deliver their results to this
        // object.
        geoPresenter = new GeoPresenter(this);
        searchPoiPresenter = new SearchPoiPresenter(this);
    }

    /**
     * Wires the buttons of the detail panel and of the result list panel. Closing either panel
     * removes the map marker, and closing the detail panel also clears the search text.
     */
    private void initEvent(View rootView) {
        rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.search_lv_item_close).setOnClickListener(v -> {
            rootView.findViewById(R.id.search_lv_poi_container).setVisibility(View.GONE);
            etSearch.setText("");
            removePoiMarker();
        });
        rootView.findViewById(R.id.search_lv_container).findViewById(R.id.search_lv_container_close).setOnClickListener(v -> {
            rootView.findViewById(R.id.search_lv_container).setVisibility(View.GONE);
            removePoiMarker();
        });
        // Back returns from a result's detail panel to the result list, which still holds the
        // pages already loaded.
        rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.search_lv_item_back).setOnClickListener(v -> {
            rootView.findViewById(R.id.search_lv_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.search_lv_poi_container).setVisibility(View.GONE);
        });
        // Navigation labels the destination with the POI name, or its address when the name is
        // empty; nothing happens when no POI is shown.
        rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.search_lv_item_navi).setOnClickListener(v -> {
            if (poiBean != null) {
                NaviDialogUtil naviDialogUtil = new NaviDialogUtil();
                naviDialogUtil.showSelectNavigation(mapView, TextUtils.isEmpty(poiBean.getName()) ? poiBean.getAddress() : poiBean.getName(), poiBean.getLat(), poiBean.getLng());
            }
        });
    }

    private void initEdit(View rootView) {
        tvArea = rootView.findViewById(R.id.tv_area);
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaDialog();
            }
        });

        etSearch = rootView.findViewById(R.id.main_search_input);
        // Reacts to the keyboard search action or an Enter key-down. Returning true consumes the
        // event, and false lets other editor actions through.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                String inputContent = etSearch.getText().toString();
                // Every submit hides both panels and forgets the shown POI, even when the input is
                // blank.
                rootView.findViewById(R.id.search_lv_container).setVisibility(View.GONE);
                rootView.findViewById(R.id.search_lv_poi_container).setVisibility(View.GONE);
                poiBean = null;
                if (!TextUtils.isEmpty(inputContent)) {
                    hideLongPressCallBack.hideLongPress();
                    Utils.hideSoftInput(v);
                    v.clearFocus();
                    // Resetting the paging state makes searchPoiResult treat the next page as a
                    // fresh list, replacing rather than appending and scrolling to the top.
                    start = 0;
                    hasLoadFinish = false;
                    isLoadingPage = false;
                    poiList = null;
                    // The full-width comma is turned into an ASCII comma so either one can
                    // separate coordinates.
                    inputContent = inputContent.replace("，", ",");
                    boolean checkContent = Utils.checkContent(inputContent, true);
                    if (checkContent) {
                        // Exactly two numeric parts count as a coordinate pair and are passed in
                        // swapped order, so input "108.3,22.8" calls getGeo(22.8, 108.3). Any
                        // other text, and any text Utils.checkContent rejects, goes to the keyword
                        // search.
                        String[] s = inputContent.split(",");
                        if (s != null && 2 == s.length && Utils.isNumber(s[0]) && Utils.isNumber(s[1])
                                ) {
                            geoPresenter.getGeo(Double.valueOf(s[1]), Double.valueOf(s[0]));
                        } else {
                            keyword = inputContent;
                            searchPoiPresenter.searchPoi(inputContent, start);
                        }
                    } else {
                        keyword = inputContent;
                        searchPoiPresenter.searchPoi(inputContent, start);
                    }
                } else {
                    // Blank input only shows a toast; no request is made.
                    ToastUtil.showLong(BaseApplication.getAppContext().getString(R.string.msg_main_search_error_blank));
                }
                return true;
            }
            return false;
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onError(Object tag, String errorMsg) {
        // Clearing the flag lets the next idle scroll at the end of the list retry the same page,
        // because start was not advanced.
        isLoadingPage = false;
    }

    @Override
    public Context getContext() {
        // Depends on init having set mapView; showAreaDialog also casts this context to an
        // Activity.
        return mapView.getContext();
    }

    @Override
    public void getGeoResult(boolean success, PoiBean poiBean) {
        if (success) {
            showPoiInfo(poiBean, false);
        } else {
            showPoiOnMap(poiBean);
            MapHelper mapHelper = MapHelper.obtain();
            mapHelper.zoomTo(mapView, 14.0);
            mapHelper.recycle();
        }
    }

    /**
     * Records the POI for navigation, marks it on the map and fills the detail panel. needShowBack
     * is true when the POI came from the result list, so that the back button can return to it.
     */
    private void showPoiInfo(PoiBean poiBean, boolean needShowBack) {
        this.poiBean = poiBean;
        showPoiOnMap(poiBean);
        if (rootView != null) {
            rootView.findViewById(R.id.search_lv_poi_container).setVisibility(View.VISIBLE);
            if (needShowBack) {
                rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.search_lv_item_back).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.search_lv_item_back).setVisibility(View.GONE);
            }
            // Tapping the panel re-centers the map on this POI and replaces its marker.
            rootView.findViewById(R.id.search_lv_poi_container).setOnClickListener(v -> showPoiOnMap(poiBean));
            ((TextView) rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.item_search_poi_name)).setText(poiBean.getName());
            ((TextView) rootView.findViewById(R.id.search_lv_poi_container).findViewById(R.id.item_search_poi_address)).setText(poiBean.getAddress());
        }
    }

    private void showPoiOnMap(PoiBean poiBean) {
        // Removing the old marker first keeps at most one search marker on the map.
        removePoiMarker();
        selectPoi = MapHelper.obtain().addOverlay(mapView, R.mipmap.icon_my_location,
                poiBean.getLat(), poiBean.getLng());
        MapHelper.obtain().animateTo(mapView, poiBean.getLat(), poiBean.getLng());
    }

    private void removePoiMarker() {
        if (selectPoi != null) {
            mapView.getOverlays().remove(selectPoi);
            // Redrawing makes the removed overlay disappear from the screen.
            mapView.invalidate();
        }
    }

    @Override
    public void searchPoiResult(String keyword, List<PoiBean> pois, boolean hasLoadFinish) {
        isLoadingPage = false;
        if (pois == null || 0 >= pois.size()) {
            if (poiList == null) {
                ToastUtil.showLong("未搜索到结果");
            }
            return;
        }
        this.hasLoadFinish = hasLoadFinish;
        if (!hasLoadFinish) {
            start += 20;
        }
        if (rootView != null) {
            // The list view is set up lazily, on the first non-empty result.
            if (poiLv == null) {
                initPoiListView();
            }
            ((TextView) rootView.findViewById(R.id.search_lv_desc)).setText("" + keyword + " 的搜索结果如下:");
            rootView.findViewById(R.id.search_lv_container).setVisibility(View.VISIBLE);
            // Later pages are appended. The first page adopts the returned list object itself, so
            // later appends modify that list, and scrolls back to the top.
            if (poiList != null) {
                poiList.addAll(pois);
            } else {
                poiList = pois;
                poiLv.smoothScrollToPosition(0);
            }
            poiSearchAdapter.updateData(poiList);
        }
    }

    private void initPoiListView() {
        // The header consumes every touch event on itself.
        rootView.findViewById(R.id.search_lv_desc).setOnTouchListener((v, event) -> true);
        poiLv = rootView.findViewById(R.id.search_lv);
        poiLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Requests the next page only when scrolling stops with the last row visible, more
                // pages remain and no request is pending. For example, with 20 rows loaded, a last
                // visible position of 19 equals the count minus one.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && poiLv.getLastVisiblePosition() == (poiLv.getCount() - 1) && !hasLoadFinish && !isLoadingPage) {
                    isLoadingPage = true;
                    searchPoiPresenter.searchPoi(keyword, start);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Choosing a row hides the list and opens the detail panel with a back button.
        poiLv.setOnItemClickListener((parent, view, position, id) -> {
            rootView.findViewById(R.id.search_lv_container).setVisibility(View.GONE);
            showPoiInfo((PoiBean) parent.getItemAtPosition(position), true);
        });
        poiSearchAdapter = new PoiSearchAdapter();
        poiLv.setAdapter(poiSearchAdapter);
    }


    /**
     * Builds the picker once and reuses it. Columns show mArea1 to mArea3, and each level is
     * fetched on demand. Every fetched level gets a blank entry with a null code inserted at index
     * 0, so index 0 in any column means no choice at that level. The dialog is shown right away,
     * possibly before the first level has arrived.
     */
    private void showAreaDialog() {
        if (mOptionPicker == null) {
            PickerOptions pickerOptions = new PickerOptions(1);
            pickerOptions.context = getContext();//上下文
            pickerOptions.textContentTitle = "行政定位";
            pickerOptions.textSizeTitle = 20;
            pickerOptions.textSizeContent = 14;
            pickerOptions.dividerColor = getContext().getResources().getColor(R.color.colorPrimary);
            pickerOptions.option1 = 0;
            pickerOptions.option2 = 0;
            pickerOptions.bgColorWheel = Color.WHITE;
            pickerOptions.bgColorTitle = Color.WHITE;
            pickerOptions.textColorTitle = getContext().getResources().getColor(R.color.color_333333);
            pickerOptions.textColorCancel = getContext().getResources().getColor(R.color.colorPrimary);
            pickerOptions.textColorConfirm = getContext().getResources().getColor(R.color.colorPrimary);
            pickerOptions.textColorCenter = getContext().getResources().getColor(R.color.colorPrimary);
            pickerOptions.textColorOut = getContext().getResources().getColor(R.color.color_666666);
            pickerOptions.isRestoreItem = true;
            pickerOptions.isCenterLabel = false;
            pickerOptions.outSideColor = 0x00000000;
            // The cast requires mapView's context to be an Activity; any other context makes this
            // line throw ClassCastException.
            pickerOptions.decorView = (ViewGroup) ((Activity) getContext()).getWindow().findViewById(android.R.id.content);
            mOptionPicker = new OptionsFivePickerView<AreaBean>(pickerOptions,
                    new WheelOptionsFive.OnOptionsFiveSelectChangeListener() {
                        @Override
                        public void onOptionsOneSelectChanged(int options1) {
                            mAreaOption1 = options1;
                            if (options1 == 0) {//第一项
                                mOptionPicker.setPicker(mArea1, null, null, null, null);
                                mOptionPicker.setSelectOptions(0, 0, 0, 0, 0);
                                return;
                            }
                            getAreaList(mAreaList.get(options1).code, new AreaCallBack() {
                                @Override
                                public void onSuccess(List<AreaBean> areaList) {
                                    AreaBean area = new AreaBean();
                                    area.code = null;
                                    area.name = " ";
                                    mAreaList.get(mAreaOption1).child = areaList;
                                    // Prepending the blank keeps child indices aligned with
                                    // mArea2, so column index 2 maps to child.get(2).
                                    mAreaList.get(mAreaOption1).child.add(0, area);

                                    mArea2.clear();
                                    for (AreaBean area2 : mAreaList.get(mAreaOption1).child) {
                                        mArea2.add(area2.name);
                                    }
                                    // Only columns 1 and 2 are passed, so a new first-level choice
                                    // discards any deeper selection.
                                    mOptionPicker.setPicker(mArea1, mArea2, null, null, null);
                                    mOptionPicker.setSelectOptions(mAreaOption1, 0, 0, 0, 0);
                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                        }

                        @Override
                        public void onOptionsTwoSelectChanged(int options1, int options2) {
                            // A blank second entry reduces the picker to two columns. Otherwise
                            // the chosen second-level area's children are fetched and become
                            // column 3, in the same way as level 2.
                            if (options2 == 0) {//第一项
                                mOptionPicker.setPicker(mArea1, mArea2, null, null, null);
                                mOptionPicker.setSelectOptions(mAreaOption1, 0, 0, 0, 0);
                            } else {
                                mAreaOption1 = options1;
                                mAreaOption2 = options2;
                                getAreaList(mAreaList.get(options1).child.get(options2).code, new AreaCallBack() {
                                    @Override
                                    public void onSuccess(List<AreaBean> areaList) {
                                        //请求成功更新下级地址
                                        AreaBean area = new AreaBean();
                                        area.code = null;
                                        area.name = " ";
                                        mAreaList.get(mAreaOption1).child.get(mAreaOption2).child = areaList;
                                        //下级地址添加一项
                                        mAreaList.get(mAreaOption1).child.get(mAreaOption2).child.add(0, area);
                                        //更新三级地址
                                        mArea3.clear();
                                        for (AreaBean area3 : mAreaList.get(mAreaOption1).child.get(mAreaOption2).child) {
                                            mArea3.add(area3.name);
                                        }
                                        mOptionPicker.setPicker(mArea1, mArea2, mArea3, null, null);
                                        mOptionPicker.setSelectOptions(mAreaOption1, mAreaOption2, 0, 0, 0);

                                    }

                                    @Override
                                    public void onFailed(String msg) {

                                    }
                                });
                            }
                        }


                        @Override
                        public void onOptionsThreeSelectChanged(int options1, int options2, int options3) {
                            // A third-level choice triggers no fetch: a non-blank entry is only
                            // recorded and reselected, and a blank one trims the picker back to
                            // three columns.
                            if (options3 == 0) {//第一项
                                mOptionPicker.setPicker(mArea1, mArea2, mArea3, null, null);
                                mOptionPicker.setSelectOptions(mAreaOption1, mAreaOption2, 0, 0, 0);
                            } else {
                                mAreaOption1 = options1;
                                mAreaOption2 = options2;
                                mAreaOption3 = options3;
                                mOptionPicker.setSelectOptions(mAreaOption1, mAreaOption2, mAreaOption3, 0, 0);
                            }
                        }

                        @Override
                        public void onOptionsFourSelectChanged(int options1, int options2, int options3, int options4) {

                        }

                        @Override
                        public void onOptionsFiveSelectChanged(int options1, int options2, int options3, int options4, int options5) {

                        }

                    }, new OptionsFivePickerView.OnSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5) {
                    if (options1 != 0) {
                        String tx = mAreaList.get(options1).name;
                        AreaBean area = mAreaList.get(options1);
                        if (option2 != 0 && area.child != null && area.child.size() > option2) {
                            area = area.child.get(option2);
                            tx = tx + "\n" + area.name;
                            if (options3 != 0 && area.child != null && area.child.size() > options3) {
                                area = area.child.get(options3);
                                tx = tx + "\n" + area.name;
                                if (options4 != 0 && area.child != null && area.child.size() > options4) {
                                    area = area.child.get(options4);
                                    tx = tx + "\n" + area.name;
                                    if (options5 != 0 && area.child != null && area.child.size() > options5) {
                                        area = area.child.get(options5);
                                        tx = tx + "\n" + area.name;
                                    }
                                }
                            }
                        }
                        tvArea.setText(tx);
                        //地图跳转
                        // One animation moves and zooms: osmdroid refuses a zoomTo while an
                        // animateTo is still running.
                        mapView.getController().animateTo(new GeoPoint(area.lat, area.lon), area.zoom, null);
                    }
                }
            });
        }

        // A top level that is already loaded is reused, and only the column names are rebuilt.
        // Otherwise the list is fetched with parent code "0".
        if (mAreaList != null) {
            mArea1.clear();
            for (AreaBean bean : mAreaList) {
                mArea1.add(bean.name);
            }
            mOptionPicker.setPicker(mArea1, null, null, null, null);
        } else {
            getAreaList("0", new AreaCallBack() {
                @Override
                public void onSuccess(List<AreaBean> areaList) {
                    //限制行政代码
                    filterXzCode(areaList);

                    // Filtering runs before the blank entry is prepended, so the blank, whose code
                    // is null, is not removed.
                    mAreaList = areaList;
                    AreaBean area = new AreaBean();
                    area.code = null;
                    area.name = " ";
                    mAreaList.add(0, area);

                    mArea1.clear();
                    for (AreaBean bean : mAreaList) {
                        mArea1.add(bean.name);
                    }
                    mOptionPicker.setPicker(mArea1, null, null, null, null);
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
        // Each opening resets every column to its first entry.
        mOptionPicker.setSelectOptions(0, 0, 0, 0, 0);
        mOptionPicker.show();
    }

    /**
     * Removes every area whose code is not among the entries produced by splitting the constant on
     * ";", which here yields one entry. An area with a null code is removed as well.
     */
    private void filterXzCode(List<AreaBean> xzcodes) {
        Iterator<AreaBean> iterator = xzcodes.iterator();
        List<String> strings = Arrays.asList("45".split(";"));
        while (iterator.hasNext()) {
            AreaBean area = iterator.next();
            if (!strings.contains(area.code)) {
                iterator.remove();
            }
        }
    }

    /**
     * Requests the child areas of the given parent code and hands the parsed list to callBack. The
     * request is subscribed on a new thread and observed on the main thread, so both callbacks may
     * update views. A null response body calls neither callback, and a null or unsuccessful parsed
     * response calls onFailed with its message or null.
     */
    private void getAreaList(String cfrcode, AreaCallBack callBack) {
        RetrofitUtils.newInstance("http://203.0.113.10:9002/").create(ApiService.class)
                .doGet("system/xzdw/list?parentCode=" + cfrcode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscriber(new ApiCallBack() {
                    @Override
                    public void onSuccessful(String result) {
                        if (result != null) {
                            Gson gson = new Gson();
                            AreaResponse response = gson.fromJson(result, AreaResponse.class);
                            if (response != null && response.isSuccess()) {
                                callBack.onSuccess(response.data);
                            } else {
                                callBack.onFailed(response != null ? response.getMessage() : null);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        callBack.onFailed(errorMsg);
                    }
                }));
    }


    /**
     * Result hook for getAreaList. onSuccess receives the server's list object itself, which
     * callers then modify and store in the area tree.
     */
    interface AreaCallBack {
        void onSuccess(List<AreaBean> areaList);

        void onFailed(String msg);
    }
}
