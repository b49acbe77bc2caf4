/*
 * Home-screen fragment that sets the title, sends taps to other screens and fills an image
 * carousel from a network reply. The first refreshData call runs initData and then getBannerNet.
 * getBannerNet parses the reply with Gson and, when the code is 200 and the list is non-empty,
 * passes the list to updateBanner, which builds an adapter that loads each image through Glide.
 * Later refreshData calls do nothing, so the banner is requested at most once per instance, and
 * onDestroy releases the Banner.
 */
package com.lorvotro.gxlinmu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.design.ZuoyeAllActivity;
import com.lorvotro.gxlinmu.activity.main.ApplyCFZActivity;
import com.lorvotro.gxlinmu.activity.main.XzcodeJudgeActivity;
import com.lorvotro.gxlinmu.base.BaseViewPagerFragment;
import com.lorvotro.gxlinmu.modle.BannerResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.mapview.utils.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * @ClassName: MainFragment
 * @Description: 主界面
 */
public class MainFragment extends BaseViewPagerFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner mBanner;

    private int index = 0;
    /**
     * Gate for the one-time setup in refreshData; once it turns false it stays false for this
     * instance.
     */
    private boolean isFirst = true;

    /**
     * Stores the page position in the arguments Bundle under "position", which onCreate reads
     * back; Android saves arguments with the fragment, so the value survives recreation.
     */
    public static MainFragment newInstance(int position) {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the fragment to come from newInstance; without an arguments Bundle this call has
        // nothing to read.
        index = getArguments().getInt("position");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Long-press handler for the title; returning false reports the long click as not consumed.
     */
    private boolean onLongClickXzcode(View view) {
        goXzcodeJudgePage();
        return false;
    }

    private void initData() {
        tvTitle.setText(getActivity().getResources().getString(R.string.app_name));
        // Long-pressing the title opens XzcodeJudgeActivity; a plain tap on it has no handler
        // here.
        tvTitle.setOnLongClickListener(this::onLongClickXzcode);

    }

    private void goXzcodeJudgePage() {
        startActivity(new Intent(getActivity(), XzcodeJudgeActivity.class));
    }

    /**
     * One handler for both bound layouts, chosen by view id: ll_sqcfz opens ApplyCFZActivity and
     * ll_cfzysj opens ZuoyeAllActivity.
     */
    @OnClick({R.id.ll_cfzysj, R.id.ll_sqcfz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sqcfz:
                startActivity(new Intent(getActivity(), ApplyCFZActivity.class));
                break;
            case R.id.ll_cfzysj:
                startActivity(new Intent(getActivity(), ZuoyeAllActivity.class));
                break;
        }
    }

    /**
     * Called only from getBannerNet with a non-empty list, so the size checks below always see at
     * least one item.
     */
    private void updateBanner(List<BannerResp.DataBean> data) {
        BannerImageAdapter bannerAdapter = new BannerImageAdapter<BannerResp.DataBean>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResp.DataBean data, int position, int size) {
                // Utils.getPicFullPath turns each item's filePath into a full URL, and LazyHeaders
                // adds a "type: app" header to the image request.
                String url = Utils.getPicFullPath(data.getFilePath());

                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("type", "app")
                        .build());

                // CenterCrop runs before RoundedCorners, so the 20 px corners are cut on the
                // already-cropped bitmap; DiskCacheStrategy.ALL keeps both the source and the
                // transformed image on disk.
                RequestOptions myGlideOptions = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transforms(new CenterCrop(), new RoundedCorners(20));

                // Binding the load to holder.itemView ties it to that view's lifecycle, and the
                // cross-fade animates each image in when it arrives.
                Glide.with(holder.itemView)
                        .load(glideUrl)
                        .apply(myGlideOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.imageView);
            }
        };
        mBanner.setAdapter(bannerAdapter)
                .setBannerRound2(20)
                .setIndicator(new CircleIndicator(getActivity()));
        // One image sets the indicator again with false and never starts the carousel; two or more
        // call start() for auto-scrolling. For example, 3 items rotate, while 1 item stays on its
        // single picture.
        if (data.size() == 1) {
            mBanner.setIndicator(new CircleIndicator(getActivity()), false);
        } else if (data.size() > 1) {
            //开启轮播
            mBanner.start();
        }
    }

    private void getBannerNet() {
        UserModel.getInstance().getBanner(new ApiCallBack() {
            @Override
            public void onSuccessful(String result) {
                // A code other than 200, or a null or empty data list, leaves the banner
                // untouched; onFailed also does nothing.
                BannerResp bannerResp = new Gson().fromJson(result, BannerResp.class);
                if (bannerResp.getCode() == 200 && !CommonUtils.isCollectionEmpty(bannerResp.getData())) {
                    updateBanner(bannerResp.getData());
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }


    @Override
    protected void refreshData() {
        // Only the first call sets the title, registers the long-press and requests the banner.
        if (isFirst) {
            isFirst = false;
            initData();
            getBannerNet();//加载轮播图
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // destroy() runs only when a Banner is bound.
        if (mBanner != null) {
            mBanner.destroy();
        }
    }

}
