/*
 * Receives a broadcast and starts BackgroundService, which then runs one attendance pass and
 * schedules its own next run.
 */
package com.lorviren.phoneapp.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AutoStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("AutoStart", "OnReceive is called ");
        Intent myIntent = new Intent(context, BackgroundService.class);
        context.startService(myIntent);
    }
}
