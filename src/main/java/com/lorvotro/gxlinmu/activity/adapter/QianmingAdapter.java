/*
 * Shows a user's signature images in a list, loading each one from a full URL built from its
 * stored path. The check icon shows whether the item is selected. Clicks on the image, the check
 * icon and the delete icon are reported through the adapter's item-child click listener.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.UserSignBean;
import com.lorvotro.gxlinmu.utils.Utils;

import java.util.List;

/**
 * <签名管理适配器>
 */
public class QianmingAdapter extends BaseQuickAdapter<UserSignBean,BaseViewHolder> {
    private List<UserSignBean> data;
    public QianmingAdapter(List<UserSignBean> data) {
        super(R.layout.item_qianming, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSignBean item) {
        ImageView tv_name=helper.getView(R.id.tv_name);
        ImageView iv_check=helper.getView(R.id.iv_check);
        ImageView iv_delete=helper.getView(R.id.iv_delete);
        String url=Utils.getPicFullPath(item.getSignPath());
        // Sends a "type: app" header with each image request. Glide uses the GlideUrl as the cache
        // key, and DiskCacheStrategy.ALL keeps both the source image and the transformed image on
        // disk.
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("type", "app")
                .build());
        RequestOptions myGlideOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext)
                .load(glideUrl)
                .apply(myGlideOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(tv_name);

        // Both branches set the icon, so a recycled row never keeps the icon of the item it showed
        // before.
        if (item.isCheck())
        {
            iv_check.setBackgroundResource(R.mipmap.iv_check_select);
        }else
        {
            iv_check.setBackgroundResource(R.mipmap.iv_check_unselect);
        }
        helper.addOnClickListener(R.id.iv_check);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
