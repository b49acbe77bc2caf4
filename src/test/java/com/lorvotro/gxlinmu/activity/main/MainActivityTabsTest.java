/*
 * Checks MainActivity's bottom navigation: each of four buttons, clicked in the order query,
 * notice, mine, home, must move the ViewPager to its page, set its own text to the theme color and
 * show the fragment whose title matches. Home comes last, so page 0 is reached by switching back
 * to it, not only at start. The tab helper finds a fragment by class among those the support
 * FragmentManager holds.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.fragment.MainFragment;
import com.lorvotro.gxlinmu.fragment.MineFragment;
import com.lorvotro.gxlinmu.fragment.NoticeFragment;
import com.lorvotro.gxlinmu.fragment.QueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The main screen a login lands on: four tabs in a pager, switched by the bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void bottomButtonsSwitchTheFourTabs() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        ViewPager pager = main.findViewById(R.id.view_pager);
        int checked = main.getResources().getColor(R.color.theme_color);
        int[] buttons = {R.id.btn_query, R.id.btn_sec, R.id.btn_third, R.id.btn_home};
        // pages, tabs and titles run parallel to buttons, so index i describes the same tab in all
        // four arrays; home is page 0.
        int[] pages = {1, 2, 3, 0};
        Class<?>[] tabs = {QueryFragment.class, NoticeFragment.class, MineFragment.class, MainFragment.class};
        // The home tab's title is the app name from resources, not a literal.
        String[] titles = {"查询", "通知公告", "我的", main.getString(R.string.app_name)};
        for (int i = 0; i < buttons.length; i++) {
            int page = pages[i];
            String expected = titles[i];
            TextView button = main.findViewById(buttons[i]);
            TestBackend.waitUntil(() -> true, 1); // clicks are debounced until the next frame
            button.performClick();
            assertEquals(page, pager.getCurrentItem());
            // The clicked button, not only the page, must switch to the theme color.
            assertEquals(checked, button.getCurrentTextColor());
            Fragment tab = tab(main, tabs[i]);
            assertNotNull(tabs[i].getSimpleName() + " is not in the pager", tab);
            TextView title = tab.getView().findViewById(R.id.tv_title);
            // The title is polled, bounded by 5, since it may be filled after the page switch.
            assertTrue(tabs[i].getSimpleName() + " shows no title",
                    TestBackend.waitUntil(() -> expected.equals(title.getText().toString()), 5));
        }
    }

    /**
     * Returns the first held fragment of the given class, or null, which the caller reports with
     * the class name.
     */
    private static Fragment tab(MainActivity main, Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
