/*
 * Builds the instructions activity and checks that it colours the status bar with colorPrimary and
 * that the videoView, read as a TextView, holds the expected video text.
 */
package com.bradaria.adigaclocks;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Test
    public void opensWithStatusBarColourAndCuesTheInstructionVideo() {
        instructions activity = Robolectric.buildActivity(instructions.class).setup().get();
        assertEquals(activity.getResources().getColor(R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertEquals("JdL7Nqytwl4", ((TextView) activity.findViewById(R.id.videoView)).getText().toString());
    }
}
