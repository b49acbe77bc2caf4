package com.lorvotro.gxlinmu.activity.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;
import com.lorvotro.gxlinmu.fragment.NoticeFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** Ways into the notice screens as a user takes them: the Notices tab, its rows, list rows and confirm dialogs. */
public final class NoticeScreens {

    private NoticeScreens() {
    }

    /** Taps the Notices tab of the main screen and returns its page once both rows were fetched. */
    public static NoticeFragment openNoticesTab(MainActivity main) throws Exception {
        main.findViewById(R.id.btn_sec).performClick();
        NoticeFragment[] tab = new NoticeFragment[1];
        TestBackend.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NoticeFragment && f.getView() != null
                        && ((ListView) f.getView().findViewById(R.id.mine_list)).getAdapter() != null) {
                    tab[0] = (NoticeFragment) f;
                }
            }
            return tab[0] != null;
        }, 5);
        if (tab[0] == null) {
            throw new AssertionError("the Notices tab did not open");
        }
        return tab[0];
    }

    /** Taps row 0 (系统通知) or row 1 (用户通知) of the Notices tab and opens the list screen it starts. */
    public static Activity openRow(NoticeFragment tab, int row, Class<? extends Activity> screen) throws Exception {
        ListView list = tab.getView().findViewById(R.id.mine_list);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent intent = TestBackend.nextActivity(screen);
        if (intent == null) {
            throw new AssertionError("row " + row + " did not open " + screen.getSimpleName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The rv_data list of a screen, once its first page has come in (the pull header closed again). */
    public static RecyclerView rows(Activity screen) throws Exception {
        ViewGroup pull = screen.findViewById(R.id.rv_data);
        if (!TestBackend.waitUntil(() -> pull.getChildAt(0).getLayoutParams().height == 0, 5)) {
            throw new AssertionError("the list did not load");
        }
        return (RecyclerView) pull.getChildAt(1);
    }

    /** The titles of all rows of a list. */
    public static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(title(rv, i));
        }
        return titles;
    }

    /** The rl_notice view of the row at the position (after laying the list out). */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView.findViewById(R.id.rl_notice);
    }

    /** The title shown in a row. */
    public static String title(RecyclerView rv, int position) {
        return ((TextView) ((View) row(rv, position)).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps the menu of the Notices tab and returns the content of the menu it shows. */
    public static View openMenu(NoticeFragment tab) {
        tab.getView().findViewById(R.id.ll_right).performClick();
        // Lets ButterKnife take the next click (it drops clicks until the main looper has run).
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (menu == null || !menu.isShowing()) {
            throw new AssertionError("the Notices menu did not show");
        }
        return menu.getContentView();
    }

    /** Presses the positive button of the confirm dialog shown last, after checking its message. */
    public static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !message.equals(shadowOf(dialog).getMessage().toString())) {
            throw new AssertionError("no confirm dialog \"" + message + "\"");
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
