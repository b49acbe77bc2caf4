/*
 * Drives the FAQ screens through the Mine tab against the stub backend: a member reads entries and
 * gets them again offline, and an admin adds, edits and deletes entries through the menu behind
 * ll_right. Each test logs in through openFaq(user, password), which stores the resulting
 * MainActivity in the shared field main. The no-argument openFaq() reuses that field, so it must
 * come after a login. Screens are built by hand from the intent each tap starts, and assertions
 * poll with TestBackend.waitUntil because backend replies arrive asynchronously.
 */
package com.lorvotro.gxlinmu.activity.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FAQ from the Mine tab: read (also offline), and as admin add, edit and delete entries. */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    /**
     * Set by the two-argument openFaq and read by the no-argument one; the offline step reopens
     * the FAQ from this same logged-in main screen.
     */
    private MainActivity main;

    @Test
    public void memberReadsFaqAlsoOffline() throws Exception {
        ProblemActivity faq = openFaq("linnong", "Linnong@2024");
        // A plain member gets no admin menu entry.
        assertEquals(View.GONE, faq.findViewById(R.id.ll_right).getVisibility());
        // Tapping the question unfolds its answer.
        ExpandableListView list = faq.findViewById(R.id.expand_view);
        // indexOf gives -1 when the question is missing, which the next assertion rejects;
        // otherwise at is the group index that is tapped.
        int at = texts(faq, false).indexOf("如何申请林木采伐许可证？");
        assertTrue(at >= 0);
        // A group's packed position is turned into its flat list position, so the click lands on
        // that question's row.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(at)), at);
        // The answer is found by exact text anywhere in the window, which only works once the
        // group has expanded.
        assertTrue(TestBackend.waitUntil(() -> find(faq.getWindow().getDecorView(),
                "登录后在首页选择采伐类型，按提示填写基本信息、树种信息并上传附件后提交。") != null, 5));

        // Offline, the last loaded list is replayed from the cache.
        long asked = faqListRequests();
        TestBackend.disconnect();
        ProblemActivity offline = openFaq();
        // The offline screen must show the same questions in the same order as the online one.
        assertEquals(texts(faq, false), texts(offline, false));
        assertEquals(asked, faqListRequests());
    }

    @Test
    public void adminAddsEntry() throws Exception {
        ProblemActivity faq = openFaq("admin", "Admin@12345");
        // menu() taps the admin menu's add item and returns the intent it started; build() turns
        // that intent into a running screen.
        AddProblemActivity add = build(menu(faq, R.id.add, AddProblemActivity.class), AddProblemActivity.class);
        setText(add, R.id.et_title, "采伐许可证有效期多久？");
        setText(add, R.id.et_content, "以许可证上载明的采伐期限为准。");
        click(add.findViewById(R.id.btn_sure));
        // The FAQ screen that is already open must pick up the new question, without being
        // reopened.
        assertTrue(TestBackend.waitUntil(() -> texts(faq, false).contains("采伐许可证有效期多久？"), 10));
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void adminEditsEntry() throws Exception {
        ProblemActivity faq = openFaq("admin", "Admin@12345");
        ProblemListActivity list = build(menu(faq, R.id.alter, ProblemListActivity.class), ProblemListActivity.class);
        // clickRow returns false until the row is on screen, so waitUntil keeps retrying it until
        // the list has loaded.
        assertTrue(TestBackend.waitUntil(() -> clickRow(list, "忘记密码怎么办？"), 10));
        AlterProblemActivity alter = build(TestBackend.nextActivity(AlterProblemActivity.class), AlterProblemActivity.class);
        // The edit screen opens with the chosen question filled in.
        assertEquals("忘记密码怎么办？", ((EditText) alter.findViewById(R.id.et_title)).getText().toString());
        setText(alter, R.id.et_content, "登录后在“我的”中点击修改密码。");
        click(alter.findViewById(R.id.btn_sure));
        // texts(faq, true) reads each group's first answer, so the edited answer has to show up in
        // the open FAQ list.
        assertTrue(TestBackend.waitUntil(() -> texts(faq, true).contains("登录后在“我的”中点击修改密码。"), 10));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminDeletesEntry() throws Exception {
        ProblemActivity faq = openFaq("admin", "Admin@12345");
        DeleteProblemActivity delete = build(menu(faq, R.id.delete, DeleteProblemActivity.class), DeleteProblemActivity.class);
        // Tapping the row selects the entry; the deletion itself only runs after tv_right and the
        // dialog.
        assertTrue(TestBackend.waitUntil(() -> clickRow(delete, "如何查看办理进度？"), 10));
        click(delete.findViewById(R.id.tv_right));
        // The latest alert dialog is the delete confirmation; its positive button sends the
        // delete.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(TestBackend.waitUntil(() -> !texts(faq, false).contains("如何查看办理进度？"), 10));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addAndEditRefuseEmptyFields() throws Exception {
        ProblemActivity faq = openFaq("admin", "Admin@12345");
        // The request log is taken after openFaq has finished loading, so sent excludes the list
        // fetches made by setup.
        BackendServer server = TestBackend.start();
        int sent = server.requests().size();

        AddProblemActivity add = build(menu(faq, R.id.add, AddProblemActivity.class), AddProblemActivity.class);
        // With both fields empty, the title is checked first.
        click(add.findViewById(R.id.btn_sure));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.et_title, "只有问题没有正文");
        click(add.findViewById(R.id.btn_sure));
        // Once a title is present, the empty body is reported next.
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ProblemListActivity list = build(menu(faq, R.id.alter, ProblemListActivity.class), ProblemListActivity.class);
        assertTrue(TestBackend.waitUntil(() -> clickRow(list, "如何申请林木采伐许可证？"), 10));
        AlterProblemActivity alter = build(TestBackend.nextActivity(AlterProblemActivity.class), AlterProblemActivity.class);
        // The edit screen arrives with the title prefilled, so it is cleared to reach the
        // empty-title check.
        setText(alter, R.id.et_title, "");
        click(alter.findViewById(R.id.btn_sure));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

        // Only requests sent after the snapshot are checked, and each is used as the failure
        // message.
        for (String request : server.requests().subList(sent, server.requests().size())) {
            assertFalse(request, request.startsWith("POST system/faq") || request.startsWith("PUT system/faq"));
        }
    }

    private ProblemActivity openFaq(String user, String password) throws Exception {
        main = TestBackend.login(user, password);
        return openFaq();
    }

    /** Mine tab -> 常见问题; waits until the list shows entries. */
    private ProblemActivity openFaq() throws Exception {
        // openMineItem taps the Mine-tab row with this label and returns the intent of the screen
        // it starts.
        ProblemActivity faq = build(TestBackend.openMineItem(main, "常见问题", ProblemActivity.class), ProblemActivity.class);
        // Until the list has loaded, texts() returns an empty list, so this waits for the first
        // fetch.
        assertTrue(TestBackend.waitUntil(() -> !texts(faq, false).isEmpty(), 10));
        return faq;
    }

    /** The questions (groups) or the first answer of each (children) the FAQ list shows. */
    private static List<String> texts(ProblemActivity faq, boolean answers) {
        // The adapter is null before the first load; the loop condition then yields an empty list
        // without failing.
        ExpandableListAdapter adapter = ((ExpandableListView) faq.findViewById(R.id.expand_view)).getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            // Only child 0 of each group is read, and String.valueOf turns a null child into the
            // text "null".
            texts.add(String.valueOf(answers ? adapter.getChild(i, 0) : adapter.getGroup(i)));
        }
        return texts;
    }

    private static long faqListRequests() {
        return TestBackend.start().requests().stream().filter(r -> r.startsWith("GET system/faq/list")).count();
    }

    /** Opens the admin menu and picks an item; returns the started screen's intent. */
    private static Intent menu(ProblemActivity faq, int item, Class<? extends Activity> cls) {
        click(faq.findViewById(R.id.ll_right));
        // The menu is the application's most recent popup window; the item is looked up inside its
        // content view.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
        Intent next = TestBackend.nextActivity(cls);
        assertNotNull(next);
        return next;
    }

    private static <T extends Activity> T build(Intent intent, Class<T> cls) {
        assertNotNull(intent);
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist when it returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks after the main looper ran, so the debounced click listeners accept it. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Idling after the click runs what the click posted to the main looper, such as a started
        // request or a shown dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the list row (rl_notice) that shows the given title; false while no such row is shown. */
    private static boolean clickRow(Activity activity, String title) {
        View row = find(activity.getWindow().getDecorView(), title);
        // Walks up from the matching text view to the enclosing rl_notice row; if no ancestor has
        // that id, row ends up null.
        while (row != null && row.getId() != R.id.rl_notice) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (row == null) {
            return false;
        }
        click(row);
        return true;
    }

    private static View find(View view, String text) {
        // Depth-first search in child order: the first TextView whose text equals the given one
        // exactly wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
