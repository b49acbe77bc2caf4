/*
 * Robolectric test of the signatures on the notification letter. It reaches GaozhiBookActivity
 * through the small-volume apply flow and adds two signatures with ApplyFlow.drawSignature. It
 * then opens the QianmingDialog list, deletes the newest entry and picks the oldest. signatures
 * finds the dialog that is showing and lays it out by hand, so that its RecyclerView rows exist as
 * child views the test can tap. addSignature uses the letter's write button while it is visible,
 * and otherwise the list's own write button.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.modle.UserSignBean;
import com.lorvotro.gxlinmu.view.dialog.QianmingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.click;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.confirm;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.open;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.says;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Signatures on the notification letter: several kept, one deleted, an older one picked. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /** The shown signature dialog, laid out, once it has at least the given number of rows. */
    private static QianmingDialog signatures(int atLeast) throws Exception {
        // One-element array so that the lambda can hand back the dialog it finds; if several
        // QianmingDialogs are showing, the last one in the list is kept.
        QianmingDialog[] found = new QianmingDialog[1];
        assertTrue("no signature list", TestBackend.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof QianmingDialog && d.isShowing()) {
                    found[0] = (QianmingDialog) d;
                }
            }
            return found[0] != null;
        }, 10));
        // Measured at exactly 480 wide and at most 800 high, then laid out, so that the
        // RecyclerView creates child views for getChildAt.
        View decor = found[0].getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        RecyclerView rows = found[0].findViewById(R.id.rv_data);
        // The row count is checked once, after layout, not waited for.
        assertTrue(rows.getAdapter().getItemCount() >= atLeast);
        return found[0];
    }

    /** Adds a signature from the letter: the write button, or "书写签名" in the list when one is shown. */
    private static void addSignature(GaozhiBookActivity book) throws Exception {
        if (book.findViewById(R.id.btn_write_name).getVisibility() == View.VISIBLE) {
            click(book, R.id.btn_write_name);
        } else {
            click(book, R.id.iv_person_name);
            // dialog_btn01 is the list's write button, used when a signature already replaces the
            // letter's write button.
            click(signatures(1).findViewById(R.id.dialog_btn01));
        }
        ApplyFlow.drawSignature(book);
    }

    @Test
    public void signaturesAreKeptDeletedAndPicked() throws Exception {
        MainActivity main = TestBackend.login("admin", "Admin@12345");
        BackendServer server = TestBackend.start();
        click(main, R.id.ll_sqcfz);
        click(open(ApplyCFZActivity.class), R.id.ll_xe);
        open(CommonInfoActivity.class);
        GaozhiBookActivity book = open(GaozhiBookActivity.class);
        // Waits for the signature-list request; the result is not asserted, so a timeout does not
        // fail the test here.
        TestBackend.waitUntil(() -> server.requests().stream().anyMatch(q -> q.contains("userSign/listAll")), 10);
        addSignature(book);
        addSignature(book);
        View shown = book.findViewById(R.id.iv_person_name);
        // The shown image's tag holds the sign path of the signature on display, the newest one
        // just drawn.
        String newest = (String) shown.getTag();

        // The list: delete the newest (the one shown), then pick the oldest.
        click(book, R.id.iv_person_name);
        QianmingDialog dialog = signatures(2);
        RecyclerView rows = dialog.findViewById(R.id.rv_data);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserSignBean, ?> adapter = (BaseQuickAdapter<UserSignBean, ?>) rows.getAdapter();
        int count = adapter.getItemCount();
        // The adapter's data has the newest signature last and the oldest first.
        assertEquals(newest, adapter.getData().get(count - 1).getSignPath());
        String oldest = adapter.getData().get(0).getSignPath();
        // Deletes the last child, which is the newest and currently shown signature.
        click(rows.getChildAt(count - 1), R.id.iv_delete);
        confirm("确定删除签名？");
        assertTrue(says("删除成功", 10));
        assertTrue(server.requests().stream().anyMatch(q -> q.startsWith("DELETE") && q.contains("system/userSign/")));
        // Deleting the shown signature brings the letter's write button back.
        assertEquals(View.VISIBLE, book.findViewById(R.id.btn_write_name).getVisibility());
        assertEquals(count - 1, adapter.getItemCount());

        // Lays the dialog out again; at least one row remains, since the count was at least 2
        // before the deletion.
        signatures(1);
        click(rows.getChildAt(0), R.id.tv_name);
        // Picking row 0 and confirming with dialog_btn02 must show ll_name with the oldest
        // signature's path as its tag.
        click(dialog.findViewById(R.id.dialog_btn02));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_name).getVisibility());
        assertEquals(oldest, shown.getTag());
    }
}
