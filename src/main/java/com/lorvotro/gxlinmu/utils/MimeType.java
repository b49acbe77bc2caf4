/*
 * Wildcard MIME type strings for image, video and audio content.
 */
package com.lorvotro.gxlinmu.utils;

public class MimeType {
    /**
     * 图片
     */
    public final static String IMG = "image/*";
    /**
     * 视频
     */
    public final static String VIDEO = "video/*";
    /**
     * 音频
     */
    public final static String AUDIO = "audio/*";
}
