// Stand-in for the GeTui push SDK (not served): the members the app calls, without GeTui's servers.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import java.util.UUID;

/** GeTui's entry point: starts the app's push service and hands out this install's client id. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts GeTui with the app's push service; the install gets its client id on the first start. */
    public void initialize(Context context, Class<?> userPushService) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString("cid", null) == null) {
            prefs.edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        context.startService(new Intent(context, userPushService));
    }

    /** This install's client id, or null before [initialize]. */
    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
    }
}
