/*
 * Renders an application detail as a mixed list, choosing each row's layout from the
 * FormShowUiModel item type. Input rows show a label and a value, title rows only the label, file
 * rows an icon and a name, and book rows two buttons. Type 666 maps to an empty-text layout that
 * convert leaves untouched. Taps on file rows and on the book buttons go to the host's child-click
 * listener.
 */
package com.lorvotro.gxlinmu.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.modle.FormShowUiModel;

import java.util.List;

public class ApplyDetailAdapter extends BaseMultiItemQuickAdapter<FormShowUiModel,BaseViewHolder> {

    public ApplyDetailAdapter(List<FormShowUiModel> data) {
        super(data);
        // These type codes are what FormShowUiModel must report as its item type; convert switches
        // on the same codes.
        addItemType(1, R.layout.item_input);
        addItemType(2, R.layout.item_title);
        addItemType(3, R.layout.item_file);
        addItemType(666, R.layout.item_empty_text);
        addItemType(4, R.layout.item_book);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormShowUiModel item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_zdMc,item.getZdMc());
                helper.setText(R.id.et_content,item.getContent());
                break;
            case 2:
                helper.setText(R.id.tv_zdMc,item.getZdMc());
                break;
            case 3:
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                // For file rows zdMc holds a path, and the part after the last slash picks the
                // icon: "a/b/scan.JPG" gives "scan.JPG", which lowercased contains "jpg", so the
                // picture icon is shown. Any other name gets the document icon.
                String[] ps = item.getZdMc().split("\\/");
                String fileName = ps[ps.length - 1];
                if (fileName.toLowerCase().contains("jpg")
                        || fileName.toLowerCase().contains("jpeg")
                        || fileName.toLowerCase().contains("png")
                ) {
                    iv_icon.setImageResource(R.mipmap.icon_pic);
                } else {
                    iv_icon.setImageResource(R.mipmap.icon_word);
                }
                helper.setText(R.id.tv_file_name,item.getZdMc());
                helper.addOnClickListener(R.id.layout_root);
                break;
            case 4:
                helper.addOnClickListener(R.id.btn_gaozhishu);
                helper.addOnClickListener(R.id.btn_chengnuoshu);
                break;

        }
    }
}
