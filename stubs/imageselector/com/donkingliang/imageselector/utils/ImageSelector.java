// Stand-in for donkingliang ImageSelector (not served): utils.ImageSelector.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Opens the image picker; the chosen paths come back in onActivityResult as the String ArrayList
 * extra SELECT_RESULT.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";
    public static final String IS_SINGLE = "is_single";
    public static final String IS_VIEW_IMAGE = "is_view_image";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean isSingle = false;
        private boolean isViewImage = true;

        private ImageSelectorBuilder() {
        }

        /**
         * Whether a camera entry is offered; accepted, but this stand-in lists stored images only.
         */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        /**
         * Single choice (one image) or several.
         */
        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        /**
         * Whether a long press shows the image large.
         */
        public ImageSelectorBuilder setViewImage(boolean isViewImage) {
            this.isViewImage = isViewImage;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(IS_SINGLE, isSingle);
            intent.putExtra(IS_VIEW_IMAGE, isViewImage);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
