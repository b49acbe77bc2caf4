package com.lorvotro.gxlinmu.activity.login;

import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginSmokeTest {

    @Test
    public void passwordLoginOpensMainScreen() throws Exception {
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        assertNotNull(main);
    }
}
