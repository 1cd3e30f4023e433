/*
 * Starts UpdateServiceClock6Small when the first small clock is placed and on each update, and
 * stops it when the last one is removed.
 */
package com.bradaria.adigaclocks;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class clock6DigitalSmall extends AppWidgetProvider {

    @Override
    public void onDisabled(Context ctx) {
        super.onDisabled(ctx);
        // Stopping the service runs its onDestroy, which unregisters its two receivers.
        ctx.stopService(new Intent(ctx, UpdateServiceClock6Small.class));
    }

    @Override
    public void onEnabled(Context ctx) {
        super.onEnabled(ctx);
        // From Android O a background start must use startForegroundService, and the service then
        // has to call startForeground soon, which its onStartCommand does on those versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(new Intent(ctx, UpdateServiceClock6Small.class));

        } else {
            ctx.startService(new Intent(ctx, UpdateServiceClock6Small.class));

        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int appWidgetIds[]) {
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ctx.startForegroundService(new Intent(ctx, UpdateServiceClock6Small.class));

        } else {
            ctx.startService(new Intent(ctx, UpdateServiceClock6Small.class));

        }
    }

}
