/*
 * Pages through a keyword place search. searchPoi builds a JSON query asking for PAGE_SIZE results
 * from start, sends it over a Retrofit client built on each call, and parses the reply in an
 * ApiCallBack. That callback turns each usable "pois" entry into a PoiBean through toPoi and works
 * out whether more pages exist. Every path dismisses loading and then calls searchPoiResult
 * exactly once per call, with an empty list and hasLoadFinish true on failure.
 */
package com.lorvotro.gxlinmu.map.searchpoi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.network.ApiService;
import com.lorvotro.gxlinmu.network.BaseSubscriber;
import com.lorvotro.gxlinmu.network.RetrofitUtils;
import com.lorvotro.gxlinmu.utils.MetaDataUtil;
import com.lorvotro.mapview.bean.PoiBean;
import com.lorvotro.mapview.config.Property;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keyword search with the TianDiTu place search (ApiService.doGetTianditu, type "query") over the
 * base URL "tianDiTuBaseUrl" of appConfig.properties.
 */
public class SearchPoiPresenter implements SearchPoiContract.ISearchPoiPresenter {

    /**
     * Sent as the request's count and used again to spot a short, final page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Whole country, so the keyword is not limited to the visible map.
     */
    private static final String MAP_BOUND = "73.0,3.0,136.0,54.0";

    /**
     * Supplies the Context for the base URL lookup and receives loading, error and result calls.
     */
    private final SearchPoiContract.ISearchPoiView view;

    public SearchPoiPresenter(SearchPoiContract.ISearchPoiView view) {
        this.view = view;
    }

    @Override
    public void searchPoi(String keyword, int start) {
        // Every value is added as a string, including start and count.
        JsonObject post = new JsonObject();
        post.addProperty("keyWord", keyword);
        post.addProperty("level", "12");
        post.addProperty("mapBound", MAP_BOUND);
        post.addProperty("queryType", "1");
        post.addProperty("start", String.valueOf(start));
        post.addProperty("count", String.valueOf(PAGE_SIZE));
        // Each outcome below, success or failure, calls dismissLoading.
        view.showLoading();
        ApiCallBack callBack = new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                view.dismissLoading();
                List<PoiBean> pois = new ArrayList<>();
                // Stays 0 when the reply has no "count", and then start + pois.size() >= 0 always
                // marks the search as finished.
                int count = 0;
                try {
                    JsonObject root = JsonParser.parseString(result).getAsJsonObject();
                    if (root.has("count")) {
                        count = root.get("count").getAsInt();
                    }
                    // A missing or non-array "pois" leaves the list empty.
                    if (root.has("pois") && root.get("pois").isJsonArray()) {
                        JsonArray array = root.getAsJsonArray("pois");
                        for (JsonElement element : array) {
                            // Entries toPoi rejects are dropped, so a page can come back shorter
                            // than PAGE_SIZE and be treated as the last one.
                            PoiBean poiBean = toPoi(element.getAsJsonObject());
                            if (poiBean != null) {
                                pois.add(poiBean);
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    view.onError("searchPoi", e.getMessage());
                }
                // Example: start 0, 20 pois, count 45 gives false || 20 >= 45 = false, so more
                // pages exist. Start 40 with 5 pois gives 5 < 20 = true, so loading is finished.
                boolean hasLoadFinish = pois.size() < PAGE_SIZE || start + pois.size() >= count;
                view.searchPoiResult(keyword, pois, hasLoadFinish);
            }

            @Override
            public void onFailed(String errorMessage) {
                view.dismissLoading();
                view.onError("searchPoi", errorMessage);
                // Failure still answers the view, with no results and no further page.
                view.searchPoiResult(keyword, new ArrayList<>(), true);
            }
        };
        try {
            // Any RuntimeException thrown while building the client or subscribing goes through
            // the same onFailed path.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(RetrofitUtils.getBuilder(30, null))
                    .baseUrl(Property.getProperty(view.getContext(), "tianDiTuBaseUrl"))
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Request type "query" with the key read from the "com.tianditu.apikey" metadata. The
            // work runs on a new thread and the callback on the main thread, so the view methods
            // run on the UI thread.
            retrofit.create(ApiService.class)
                    .doGetTianditu(post.toString(), "query", MetaDataUtil.getValue("com.tianditu.apikey"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new BaseSubscriber(callBack));
        } catch (RuntimeException e) {
            // No usable base URL configured.
            callBack.onFailed(e.getMessage());
        }
    }

    /**
     * A TianDiTu poi: name, address and "lonlat" as "lon,lat" or "lon lat".
     */
    private static PoiBean toPoi(JsonObject object) {
        // An entry without "lonlat" is skipped.
        if (!object.has("lonlat")) return null;
        // Splits on commas or whitespace runs. Example: "108.3,22.8" and "108.3  22.8" both give
        // ["108.3", "22.8"], and the first part is longitude.
        String[] lonLat = object.get("lonlat").getAsString().trim().split("[,\\s]+");
        // A single part, with no separator, can't give both coordinates.
        if (lonLat.length < 2) return null;
        try {
            double lon = Double.parseDouble(lonLat[0]);
            double lat = Double.parseDouble(lonLat[1]);
            String name = object.has("name") ? object.get("name").getAsString() : "";
            String address = object.has("address") ? object.get("address").getAsString() : "";
            return new PoiBean(name, address, lat, lon);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
