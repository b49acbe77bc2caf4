/*
 * Robolectric tests of the small-volume (告知承诺制) application flow, run against the stub backend.
 * The main test goes through each screen in order: the notification letter with its signature, the
 * base form, the species rows, the required materials and the commitment letter. On each screen it
 * first triggers the refusal toast, then supplies what the screen asks for, and at the end it
 * checks the application JSON the server stored. A second test checks that a point outside the
 * chosen county is refused, and that the species screen reached after the corrected next has one
 * preset row and one local "all" summary row. A third renders the materials notice dialog with
 * native graphics and checks that its close icon and text are fully visible.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.greendaoDb.DBManager;
import com.lorvotro.gxlinmu.view.dialog.GaozhiTipDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import stubserver.BackendServer;

import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.click;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.fillSmallForm;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.open;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.pick;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.says;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small-volume (告知承诺制) applications, from the home tab to submission. */
@RunWith(RobolectricTestRunner.class)
public class SmallApplyTest {

    @Test
    public void smallApplicationFromHomeTabToSubmission() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        BackendServer server = TestBackend.start();
        // Count of the user's stored applications before the flow, compared with the count after
        // submission.
        int before = server.applicationIds("linnong").size();

        click(main, R.id.ll_sqcfz);
        click(open(ApplyCFZActivity.class), R.id.ll_xe);
        Intent formIntent = TestBackend.nextActivity(CommonInfoActivity.class);
        assertNotNull(formIntent);
        // The form is built through its own controller, so the signed-letter intent can later be
        // delivered to this same instance.
        ActivityController<CommonInfoActivity> formController = Robolectric.buildActivity(CommonInfoActivity.class, formIntent).setup();
        CommonInfoActivity form = formController.get();

        // The notification letter opens on top; "next" needs a signature.
        GaozhiBookActivity book = open(GaozhiBookActivity.class);
        // The letter loads its text from a file/notification request, and the test waits until the
        // server has seen it.
        assertTrue(TestBackend.waitUntil(() -> server.requests().stream().anyMatch(q -> q.contains("file/notification")), 10));
        click(book, R.id.btn_next);
        assertTrue(says("签名不能为空", 1));
        click(book, R.id.btn_write_name);
        ApplyFlow.drawSignature(book);
        click(book, R.id.btn_next);
        // Signing and pressing next sends a new intent to CommonInfoActivity;
        // formController.newIntent hands it to the existing form instead of building a second one.
        Intent signed = TestBackend.nextActivity(CommonInfoActivity.class);
        assertNotNull(signed);
        formController.newIntent(signed);

        // The form: region, place, point, age, area.
        fillSmallForm(form);
        click(form, R.id.btn_next);
        CaifaShuzhongActivity species = open(CaifaShuzhongActivity.class);

