/*
 * Robolectric tests that place each clock widget, run the service its provider asked to start, and
 * check the drawn look against seeded preferences. One helper, checkClock, runs the whole sequence
 * for either clock: seed both clocks' keys, place the widget, redraw on the clock's own action and
 * on a locale change, tap through to the editor, then disable the provider and expect the service
 * to stop. Each test passes in its clock's provider, service, layout ids, key suffix, action name
 * and clock ID.
 */
package com.bradaria.adigaclocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.WidgetManager.class)
public class ClockWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smallClockDrawsItsSuffixedLookRedrawsOpensItsEditorAndStops() throws Exception {
        // The small clock reads keys ending in "1", and the large clock's unsuffixed keys are
        // seeded as the other look it must ignore.
        checkClock(clock6DigitalSmall.class, UpdateServiceClock6Small.class, R.layout.activity_clock6_digital_small,
                R.id.clock6SmallMainLayout, R.id.clock6ImageViewSmall, "1", "", "UPDATE6Small", "Clock6SmallID");
    }

    @Test
    public void largeClockDrawsItsUnsuffixedLookRedrawsOpensItsEditorAndStops() throws Exception {
        // Swapped roles: the large clock reads the unsuffixed keys and must ignore the look stored
        // under the "1" suffix.
        checkClock(clock6Digital.class, UpdateServiceClock6.class, R.layout.activity_clock6_digital,
                R.id.clock6MainLayout, R.id.clock6ImageView, "", "1", "UPDATE6", "Clock6ID");
    }

    /**
     * keys and otherKeys are suffixes appended to each preference key, and action is the part that
     * follows "com.bradaria.adigaclocks.action." in the redraw broadcast.
     */
    private void checkClock(Class<? extends AppWidgetProvider> provider, Class<? extends Service> service, int layout,
                            int mainId, int imageId, String keys, String otherKeys, String action, String clockId)
            throws Exception {
        // The other clock's keys hold another look, which this clock must not take.
        app.getSharedPreferences("myImageIcon", Context.MODE_PRIVATE).edit()
                .putInt("imageIcon" + otherKeys, 9).putInt("backgroundColor" + otherKeys, Color.RED)
                .putInt("ImageColor" + otherKeys, Color.YELLOW).putString("textSize" + otherKeys, "16")
                .putInt("imageIcon" + keys, 4).putInt("backgroundColor" + keys, Color.BLUE)
                .putInt("ImageColor" + keys, Color.GREEN).putString("textSize" + keys, "36")
                .putString("textDateSize" + keys, "22").commit();

        // The assertions below require that placing the widget asked for exactly one service,
        // which runStartedServices then creates and starts so that it draws.
        int widgetId = Host.placeWidget(provider, layout);
        List<Service> started = Host.runStartedServices();
        assertEquals(1, started.size());
        assertEquals(service, started.get(0).getClass());
        // A foreground notification shows that the service moved itself to the foreground after
        // the start command.
        assertNotNull(shadowOf(started.get(0)).getLastForegroundNotification());

        View widget = Host.widgetView(widgetId);
        ImageView image = widget.findViewById(imageId);
        // Seeded icon 4 is checked through ImageAdapter.images[4], the resource the image's
        // drawable was created from.
        assertEquals(ImageAdapter.images[4], shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLUE, ((ColorDrawable) widget.findViewById(mainId).getBackground()).getColor());
        // ImageView.setColorFilter with a plain colour builds a SRC_ATOP PorterDuff filter, so the
        // expected value is built the same way.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
        // The sizes are set in sp but read in pixels, so 36 and 22 match only where one sp is one
        // pixel, as at Robolectric's default density and font scale.
        assertEquals(36f, ((TextView) widget.findViewById(R.id.txtTimeClock)).getTextSize(), 0.01f);
        assertEquals(22f, ((TextView) widget.findViewById(R.id.txtDateClock)).getTextSize(), 0.01f);

        // Redraws on its own action; a colour stored as 0 falls back to the default.
        app.getSharedPreferences("myImageIcon", Context.MODE_PRIVATE).edit()
                .putInt("imageIcon" + keys, 6).putInt("backgroundColor" + keys, 0).commit();
        // Only this clock's own action is sent; idling the main looper lets the registered
        // receiver run before the view is read again.
        app.sendBroadcast(new Intent("com.bradaria.adigaclocks.action." + action));
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched again because each redraw pushes a new set of RemoteViews to the widget.
        widget = Host.widgetView(widgetId);
        image = widget.findViewById(imageId);
        assertEquals(ImageAdapter.images[6], shadowOf(image.getDrawable()).getCreatedFromResId());
        // The background stored as 0 is expected to come back as the translucent default rather
        // than a transparent fill.
        assertEquals(Color.parseColor("#4DB0E0E6"), ((ColorDrawable) widget.findViewById(mainId).getBackground()).getColor());

        // Redraws on a locale change.
        app.getSharedPreferences("myImageIcon", Context.MODE_PRIVATE).edit().putInt("imageIcon" + keys, 2).commit();
        // No preference is saved by the locale change itself; icon 2 appears only because the
        // receiver redraws from the stored keys.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        image = Host.widgetView(widgetId).findViewById(imageId);
        assertEquals(ImageAdapter.images[2], shadowOf(image.getDrawable()).getCreatedFromResId());

        // A tap opens the editor for this clock.
        Host.widgetView(widgetId).findViewById(mainId).performClick();
        // performClick fires the pending intent set on the main layout, which Robolectric records
        // as a started activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(visual_edit.class.getName(), opened.getComponent().getClassName());
        // The clock ID travels as a string under the app widget ID extra, which is how the editor
        // learns which clock it is for.
        assertEquals(clockId, opened.getStringExtra(AppWidgetManager.EXTRA_APPWIDGET_ID));

        // Removing the last one stops the service.
        shadowOf(Host.widgets()).getAppWidgetProviderFor(widgetId)
                .onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // Disabling the provider is expected to stop the same service class that placing the
        // widget started.
        assertEquals(service.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
