/*
 * Selectable list item whose shown text and id fall back to inherited Xzcode values when its own
 * are empty.
 */
package com.lorvotro.gxlinmu.modle.task;

import android.text.TextUtils;

public class TaskPopBean extends Xzcode {

    /**
     * 显示内容
     */
    private String content;
    public TaskPopBean(String content, String id) {
        this.content = content;
        this.id = id;
    }

    /**
     * Null or empty content yields the inherited cmc value instead.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content))
            return getCmc();
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 选中之后使用的id
     */
    private String id;

    /**
     * Null or empty id yields the inherited cfrcode value instead. The constructor stores id
     * directly, so this fallback applies only when it was given empty.
     */
    public String getId() {
        if (TextUtils.isEmpty(id))
            return getCfrcode();
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
