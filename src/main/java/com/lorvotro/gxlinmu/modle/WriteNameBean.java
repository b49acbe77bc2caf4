package com.lorvotro.gxlinmu.modle;

import android.graphics.Bitmap;

/**
 * Thumbnail of one signature drawn on the signing screen.
 */
public class WriteNameBean {

    private Bitmap bitmap;

    public WriteNameBean(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
