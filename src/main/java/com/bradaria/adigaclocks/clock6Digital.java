/*
 * Ties the lifetime of UpdateServiceClock6 to this widget: placing the first instance and every
 * update start the service, and removing the last instance stops it.
 */
package com.bradaria.adigaclocks;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class clock6Digital extends AppWidgetProvider{

    @Override
    public void onDisabled(Context ctx){
        super.onDisabled(ctx);
        // onDisabled fires only when the last instance of this widget is removed, so the service
        // keeps running while any remain.
        ctx.stopService(new Intent(ctx, UpdateServiceClock6.class));
    }

    @Override
    public void onEnabled(Context ctx){
        super.onEnabled(ctx);
        // SDK above N_MR1 (25) means Android O or later, where a background start must use
        // startForegroundService.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1)
        {
            ctx.startForegroundService(new Intent(ctx, UpdateServiceClock6.class));

        }else{
            ctx.startService(new Intent(ctx, UpdateServiceClock6.class));

        }
    }

    @Override
    public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds){
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        // Starting an already running service does not create a second one; it only delivers
        // another onStartCommand.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1)
        {
            ctx.startForegroundService(new Intent(ctx, UpdateServiceClock6.class));

        }else{
            ctx.startService(new Intent(ctx, UpdateServiceClock6.class));

        }
    }

}
