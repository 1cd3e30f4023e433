/*
 * Draws the large clock widget and keeps it up to date. The service builds the widget layout from
 * saved preferences and pushes it to every placed clock6Digital widget when it is created, then
 * again each time an update, boot or locale broadcast arrives. The two receivers and onCreate
 * share the calendar and views fields, and each redraw overwrites the style fields. initCalendar
 * has to run before updateWidget, because updateWidget uses the calendar. onStartCommand puts the
 * service in the foreground on API 26 and above.
 */
package com.bradaria.adigaclocks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Keeps the large clock widget redrawn while the service runs, using broadcasts received through
 * the two receivers registered in onCreate.
 */
public class UpdateServiceClock6 extends Service{
    /**
     * Stored as a string and read with Integer.parseInt in updateWidget, so a saved value that is
     * not a number throws NumberFormatException there.
     */
    private String textSize;
    private String dateTextSize;
    int backgroundColor;
    int textColor;  // for labels
    int imageColor;  // for image color
    int imageIcon;
    int imageResId;
    /**
     * Stays null until initCalendar runs; onCreate calls initCalendar before its first
     * updateWidget for this reason.
     */
    private Calendar calendar;
    /**
     * Replaced with a new RemoteViews on each updateWidget, so whatever onCreate puts here is not
     * kept.
     */
    RemoteViews views;
    /**
     * Saved under the key "CID" in the "ClockID" preferences and put into the click intent on
     * every redraw.
     */
    String clockId = "Clock6ID";


    // Receiver to catch intents for update
    private static final IntentFilter updateFilter = new IntentFilter();
    static{
        updateFilter.addAction("com.bradaria.adigaclocks.action.UPDATE6");
        updateFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
    }

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent){
            String action = intent.getAction();

            // Only these two actions reset the calendar, but updateWidget below runs for any
            // intent delivered, even one with a null action.
            if(action != null)
                if(
                        action.equals("com.bradaria.adigaclocks.action.UPDATE6")
                                ||
                                action.equals(Intent.ACTION_BOOT_COMPLETED)
                )
                    initCalendar();
            updateWidget();
        }
    };

    // Receiver to catch intents for locale changes
    private static final IntentFilter localeFilter;
    static {
        localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
    }

    private final BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                // The calendar is rebuilt on a locale change because Calendar.getInstance takes
                // the default locale and time zone at the moment it is called.
                if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                    initCalendar();
                    Log.v("LocaleChangedRecevier", "received ACTION_LOCALE_CHANGED");
                }
            }
            updateWidget();
        }
    };

    private void initCalendar(){
        Resources res = this.getResources();
        res.getString(R.string.date_format);
        calendar = Calendar.getInstance();
    }

    private void updateWidget(){
        // Moves the calendar to the current time so that each redraw reflects now.
        calendar.setTimeInMillis(System.currentTimeMillis());
        views = new RemoteViews(getPackageName(),  R.layout.activity_clock6_digital);
        // apply() writes to disk in the background, so the value may not be on disk yet when the
        // redraw finishes.
        SharedPreferences.Editor editor = this.getSharedPreferences("ClockID", Context.MODE_PRIVATE).edit();
        editor.putString("CID", clockId);
        editor.apply();

        Intent iVisual = new Intent(getApplicationContext(), visual_edit.class);
        iVisual.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, clockId);
        iVisual.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Putting the intent's own URI form into its data lets Intent.filterEquals, and so the
        // PendingIntent lookup, tell apart intents that differ only in their extras.
        iVisual.setData(Uri.parse(iVisual.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent startPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, iVisual,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.clock6MainLayout, startPendingIntent); //onclick pending intent


        SharedPreferences prefs = getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);
        // The default 1 is used as an index into ImageAdapter.images, so a stored index past the
        // end of that array throws in loadImage.
        imageIcon =  prefs.getInt("imageIcon", 1); //shared preferences
        textSize =  prefs.getString("textSize", "44"); //shared preferences
        dateTextSize =  prefs.getString("textDateSize", "28"); //shared preferences
        backgroundColor =  prefs.getInt("backgroundColor", Color.parseColor("#4DB0E0E6")); //shared preferences
        textColor =  prefs.getInt("TextColor", Color.parseColor("#FFFFFF")); //shared preferences
        imageColor =  prefs.getInt("ImageColor", Color.parseColor("#FFFFFF")); //shared preferences

        //below are fall back defaults for colors stored as 0
        if(backgroundColor == 0) backgroundColor =    Color.parseColor("#4DB0E0E6");
        if(textColor == 0) textColor =   Color.parseColor("#FFFFFF");
        if(imageColor == 0) imageColor =   Color.parseColor("#FFFFFF");

        loadImage(imageIcon);

        //image view widget
        views.setImageViewResource(R.id.clock6ImageView, imageResId);  // image icon view
        views.setInt(R.id.clock6MainLayout, "setBackgroundColor", backgroundColor);  //background view
        views.setInt(R.id.clock6ImageView, "setColorFilter", imageColor);
        // Sizes are in sp, so the defaults give time text at 44sp and date text at 28sp.
        views.setTextViewTextSize(R.id.txtTimeClock, COMPLEX_UNIT_SP, Integer.parseInt(textSize));
        views.setTextViewTextSize(R.id.txtDateClock, COMPLEX_UNIT_SP, Integer.parseInt(dateTextSize));

        // Pushes the same views to every placed instance of clock6Digital.
        ComponentName name = new ComponentName(this, clock6Digital.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetManager.updateAppWidget(name, views);

    }



    //START FOREGROUND SERVICE
    public int startForegroundNotification(Intent intent, int flag, int startId){
        // The channel and foreground start happen only on API 26 and above; on older versions the
        // method just returns START_STICKY.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "channel_01";
            String CHANNEL_ONE_NAME = "Adiga Widget Service Is Running";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME,NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this,CHANNEL_ONE_ID)
                    .build();
            // startForeground needs a non-zero notification id; 212 stays fixed, so repeated
            // starts reuse the same notification.
            startForeground(212, notification);
        }
        return START_STICKY;
    }

    void loadImage(int imageIcon){

        // Maps the saved icon index to a drawable id, which updateWidget then sets on
        // clock6ImageView.
        imageResId = ImageAdapter.images[imageIcon];

    }

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // The widget is drawn once before the receivers are registered, so broadcasts that arrive
        // before then cause no redraw.
        views = new RemoteViews(getBaseContext().getPackageName(), R.layout.activity_clock6_digital);
        initCalendar();
        updateWidget();

        this.registerReceiver(updateReceiver, updateFilter);
        this.registerReceiver(localeReceiver, localeFilter);
    }

    @Override
    public void onDestroy(){
        // Pairs with the two registrations in onCreate; both have to be removed, otherwise the
        // service leaks its receivers.
        this.unregisterReceiver(updateReceiver);
        this.unregisterReceiver(localeReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId){
        // Runs on every start request; START_STICKY asks the system to recreate the service if it
        // kills it.
        startForegroundNotification(intent, startId, flag);
        return START_STICKY;
    }
}
