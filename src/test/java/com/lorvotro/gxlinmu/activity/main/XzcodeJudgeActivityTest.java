/*
 * Robolectric test of the county-code check. After login it moves the stub server's centre for
 * code 450127 (横县) into 武鸣县, then long-presses the home title to open XzcodeJudgeActivity. It runs
 * the check with btn_jiance and reads the report written to et_content.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XzcodeJudgeActivityTest {

    @Test
    public void longPressOnHomeTitleChecksCountyCodesAgainstReverseGeocoding() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        // 横县's centre moved into 武鸣县: reverse geocoding there gives 武鸣县's code.
        TestBackend.start().setAreaCentre("450127", 23.16, 108.27);
        TextView title = main.findViewById(R.id.tv_title);
        // The long press only works once the title has loaded, so the test waits for 林木采伐.
        assertTrue(TestBackend.waitUntil(() -> "林木采伐".contentEquals(title.getText()), 5));
        title.performLongClick();
        Intent[] next = new Intent[1];
        // The lambda stores the intent it finds, so the activity can be built from it after the
        // wait.
        assertTrue(TestBackend.waitUntil(() -> (next[0] = TestBackend.nextActivity(XzcodeJudgeActivity.class)) != null, 3));
        XzcodeJudgeActivity judge = Robolectric.buildActivity(XzcodeJudgeActivity.class, next[0]).setup().get();
        judge.findViewById(R.id.btn_jiance).performClick();
        EditText content = judge.findViewById(R.id.et_content);
        // The report line pairs the reverse-geocoded code 450122 with the system code 450127 for
        // 横县.
        assertTrue(TestBackend.waitUntil(() -> content.getText().toString().contains("横县 高德编码：450122 系统编码： 450127"), 5));
        // 兴宁区, whose centre was left unchanged, must not appear in the report.
        assertTrue(!content.getText().toString().contains("兴宁区"));
    }
}
