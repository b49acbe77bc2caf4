/*
 * Shows a list of image paths in a ViewPager, one ImageView per page, starting at a requested
 * index, with an "n/total" indicator. The paths arrive as an intent extra and are copied into
 * urls, which both the adapter count and the indicator read. For each path, getModel decides
 * whether Glide loads a local File or a URL request with an extra header.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager. Server paths are turned into URLs with Utils.getPicFullPath; a tap on
 * an image closes the screen.
 */
public class PreviewActivity extends BaseActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    private final List<String> urls = new ArrayList<>();
    private TextView tvIndicator;

    public static void startImagePagerActivity(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, PreviewActivity.class);
        // The extra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> list = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra leaves urls empty: the pager has no pages and the indicator is hidden.
        if (list != null) {
            urls.addAll(list);
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        ViewPager viewPager = findViewById(R.id.vp_preview);
        tvIndicator = findViewById(R.id.tv_indicator);
        // The adapter is set before setCurrentItem, which needs the page count.
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Sets the first indicator explicitly, since staying on page 0 selects no new page.
        showIndicator(viewPager.getCurrentItem());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_preview;
    }

    private void showIndicator(int position) {
        // Example: with 3 images on position 1 it shows "2/3"; with a single image it is hidden.
        tvIndicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        tvIndicator.setText((position + 1) + "/" + urls.size());
    }

    /**
     * Local files and full URLs load as they are; other paths are server paths.
     */
    private Object getModel(String url) {
        if (url == null) return "";
        // A path that exists as a file on the device is loaded from disk first.
        if (new File(url).exists()) {
            return new File(url);
        }
        // The "http" prefix also matches https; e.g. "upload/x.jpg" goes through getPicFullPath.
        String fullPath = url.startsWith("http") ? url : Utils.getPicFullPath(url);
        return new GlideUrl(fullPath, new LazyHeaders.Builder().addHeader("type", "app").build());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on any page closes the preview.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(PreviewActivity.this).load(getModel(urls.get(position))).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
