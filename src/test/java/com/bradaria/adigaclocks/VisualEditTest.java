/*
 * Robolectric tests of the visual_edit screen: what it saves to the myImageIcon preferences and
 * which update broadcasts it sends for the clock named in its launch intent. Helpers open the
 * activity with an optional clock ID and let delayed work settle, drive a colour dialog from the
 * picker builder, and list broadcast actions. Tests clear recorded broadcasts just before the step
 * they check, so broadcasts sent while the screen opens are not counted.
 */
package com.bradaria.adigaclocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisualEditTest {
    private static final String ACTION = "com.bradaria.adigaclocks.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The small clock's keys end in "1" and the large clock's keys have no suffix, which the
     * assertions below rely on.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myImageIcon", Context.MODE_PRIVATE);

    /**
     * A null clockId leaves the extra off, which the screen is expected to treat as editing both
     * clocks.
     */
    private visual_edit open(String clockId) {
        Intent intent = new Intent(app, visual_edit.class);
        if (clockId != null) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, clockId);
        }
        visual_edit activity = Robolectric.buildActivity(visual_edit.class, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Forty 50 ms steps move the main looper clock about two seconds ahead, so delayed posts,
     * animations and carousel scrolling can finish.
     */
    private void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens a colour dialog, taps a swatch and closes it with OK or Cancel; returns the swatch's colour. */
    private int pickColor(visual_edit activity, int label, int swatch, int button) {
        // Swatch index 0 is the dialog's initial colour and later indices are wheel colours,
        // following the order in which the builder fills its grid.
        activity.findViewById(label).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View tapped = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(swatch);
        tapped.performClick();
        // The positive button hands the chosen colour to the screen; the negative one leaves the
        // stored colour as it was.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour is read back from the tapped swatch's background, so callers need not know
        // the wheel's hues.
        return ((GradientDrawable) tapped.getBackground()).getColor().getDefaultColor();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void smallClockEditSavesSnappedImageAndPickedColoursUnderSuffixedKeys() {
        // Seeded so that cancelling the image colour dialog later must leave this value untouched.
        prefs.edit().putInt("ImageColor1", Color.MAGENTA).commit();
        visual_edit activity = open("Clock6SmallID");
        // Opening for the small clock is expected to start its update service before anything
        // else.
        assertEquals(UpdateServiceClock6Small.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertTrue(activity.findViewById(R.id.left_nav).getAnimation().hasStarted());

        RecyclerView carousel = activity.findViewById(R.id.recycleView);
        // Tapping the second item should scroll it to the carousel's centre and select icon 1,
        // which the save step then checks under imageIcon1.
        carousel.getChildAt(1).performClick();
        settle();
        View centre = carousel.findChildViewUnder(carousel.getWidth() / 2f, carousel.getHeight() / 2f);
        assertEquals(1, carousel.getChildAdapterPosition(centre));

        int background = pickColor(activity, R.id.txtWidgetBackground, 3, DialogInterface.BUTTON_POSITIVE);
        int text = pickColor(activity, R.id.txtWidgetTxtColor, 5, DialogInterface.BUTTON_POSITIVE);
        // Cancelled, so ImageColor1 must stay at the seeded magenta.
        pickColor(activity, R.id.txtImageColor, 7, DialogInterface.BUTTON_NEGATIVE);
        shadowOf(app).clearBroadcastIntents();
        activity.findViewById(R.id.btEditImage).performClick();

        assertEquals(1, prefs.getInt("imageIcon1", -1));
        assertEquals(background, prefs.getInt("backgroundColor1", 0));
        assertEquals(text, prefs.getInt("TextColor1", 0));
        assertEquals(Color.MAGENTA, prefs.getInt("ImageColor1", 0));
        // For the small clock only suffixed keys are written; the unsuffixed icon key stays
        // absent.
        assertFalse(prefs.contains("imageIcon"));
        // Exactly one broadcast is expected, the small clock's own action.
        assertEquals(Arrays.asList(ACTION + "UPDATE6Small"), broadcasts());
        assertEquals(app.getString(R.string.Done_btn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallClockColourDialogsOpenOnItsStoredColoursAndUnsetImageColourIsWhite() {
        // Unsuffixed keys hold red to show that the dialogs read the suffixed ones instead, and
        // ImageColor1 stored as 0 should be saved back as white.
        prefs.edit().putInt("backgroundColor", Color.RED).putInt("backgroundColor1", Color.BLUE)
                .putInt("TextColor", Color.RED).putInt("TextColor1", Color.GREEN).putInt("ImageColor1", 0).commit();
        visual_edit activity = open("Clock6SmallID");
        activity.findViewById(R.id.btEditImage).performClick();
        assertEquals(Color.WHITE, prefs.getInt("ImageColor1", 0));

        // Swatch 0 holds the initial colour, so tapping it and cancelling returns what the dialog
        // opened with.
        assertEquals(Color.BLUE, pickColor(activity, R.id.txtWidgetBackground, 0, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Color.GREEN, pickColor(activity, R.id.txtWidgetTxtColor, 0, DialogInterface.BUTTON_NEGATIVE));
        int image = pickColor(activity, R.id.txtImageColor, 4, DialogInterface.BUTTON_POSITIVE);
        activity.findViewById(R.id.btEditImage).performClick();
        // After saving, the image dialog is expected to open on the colour just picked.
        assertEquals(image, pickColor(activity, R.id.txtImageColor, 0, DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void withoutClockIdEditWritesBothKeySetsAndUpdatesBothClocks() {
        // No clock ID, so the save should apply to both clocks.
        visual_edit activity = open(null);
        int background = pickColor(activity, R.id.txtWidgetBackground, 2, DialogInterface.BUTTON_POSITIVE);
        shadowOf(app).clearBroadcastIntents();
        activity.findViewById(R.id.btEditImage).performClick();

        assertEquals(background, prefs.getInt("backgroundColor", 0));
        assertEquals(background, prefs.getInt("backgroundColor1", 0));
        // Without a tap on the carousel, icon 0 is saved under both key sets.
        assertEquals(0, prefs.getInt("imageIcon", -1));
        assertEquals(0, prefs.getInt("imageIcon1", -1));
        // Order matters here: the large clock's action first, then the small one's.
        assertEquals(Arrays.asList(ACTION + "UPDATE6", ACTION + "UPDATE6Small"), broadcasts());
    }

    @Test
    public void sizeSpinnersSaveLabelAndIndexAtOnce() {
        // A stored date size index of 1 should preselect the second entry of the date spinner.
        prefs.edit().putInt("textDateSizeID", 1).commit();
        visual_edit activity = open("Clock6ID");
        Spinner time = activity.findViewById(R.id.spTxtSize);
        Spinner date = activity.findViewById(R.id.spDateTxtSize);
        assertEquals(1, date.getSelectedItemPosition());
        shadowOf(app).clearBroadcastIntents();

        // No save button is pressed: each selection alone should store both the size label and its
        // index.
        time.setSelection(3);
        date.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();

        String[] sizes = app.getResources().getStringArray(R.array.textSize);
        assertEquals(sizes[3], prefs.getString("textSize", null));
        assertEquals(3, prefs.getInt("textSizeID", -1));
        assertEquals(sizes[4], prefs.getString("textDateSize", null));
        assertEquals(4, prefs.getInt("textDateSizeID", -1));
        assertFalse(prefs.contains("textSize1"));
        // Compared as a set because selections may each send UPDATE6; only the large clock's
        // action may appear.
        assertEquals(Collections.singleton(ACTION + "UPDATE6"), new HashSet<>(broadcasts()));
    }

    @Test
    public void shareOpensShareSheetAndDonateThanksAfterTheReward() {
        visual_edit activity = open(null);
        // The share item should open a chooser that wraps a plain send intent.
        shadowOf(activity).clickMenuItem(R.id.share_btn);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must mention the app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.donate_btn);
        // Donate is expected to show the thanks message as a toast.
        assertEquals(app.getString(R.string.app_share_thankMsg), ShadowToast.getTextOfLatestToast());
    }
}
