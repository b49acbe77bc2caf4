/*
 * Drives one offline application through the real screens under Robolectric: log in, cut the
 * network, fill the small form and one species row, accept the offer to cache it locally, then
 * resume it from the draft list and finally delete it with a long press. Each open call follows
 * the click that starts that screen, so the steps must keep this order. Going offline is done
 * twice, once in the shadow ConnectivityManager and once in TestBackend, so both the device
 * network check and the backend calls see no connection.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.modle.OfflineApplyBean;
import com.lorvotro.gxlinmu.SQLite.DbOperationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.click;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.confirm;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.fillSmallForm;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.open;
import static com.lorvotro.gxlinmu.activity.main.ApplyFlow.says;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drafts: an application kept offline, resumed from the draft list, then deleted there. */
@RunWith(RobolectricTestRunner.class)
public class DraftApplyTest {

    @Test
    public void offlineApplicationIsKeptResumedAndDeleted() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        click(main, R.id.ll_sqcfz);
        ApplyCFZActivity menu = open(ApplyCFZActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow ConnectivityManager report no connection; it is
        // set after the menu is open and before the form is entered.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestBackend.disconnect();

        // Offline the form opens without the notification letter; the regions come from the cache.
        click(menu, R.id.ll_xe);
        CommonInfoActivity form = open(CommonInfoActivity.class);
        // Null means no GaozhiBookActivity intent was queued by the click on ll_xe.
        assertNull(TestBackend.nextActivity(GaozhiBookActivity.class));
        fillSmallForm(form);
        // The cutting period ends on the day it starts.
        String start = ((TextView) form.findViewById(R.id.tv_cfqxq)).getText().toString();
        ((TextView) form.findViewById(R.id.tv_cfqxz)).setText(start);
        click(form, R.id.btn_next);
        CaifaShuzhongActivity species = open(CaifaShuzhongActivity.class);
        RecyclerView rows = species.findViewById(R.id.rv_caifa);
        // The species rows appear asynchronously, so the test waits, bounded by 5, for at least
        // one child before writing into row 0.
        assertTrue(TestBackend.waitUntil(() -> rows.getChildCount() > 0, 5));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_spcxj)).setText("6");
        click(species, R.id.btn_next);
        // Accepting this dialog is the offline branch of btn_next; it is expected to store the
        // draft and lead to the draft list.
        confirm("当前无网络，是否缓存本地？");

        // The draft list shows it; tapping it resumes the form with what was entered.
        OfflineApplyActivity drafts = open(OfflineApplyActivity.class);
        RecyclerView list = ApplyFlow.list(drafts);
        // Exactly one draft is expected, the one just cached.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertTrue(((TextView) item.findViewById(R.id.tv_title)).getText().toString().startsWith("张三"));
        click(item, R.id.rl_notice);
        CommonInfoActivity resumed = open(CommonInfoActivity.class);
        // The town, east latitude, county and end date typed before caching must all come back in
        // the resumed form.
        assertEquals("城厢镇", ((EditText) resumed.findViewById(R.id.et_lchxz)).getText().toString());
        assertEquals("23.40000000", ((EditText) resumed.findViewById(R.id.et_dong_x)).getText().toString());
        assertTrue(((TextView) resumed.findViewById(R.id.tv_xian)).getText().toString().contains("武鸣县"));
        assertEquals(start, ((TextView) resumed.findViewById(R.id.tv_cfqxz)).getText().toString());

        // A long press deletes it.
        item.findViewById(R.id.rl_notice).performLongClick();
        // The long press only asks; the deletion happens once this dialog is confirmed.
        confirm("确定删除所选内容？");
        assertTrue(says("删除成功", 2));
        assertEquals(0, list.getAdapter().getItemCount());
        // Checking the OfflineApplyBean table as well as the adapter shows the draft row left the
        // database, not just the list.
        assertTrue(DbOperationHelper.queryAll(OfflineApplyBean.class).isEmpty());
    }
}
