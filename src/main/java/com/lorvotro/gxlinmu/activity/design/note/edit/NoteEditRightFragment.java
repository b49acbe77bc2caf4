/*
 * Shows the right-hand control column and passes its two buttons to the hosting NoteEditActivity:
 * iv_exit calls exit() and iv_success calls success().
 */
package com.lorvotro.gxlinmu.activity.design.note.edit;

import android.view.View;

import butterknife.OnClick;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseFragment;

public class NoteEditRightFragment extends BaseFragment {

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_note_edit_right;
    }

    @OnClick({R.id.iv_exit, R.id.iv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches check the host type first, so inside any other activity a click does
            // nothing.
            case R.id.iv_exit:
                if (getActivity() instanceof NoteEditActivity) {
                    ((NoteEditActivity) getActivity()).exit();
                }
                break;
            case R.id.iv_success:
                if (getActivity() instanceof NoteEditActivity) {
                    ((NoteEditActivity) getActivity()).success();
                }
                break;
        }
    }

}
