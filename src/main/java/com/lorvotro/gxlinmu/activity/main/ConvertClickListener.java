package com.lorvotro.gxlinmu.activity.main;

import android.view.View;
import android.widget.EditText;

/**
 * Stores three edit fields and an index when created, then forwards each click to the owner's
 * volume check (judgeXuji).
 */
public final class ConvertClickListener implements View.OnClickListener {
    private final CaifaShuzhongActivity owner;
    private final EditText firstEdit;
    private final EditText secondEdit;
    private final int index;
    private final EditText thirdEdit;

    public ConvertClickListener(CaifaShuzhongActivity owner, EditText firstEdit, EditText secondEdit, int index, EditText thirdEdit) {
        this.owner = owner;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.index = index;
        this.thirdEdit = thirdEdit;
    }

    @Override
    public final void onClick(View view) {
        owner.judgeXuji(firstEdit, secondEdit, index, thirdEdit);
    }
}
