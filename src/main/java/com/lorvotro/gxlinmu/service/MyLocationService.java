/*
 * Runs a start-only foreground service that drives AMap continuous location. onCreate posts the
 * ongoing notification, then builds the client. Fixes arrive in onLocationChanged; those with
 * error code 0 go to the default EventBus and the rest are only logged. onDestroy tears the client
 * down before leaving the foreground.
 */
package com.lorvotro.gxlinmu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Foreground service that keeps AMap continuous location running and posts every successful
 * fix (GCJ-02, as AMapLocation) on the default EventBus.
 */
public class MyLocationService extends Service implements AMapLocationListener {

    private static final String TAG = "MyLocationService";
    private static final String CHANNEL_ID = "location_service";
    private static final int NOTIFICATION_ID = 1001;
    /** Milliseconds between two fixes. */
    private static final long LOCATION_INTERVAL = 2000;

    /**
     * Null until startLocationClient succeeds. It stays null if construction throws, and onDestroy
     * clears it again.
     */
    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification is posted before location starts, so the service is already in the
        // foreground while it locates.
        startForeground(NOTIFICATION_ID, buildNotification());
        startLocationClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A further start request restarts locating only when a client exists and has stopped; if
        // construction failed in onCreate, nothing happens here.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and starts locating again.
        return START_STICKY;
    }

    private void startLocationClient() {
        try {
            // Privacy consent is recorded first so it is in place when the client is constructed.
            // Any exception leaves locationClient null.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Log.e(TAG, "startLocationClient: ", e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Continuous fixes every two seconds, with no reverse geocoding, since only the
        // coordinates are posted.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(LOCATION_INTERVAL);
        option.setNeedAddress(false);
        option.setOnceLocation(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            EventBus.getDefault().post(aMapLocation);
        } else {
            Log.w(TAG, "location error " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later the channel must exist before the notification is shown. Creating
        // an existing id again is allowed, so each start can do it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "定位服务", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_IMMUTABLE exists only from Android M, so older versions pass no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.qidong_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在定位")
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    @Override
    public void onDestroy() {
        // Locating is stopped and the listener removed before the client is destroyed, so no fix
        // arrives during release.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