        // Species: the preset eucalyptus row; more than 30 m³ is refused, the server computes the volume.
        RecyclerView rows = species.findViewById(R.id.rv_caifa);
        // The wait result is ignored; the following steps assume row 0 exists.
        TestBackend.waitUntil(() -> rows.getChildCount() > 0, 5);
        android.view.View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.et_spcxj)).setText("40");
        click(species, R.id.btn_next);
        assertTrue(says("总蓄积量不能超过30立方米", 1));
        ((EditText) row.findViewById(R.id.et_xiongjing)).setText("20");
        ((EditText) row.findViewById(R.id.et_zs)).setText("60");
        // With diameter 20 and a tree count of 60, tv_spcxj_js asks the server for the volume,
        // which replaces the 40 in et_spcxj.
        click(row, R.id.tv_spcxj_js);
        EditText volume = row.findViewById(R.id.et_spcxj);
        // Passes once the field no longer reads 40, meaning the computed volume has arrived.
        assertTrue(TestBackend.waitUntil(() -> !"40".equals(volume.getText().toString()), 10));
        // Re-picking the preset species keeps its group.
        click(row, R.id.rl_shuzhong_zi);
        pick("速生桉");
        click(species, R.id.btn_next);
        CertificateXiaoeActivity materials = open(CertificateXiaoeActivity.class);

        // Materials: the three required ones.
        assertTrue(TestBackend.waitUntil(() -> materials.<android.widget.ExpandableListView>findViewById(R.id.expand_list_view)
                .getExpandableListAdapter().getGroupCount() > 0, 10));
        // Committing with nothing uploaded must name the first missing material.
        click(ApplyFlow.footer(materials, R.id.btn_commit));
        assertTrue(says("请上传林木权属证明", 1));
        for (String material : new String[]{"林木权属证明", "采伐现场照片", "采伐位置示意图"}) {
            ApplyFlow.uploadPhoto(materials, material, ApplyFlow.photo(material + ".jpg"));
        }
        click(ApplyFlow.footer(materials, R.id.btn_commit));
        PromiseBookActivity promise = open(PromiseBookActivity.class);

        // Commitment: the newest signature is shown; agreement is required.
        assertTrue(TestBackend.waitUntil(() -> promise.findViewById(R.id.ll_name).getVisibility() == android.view.View.VISIBLE, 10));
        click(promise, R.id.btn_next);
        assertTrue(says("请同意林农小额申请承诺书", 1));
        ((CheckBox) promise.findViewById(R.id.rb_tongyi)).setChecked(true);
        click(promise, R.id.btn_next);
        open(SubmitSuccessActivity.class);
        // Exactly one new application must have been stored.
        assertEquals(before + 1, server.applicationIds("linnong").size());
        java.util.List<String> ids = server.applicationIds("linnong");
        // The last id is taken as the application this flow just submitted.
        String stored = server.applicationJson(ids.get(ids.size() - 1));
        // Passing stored as the message prints the whole JSON if a field is missing.
        assertTrue(stored, stored.contains("速生桉") && stored.contains("采伐现场照片") && stored.contains("仙湖村"));
        JsonObject application = JsonParser.parseString(stored).getAsJsonObject();
        // The species group name 阔叶林 must survive re-picking 速生桉.
        assertEquals("阔叶林", application.getAsJsonArray("shuZhong").get(0).getAsJsonObject().get("shuZhongZmc").getAsString());
        // caiFaXj is the felling volume of the rows, as the commitment letter gives it.
        assertEquals(new BigDecimal(volume.getText().toString()).setScale(2, RoundingMode.HALF_UP).toString(),
                application.get("caiFaXj").getAsString());
    }

    @Test
    public void speciesScreenAfterARefusedNextStartsWithItsRow() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        click(main, R.id.ll_sqcfz);
        click(open(ApplyCFZActivity.class), R.id.ll_xe);
        CommonInfoActivity form = open(CommonInfoActivity.class);
        fillSmallForm(form);
        // A point of 横县, not of the chosen 武鸣县, is refused; the corrected point goes on.
        type(form, R.id.et_dong_x, "22.70000000");
        type(form, R.id.et_dong_y, "109.30000000");
        click(form, R.id.btn_next);
        assertTrue(says("超出用户所选地区范围", 10));
        type(form, R.id.et_dong_x, "23.40000000");
        type(form, R.id.et_dong_y, "108.50000000");
        click(form, R.id.btn_next);
        CaifaShuzhongActivity species = open(CaifaShuzhongActivity.class);
        RecyclerView rows = species.findViewById(R.id.rv_caifa);
        assertTrue(TestBackend.waitUntil(() -> rows.getChildCount() > 0, 5));
        // Only the preset row exists; the refused next must not have added a second one.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("速生桉", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_shuzhong_zi)).getText().toString());
        // The record keeps one summary felling row however often next is pressed.
        DBManager db = DBManager.getInstance(form);
        // Filters the felling rows stored for the current base record down to those whose szName
        // is "all".
        assertEquals(1, db.getCaifaList(db.getBaseInfoBeanId()).stream().filter(b -> "all".equals(b.getSzName())).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noticeOfTheMaterialsShowsEveryLineAndCloses() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        click(main, R.id.ll_sqcfz);
        click(open(ApplyCFZActivity.class), R.id.ll_xe);
        open(CommonInfoActivity.class);
        open(GaozhiBookActivity.class);
        // get() fails the test if the tip dialog is not showing once the letter opens.
        Dialog tip = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GaozhiTipDialog).findFirst().get();
        Rect shown = new Rect();
        // getGlobalVisibleRect is true if any part shows; requiring the visible height to equal
        // the full height means the icon is not cut off.
        assertTrue(tip.findViewById(R.id.iv_close).getGlobalVisibleRect(shown) && shown.height() == tip.findViewById(R.id.iv_close).getHeight());
        for (int id : new int[]{R.id.tv_title, R.id.tv_content}) {
            TextView words = tip.findViewById(id);
            // Each text view's visible height must cover its laid-out text height, so no line is
            // clipped.
            assertTrue(words.getGlobalVisibleRect(shown) && shown.height() >= words.getLayout().getHeight());
        }
        click(tip.findViewById(R.id.iv_close));
        // Clicking the close icon must dismiss the dialog.
        assertFalse(tip.isShowing());
    }
}
