package com.lorvotro.gxlinmu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * In-process broadcaster (LocalBroadcastManager style). A receiver gets onReceive on the main
 * thread with the Context it registered with, so BaseActivity can tell which screen is being
 * told.
 */
public class BroadCastManager {

    private static volatile BroadCastManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();

    private BroadCastManager() {
    }

    public static BroadCastManager getInstance() {
        if (instance == null) {
            synchronized (BroadCastManager.class) {
                if (instance == null) {
                    instance = new BroadCastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the receiver for one action. Registering the same receiver again for the same
     * action is ignored.
     */
    public void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
        if (receiver == null || action == null) {
            return;
        }
        synchronized (registrations) {
            for (Registration registration : registrations) {
                if (registration.receiver == receiver && registration.action.equals(action)) {
                    return;
                }
            }
            registrations.add(new Registration(context, receiver, action));
        }
    }

    /**
     * Removes the receiver from every action it was registered for.
     */
    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (registrations.get(i).receiver == receiver) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * Delivers the intent to every receiver registered for its action, posted on the main
     * thread; a receiver unregistered before delivery is skipped.
     */
    public void sendBroadCast(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        List<Registration> targets = new ArrayList<>();
        synchronized (registrations) {
            for (Registration registration : registrations) {
                if (registration.action.equals(intent.getAction())) {
                    targets.add(registration);
                }
            }
        }
        for (Registration target : targets) {
            mainHandler.post(() -> {
                boolean registered;
                synchronized (registrations) {
                    registered = registrations.contains(target);
                }
                if (registered) {
                    target.receiver.onReceive(target.context != null ? target.context : context, new Intent(intent));
                }
            });
        }
    }

    private static class Registration {
        final Context context;
        final BroadcastReceiver receiver;
        final String action;

        Registration(Context context, BroadcastReceiver receiver, String action) {
            this.context = context;
            this.receiver = receiver;
            this.action = action;
        }
    }
}
