/*
 * Checks start-up end to end: the launcher entries, the visual_edit carousel, and the default icon
 * on both freshly placed widgets. The launcher intent is first resolved through the package
 * manager, then the same intent, pinned to visual_edit, launches the activity. Each widget is
 * placed and its service run before the next is placed, so each runStartedServices call sees only
 * what the latest placement asked to start.
 */
package com.bradaria.adigaclocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: launches the launcher activity and places both clock widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.WidgetManager.class)
public class StartAppTest {

    @Test
    public void launcherShowsCarouselAndBothWidgetsDrawAClock() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(entry.activityInfo.name);
        }
        // containsAll lets the package list other launcher entries besides these two.
        assertTrue(entries.containsAll(Arrays.asList(visual_edit.class.getName(), instructions.class.getName())));
        launcher.setClass(context, visual_edit.class);
        visual_edit activity = Robolectric.buildActivity(visual_edit.class, launcher).setup().get();

        RecyclerView carousel = activity.findViewById(R.id.recycleView);
        assertEquals(17, carousel.getAdapter().getItemCount());
        ImageView first = carousel.getChildAt(0).findViewById(R.id.imageView);
        // The first icon's drawable can arrive after setup, so the loop waits up to 50 rounds of
        // 20 ms, about one second, idling the main looper each round and stopping as soon as a
        // drawable is set.
        for (int i = 0; i < 50 && first.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(first.getDrawable());

        int large = Host.placeWidget(clock6Digital.class, R.layout.activity_clock6_digital);
        Host.runStartedServices();
        int small = Host.placeWidget(clock6DigitalSmall.class, R.layout.activity_clock6_digital_small);
        Host.runStartedServices();
        ImageView largeImage = Host.widgetView(large).findViewById(R.id.clock6ImageView);
        ImageView smallImage = Host.widgetView(small).findViewById(R.id.clock6ImageViewSmall);
        // With nothing stored, both clocks are expected to fall back to icon 1, the default
        // imageIcon.
        assertEquals(ImageAdapter.images[1], shadowOf(largeImage.getDrawable()).getCreatedFromResId());
        assertEquals(ImageAdapter.images[1], shadowOf(smallImage.getDrawable()).getCreatedFromResId());
    }
}
