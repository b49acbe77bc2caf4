/*
 * View callbacks for material lists, messages, dialog dismissal, upload progress and upload
 * results paired with the uploaded file.
 */
package com.lorvotro.gxlinmu.impl;

import com.lorvotro.gxlinmu.modle.MaterialBean;
import com.lorvotro.gxlinmu.modle.UploadBean;

import java.io.File;

public interface IMaterial {
    void getMaterialList(MaterialBean materialBean);

    void showMess(String str);

    void dissDialog();

    void showUploadLoading(int progress);

    void uploadSuccess(UploadBean uploadBean, File file);
}
