/*
 * Opens the home screen before each test and reaches an operator screen only through AppStart's
 * real taps and its 600 ms wait. The first test rebuilds every operator's expected rows from
 * MainActivity's own arrays. The second checks the dial intent sent for one row.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

import static com.jalbefen.trueidcallernameblock.ussdcode.AppStart.rows;
import static com.jalbefen.trueidcallernameblock.ussdcode.AppStart.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbefen.trueidcallernameblock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllSimInfoActivityTest {

    MainActivity home;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    RecyclerView openOperator(int n) {
        return AppStart.openOperator(home, n).findViewById(R.id.recyclerview);
    }

    @Test
    public void everyOperatorShowsItsLabelsWithTheirCodes() {
        // Operator n keeps its labels at index 2n and its codes at 2n+1, in the same order as KEYS
        // and the home rows. For example, n = 8 takes docomo_1 at 16 and docomo_2 at 17.
        String[][] operators = {home.airtel_1, home.airtel_2, home.aircel_1, home.aircel_2, home.bsnl_1, home.bsnl_2,
                home.idea_1, home.idea_2, home.jio_1, home.jio_2, home.loop_1, home.loop_2, home.mtnl_1, home.mtnl_2,
                home.reliance_1, home.reliance_2, home.docomo_1, home.docomo_2, home.telenor_1, home.telenor_2,
                home.vodafone_1, home.vodafone_2, home.virgin_1, home.virgin_2};
        for (int n = 0; n < 12; n++) {
            List<String> expected = new ArrayList<>();
            for (int i = 0; i < operators[2 * n].length; i++) {
                // AppStart.text joins a row's TextViews with " | " in layout order, so this
                // assumes the label view comes before the code view in sim_info_item.
                expected.add(operators[2 * n][i] + " | " + operators[2 * n + 1][i]);
            }
            assertEquals(expected, rows(openOperator(n)));
        }
    }

    @Test
    public void tapOnCodeRowOpensDialerWithThatCode() {
        RecyclerView codes = openOperator(1);
        // Row 15 of Aircel (operator 1) is tapped. The expected URI below shows its '#' and spaces
        // escaped and its '*' kept as is.
        tapRow(codes, 15);
        // The started-intent queue is shared, not tied to one activity, so it also holds the
        // operator screen's dial intent. openOperator has already taken the intent that opened
        // that screen, so the next one is the dial.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:*121*1*1%23%20and%20type%201", dial.getDataString());
    }
}
