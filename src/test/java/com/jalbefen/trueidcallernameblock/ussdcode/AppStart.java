/*
 * Helpers that drive the app the way a user would: tapRow and tapAt send real down and up events,
 * and rows reads the list by scrolling. openOperator joins these with the home screen's delayed
 * start. The tests call these static methods directly.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbefen.trueidcallernameblock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as Android's launcher does and prints what the screen shows, one
 * line a row. Given -Drow=N, it then taps row N as a user would and prints the screen that opens.
 * Run it with: mvn -q test -Dtest=AppStart [-Drow=N]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher entry in the manifest, so the activity is
        // built from the same intent a launcher would send.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        rows(list).forEach(System.out::println);
        String row = System.getProperty("row");
        if (row == null) {
            return;
        }
        // "row" must be a number from 0 to 11. A non-number throws in parseInt, and an index with
        // no row leaves tapRow with a null view.
        AllSimInfoActivity opened = openOperator(home, Integer.parseInt(row));
        System.out.println("-- " + opened.getClass().getSimpleName());
        rows(opened.findViewById(R.id.recyclerview)).forEach(System.out::println);
    }

    /**
     * Taps operator row n of the home screen, waits out its delay and opens the screen that it starts.
     */
    static AllSimInfoActivity openOperator(MainActivity home, int n) {
        tapRow(home.findViewById(R.id.recyclerview), n);
        // Moves the paused main looper 600 ms ahead so that the home screen's delayed start runs.
        // MainActivityTest shows it has not run at 599 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Robolectric only records the started intent, so the screen is built from it here by
        // hand.
        return Robolectric.buildActivity(AllSimInfoActivity.class, opened).setup().get();
    }

    /**
     * The text of every row of the list, in order, scrolling down through it as a user would.
     */
    static List<String> rows(RecyclerView list) {
        // A row is added only when its adapter position equals the count collected so far, so each
        // row is taken once and in order. For example, if the first pass adds rows 0 to 7 and
        // half-screen scrolls leave rows 4 to 11 on screen, rows 4 to 7 are skipped and rows 8 to
        // 11 are added.
        List<String> rows = new ArrayList<>();
        while (true) {
            for (int c = 0; c < list.getChildCount(); c++) {
                if (list.getChildAdapterPosition(list.getChildAt(c)) == rows.size()) {
                    rows.add(text(list.getChildAt(c)));
                }
            }
            if (!list.canScrollVertically(1)) {
                return rows;
            }
            // Scrolling by half the height means each new pass overlaps the last one, so a row is
            // not skipped between two passes.
            list.scrollBy(0, list.getHeight() / 2);
        }
    }

    /**
     * Works through the view tree depth first: a TextView gives its text, and a ViewGroup joins
     * its children's text with " | ". An empty group gives "", and any other leaf view throws
     * ClassCastException at the cast.
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> parts = new ArrayList<>();
        for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
            parts.add(text(((ViewGroup) view).getChildAt(c)));
        }
        return String.join(" | ", parts);
    }

    /**
     * Scrolls row n of the list into view and taps its middle.
     */
    static void tapRow(RecyclerView list, int n) {
        // scrollToPosition only takes effect at the next layout, so the looper is idled first;
        // without that, findViewByPosition could return null.
        list.scrollToPosition(n);
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(n);
        // A row's top and bottom are measured inside the list, which is the same coordinate space
        // the list's touch events use.
        tapAt(list, (row.getTop() + row.getBottom()) / 2f);
    }

    static void tapAt(RecyclerView list, float y) {
        // The up event comes 50 ms after the down at the same point. That is well under the
        // long-press timeout, so the GestureDetector reports a single tap.
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
