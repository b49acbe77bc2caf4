package com.lorvotro.gxlinmu.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the application-flow tests do as a user: open the next screen, pick, sign, upload. */
final class ApplyFlow {

    private ApplyFlow() {
    }

    /** Waits for the next started activity of the class and brings it up. */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent[] next = new Intent[1];
        if (!TestBackend.waitUntil(() -> (next[0] = TestBackend.nextActivity(cls)) != null, 10)) {
            StringBuilder shown = new StringBuilder();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) {
                    for (View v : all(d.getWindow().getDecorView())) {
                        if (v instanceof TextView) {
                            shown.append(((TextView) v).getText()).append('|');
                        }
                    }
                }
            }
            List<String> requests = TestBackend.start().requests();
            throw new AssertionError(cls.getSimpleName() + " not started; toast " + ShadowToast.getTextOfLatestToast()
                    + "; dialogs " + shown + "; last requests " + requests.subList(Math.max(0, requests.size() - 6), requests.size()));
        }
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    /** Lets the main looper run (butterknife takes one click per frame), then clicks. */
    static void click(View view) throws Exception {
        TestBackend.waitUntil(() -> false, 0);
        view.performClick();
    }

    /** Clicks the view of the activity with the id. */
    static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    /** Clicks the view with the id under the parent. */
    static void click(View parent, int id) throws Exception {
        click(parent.findViewById(id));
    }

    /** Types into an EditText of the activity. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a picker wheel offering the text, turns it there and confirms. */
    static void pick(String text) throws Exception {
        WheelView[] wheel = new WheelView[1];
        int[] index = new int[1];
        assertTrue("no picker offering " + text, TestBackend.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!d.isShowing()) {
                    continue;
                }
                for (View v : all(d.getWindow().getDecorView())) {
                    if (v instanceof WheelView && v.getVisibility() == View.VISIBLE && ((WheelView) v).getAdapter() != null) {
                        WheelView w = (WheelView) v;
                        for (int i = 0; i < w.getAdapter().getItemsCount(); i++) {
                            Object item = w.getAdapter().getItem(i);
                            String label = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                            if (text.equals(label.trim())) {
                                wheel[0] = w;
                                index[0] = i;
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }, 10));
        wheel[0].setCurrentItem(index[0]);
        wheel[0].getRootView().findViewWithTag(BasePickerView.TAG_SUBMIT).performClick();
        TestBackend.waitUntil(() -> false, 0);
    }

    /** Whether a shown dialog or the latest toast says the text (waits up to the seconds). */
    static boolean says(String text, int seconds) throws Exception {
        return TestBackend.waitUntil(() -> {
            if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text)) {
                return true;
            }
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    return true;
                }
            }
            return false;
        }, seconds);
    }

    /** Waits for a shown alert dialog saying the text and presses its positive button. */
    static void confirm(String text) throws Exception {
        android.app.AlertDialog[] found = new android.app.AlertDialog[1];
        assertTrue("no dialog saying " + text, TestBackend.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof android.app.AlertDialog && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    found[0] = (android.app.AlertDialog) d;
                    return true;
                }
            }
            return false;
        }, 10));
        click(found[0].getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /** The first RecyclerView of the screen, laid out. */
    static androidx.recyclerview.widget.RecyclerView list(Activity activity) throws Exception {
        layOut(activity);
        for (View v : all(activity.getWindow().getDecorView())) {
            if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                return (androidx.recyclerview.widget.RecyclerView) v;
            }
        }
        throw new AssertionError("no list on " + activity);
    }

    /** The first view under root whose text contains the given text. */
    static TextView find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(text)) {
                return (TextView) v;
            }
        }
        return null;
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            if (out.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) out.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    out.add(g.getChildAt(j));
                }
            }
        }
        return out;
    }

    /**
     * From a screen that just started WriteNameActivity for request 100: draws one signature,
     * keeps it, confirms (upload + registration) and hands the result back to the screen.
     */
    static void drawSignature(Activity host) throws Exception {
        Intent[] found = new Intent[1];
        List<String> seen = new ArrayList<>();
        TestBackend.waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(host).getNextStartedActivity()) != null) {
                seen.add(String.valueOf(intent.getComponent()));
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(WriteNameActivity.class.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        }, 10);
        Intent request = found[0];
        assertNotNull("the signature pad was not opened: " + seen + " " + ShadowToast.getTextOfLatestToast(), request);
        WriteNameActivity write = Robolectric.buildActivity(WriteNameActivity.class, request).setup().get();
        layOut(write);
        View pad = write.findViewById(R.id.mPathView);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 120, 80, 0));
        click(write, R.id.mBtnSave);
        layOut(write);
        click(write, R.id.tv_sure);
        assertTrue("the signature was not registered", TestBackend.waitUntil(write::isFinishing, 10));
        shadowOf(host).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    }

    /** Measures and lays the screen out at a phone's size. */
    static void layOut(Activity activity) throws Exception {
        TestBackend.waitUntil(() -> false, 0);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** A small PDF in external storage, where the file picker looks. */
    static File document(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        return file;
    }

    /** A small JPEG in external storage, where the image selector looks. */
    static File photo(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Uploads a photo to the named material group of a materials screen: the group's upload
     * button, "image" in the bottom dialog, the image selector, its confirm.
     */
    static void uploadPhoto(Activity host, String material, File photo) throws Exception {
        upload(host, material, photo, false);
    }

    /** As uploadPhoto, for a document picked with the file picker ("文件" in the bottom dialog). */
    static void uploadDocument(Activity host, String material, File document) throws Exception {
        upload(host, material, document, true);
    }

    private static void upload(Activity host, String material, File photo, boolean document) throws Exception {
        android.widget.ExpandableListView list = host.findViewById(R.id.expand_list_view);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int group = -1;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroup(i).toString().contains(material)) {
                group = i;
            }
        }
        assertTrue("no material " + material, group >= 0);
        click(adapter.getGroupView(group, true, null, list).findViewById(R.id.iv_upload));
        View image = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_image) != null) {
                image = d.findViewById(document ? R.id.tv_work : R.id.tv_image);
            }
        }
        assertNotNull("no choice of file type", image);
        click(image);
        Intent request = shadowOf(host).getNextStartedActivity();
        Activity selector = document
                ? Robolectric.buildActivity(com.leon.lfilepickerlibrary.ui.LFilePickerActivity.class, request).setup().get()
                : Robolectric.buildActivity(com.donkingliang.imageselector.ImageSelectorActivity.class, request).setup().get();
        android.widget.ListView rows = null;
        for (View v : all(selector.getWindow().getDecorView())) {
            if (v instanceof android.widget.ListView) {
                rows = (android.widget.ListView) v;
            }
        }
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (photo.getAbsolutePath().equals(((File) rows.getAdapter().getItem(i)).getAbsolutePath())) {
                position = i;
            }
        }
        assertTrue("the selector does not list " + photo, position >= 0);
        clickRow(rows, position);
        find(selector.getWindow().getDecorView(), document ? "确定选择" : "确定(1)").performClick();
        shadowOf(host).receiveResult(request, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        int children = adapter.getChildrenCount(group);
        final int g = group;
        assertTrue("the upload of " + material + " did not arrive",
                TestBackend.waitUntil(() -> adapter.getChildrenCount(g) > children, 10));
    }

    /** A view of the footer of a materials screen's list (the footer may lie below the screen). */
    static View footer(Activity host, int id) {
        android.widget.ListView list = host.findViewById(R.id.expand_list_view);
        android.widget.ListAdapter wrapper = list.getAdapter();
        return wrapper.getView(wrapper.getCount() - 1, null, list).findViewById(id);
    }

    /** Clicks the list row at the position as the user would. */
    static void clickRow(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** Fills the form's region (南宁市, 武鸣县) and place (城厢镇, 仙湖村). */
    static void fillRegion(Activity form) throws Exception {
        click(form, R.id.tv_shi);
        pick("南宁市");
        click(form, R.id.tv_xian);
        pick("武鸣县");
        type(form, R.id.et_lchxz, "城厢镇");
        type(form, R.id.et_lbhc, "仙湖村");
    }

    /** Fills the small-volume form: region, place, its point in 武鸣县, age and area. */
    static void fillSmallForm(Activity form) throws Exception {
        fillRegion(form);
        type(form, R.id.et_dong_x, "23.40000000");
        type(form, R.id.et_dong_y, "108.50000000");
        type(form, R.id.et_linling, "8");
        type(form, R.id.et_cfmj, "0.5");
    }
}
