/*
 * Checks the home screen from outside, through its views and started intents. It checks the twelve
 * operator names in order, that the back image finishes the activity, and that a row tap starts
 * AllSimInfoActivity exactly 600 ms later with that row's arrays and position. A tap below the
 * last row starts nothing.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

import static android.os.Looper.getMainLooper;
import static com.jalbefen.trueidcallernameblock.ussdcode.AppStart.rows;
import static com.jalbefen.trueidcallernameblock.ussdcode.AppStart.tapAt;
import static com.jalbefen.trueidcallernameblock.ussdcode.AppStart.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbefen.trueidcallernameblock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity home;
    RecyclerView list;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = home.findViewById(R.id.recyclerview);
    }

    @Test
    public void homeShowsTwelveOperatorsInOrder() {
        // This order must match KEYS, because AllSimInfoActivity turns the tapped position into an
        // extras key through that array.
        assertEquals(Arrays.asList("Airtel", "Aircel", "Bsnl", "Idea", "Jio", "Loop", "Mtnl", "Reliance", "Tata Docomo",
                "Telenor", "Vodafone", "Virgin"), rows(list));
    }

    @Test
    public void backImageClosesHomeScreen() {
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tapOnOperatorOpensItsCodes600msLater() {
        // Idling 599 ms and then 1 ms pins the delay to exactly 600 ms: nothing has started before
        // that, and the screen has started after it.
        tapRow(list, 7);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(599));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AllSimInfoActivity.class.getName(), opened.getComponent().getClassName());
        // Row 7 maps to KEYS[7] "reliance", and AllSimInfoActivity adds "1" and "2" to that key to
        // read the arrays.
        assertArrayEquals(home.reliance_1, opened.getStringArrayExtra("reliance1"));
        assertArrayEquals(home.reliance_2, opened.getStringArrayExtra("reliance2"));
        assertEquals(7, opened.getIntExtra("position", -1));
    }

    @Test
    public void tapBelowLastRowOpensNothing() {
        // This assumes all twelve rows are laid out at once, so that child 11 is the last row. The
        // point 10 px below it is over no row, so RecyclerItemClickListener reports nothing.
        tapAt(list, list.getChildAt(11).getBottom() + 10);
        // Idling a full second goes past the 600 ms delay, so a pending start would have run by
        // now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
