/*
 * Tests MainActivity's work beyond the tabs, using TestBackend and Robolectric shadows. A 401
 * after the server forgets its tokens must route back through MainActivity with a toLogin extra
 * and on to LoginActivity; the first start requests seven runtime permissions with code 1 and
 * hints when both location providers are off; the banner loads three server images; the unread dot
 * follows the notice state after a ReadNoticeEvent; and MyLocationService turns the position in
 * amap.location into WGS-84 in BaseApplication. The amap.location property is cleared after every
 * test.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.lorvotro.gxlinmu.BaseApplication;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.TestBackend;
import com.lorvotro.gxlinmu.activity.login.LoginActivity;
import com.lorvotro.gxlinmu.activity.main.event.ReadNoticeEvent;
import com.lorvotro.gxlinmu.activity.my.AboutMeActivity;
import com.lorvotro.gxlinmu.service.MyLocationService;
import com.lorvotro.gxlinmu.utils.Bd2GCJ;
import com.lorvotro.gxlinmu.utils.UserManager;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's own work: session expiry, permissions, home banner, unread-notice dot, location feed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order matters: the request is compared as a list, element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

    @After
    public void clearLocation() {
        // Set only by the location test, but cleared after each so no later test starts with a
        // fake position.
        System.clearProperty("amap.location");
    }

    @Test
    public void expiredTokenSendsEveryScreenBackToLogin() throws Exception {
        BackendServer server = TestBackend.connect();
        TestBackend.login("linnong", "Linnong@2024");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        // A wait that never succeeds runs for its whole bound, letting the two screens finish
        // starting before their queued intents are drained.
        TestBackend.waitUntil(() -> false, 1);
        // Draining leaves the queue empty, so the later poll only finds the intent caused by the
        // 401.
        while (TestBackend.nextActivity(MainActivity.class) != null) {
            // drop what the screens started before the expiry
        }

        server.forgetTokens();
        // The event makes the app call the backend again, and with tokens forgotten that call is
        // expected to come back as 401.
        EventBus.getDefault().post(new ReadNoticeEvent());
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] toMain = new Intent[1];
        assertTrue("a 401 did not lead back to the main screen", TestBackend.waitUntil(() ->
                (toMain[0] = TestBackend.nextActivity(MainActivity.class)) != null, 10));
        assertEquals("toLogin", toMain[0].getStringExtra("toLogin"));
        assertFalse(UserManager.getInstance().isLogin());
        // The expiry itself does not finish other screens; the route back goes through
        // MainActivity.
        assertFalse(about.isFinishing());
        // Handing the toLogin intent to the running MainActivity must start LoginActivity and
        // finish the main screen.
        main.newIntent(toMain[0]);
        assertNotNull(TestBackend.nextActivity(LoginActivity.class));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void permissionsAreRequestedThenGpsOffIsHinted() throws Exception {
        // granted at install time on a device (an app-op permission, not asked at run time)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));

        // With all permissions granted and both providers off, a fresh MainActivity should show
        // the location hint; ShadowToast is reset first so only its toasts count.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LocationManager locationManager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ShadowToast.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("请打开位置信息"));
        // False while both providers are off, true once GPS alone is turned on.
        assertFalse(again.requiresPermission());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(again.requiresPermission());
    }

    @Test
    public void homeBannerShowsServerImages() throws Exception {
        BackendServer server = TestBackend.connect();
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Exactly three images, from system/banner/listAll; Glide then fetches at least one under
        // files/banner/banner.
        assertTrue("the banner stayed empty", TestBackend.waitUntil(() -> banner.getRealCount() == 3, 10));
        assertTrue(server.requests().contains("GET system/banner/listAll"));
        assertTrue("Glide fetched no banner image", TestBackend.waitUntil(() ->
                server.requests().stream().anyMatch(r -> r.startsWith("GET files/banner/banner")), 10));
    }

    @Test
    public void unreadNoticeDotFollowsWhatIsRead() throws Exception {
        BackendServer server = TestBackend.connect();
        // The notice is added before login so the first unread count shows the dot.
        server.addSystemNotice("林木采伐系统升级通知", "今晚系统维护。");
        MainActivity main = TestBackend.login("linnong", "Linnong@2024");
        View redTip = main.findViewById(R.id.red_tip);
        assertTrue("no dot for an unread notice", TestBackend.waitUntil(() -> redTip.getVisibility() == View.VISIBLE, 10));

        server.markNoticesRead("linnong");
        // Requests after this index are the ones caused by the event, so the earlier fetch of
        // userNotice/index does not satisfy the check.
        int served = server.requests().size();
        EventBus.getDefault().post(new ReadNoticeEvent());
        assertTrue("the dot stayed", TestBackend.waitUntil(() -> redTip.getVisibility() == View.GONE
                && server.requests().subList(served, server.requests().size()).contains("GET system/userNotice/index"), 10));
    }

    @Test
    public void locationServiceFeedsTheAppInWgs84() throws Exception {
        System.setProperty("amap.location", "108.366543,22.817002");
        // Clearing the stored location makes the poll below wait for a value the service sets.
        BaseApplication.setLocation(null);
        TestBackend.login("linnong", "Linnong@2024");
        Intent service = null;
        Intent next;
        // Drains every started service, keeping the last MyLocationService intent.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MyLocationService.class.getName().equals(next.getComponent().getClassName())) {
                service = next;
            }
        }
        assertNotNull("the main screen did not start the location service", service);
        // The service must post a foreground notification once started.
        MyLocationService running = Robolectric.buildService(MyLocationService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(running).getLastForegroundNotification());

        assertTrue(TestBackend.waitUntil(() -> BaseApplication.getLocation() != null, 5));
        GeoPoint wgs = BaseApplication.getLocation();
        // A difference over 1e-4 from the input longitude shows a conversion took place.
        assertNotEquals(108.366543, wgs.getLongitude(), 1e-4);
        // Encoding the stored point back with gcj_encrypt must give the input within 1e-6, so the
        // stored value is the WGS-84 point behind that GCJ-02 input.
        Map<String, Double> back = new Bd2GCJ().gcj_encrypt(wgs.getLatitude(), wgs.getLongitude());
        assertEquals(108.366543, back.get("lon"), 1e-6);
        assertEquals(22.817002, back.get("lat"), 1e-6);
    }
}
