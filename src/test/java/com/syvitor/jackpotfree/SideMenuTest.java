/*
 * Checks the side menu by sending touch events through the window's decor view, so the content's
 * translation and touch interception act as they would on a device, which performClick would skip.
 * openMenu starts the activity, taps txtMenu and asserts the menu opened, so each test begins from
 * the open state.
 */
package com.syvitor.jackpotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SideMenuTest {

    private static MainActivity openMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, activity.findViewById(R.id.txtMenu));
        assertTrue(activity.sideMenu.isOpened());
        return activity;
    }

    /** A tap made of touch events at the middle of the view, as the window dispatches them. */
    private static void tap(MainActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow includes the content's translation, so after the menu opens the
        // point follows the slid view; aiming at the middle keeps the tap inside it.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share one down time, with the up 50 ms later, so the pair reads as one short
        // tap.
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click handling on ACTION_UP, so the looper is idled for listeners to
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View menuItem(MainActivity activity, int index) {
        // Child 0 of the SideMenu is the items' LinearLayout, added before the content; the index
        // follows the order MainActivity adds items, 0 for Offers and 1 for Share.
        return ((ViewGroup) activity.sideMenu.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void menuOpensAndOffersClosesIt() {
        MainActivity activity = openMenu();
        tap(activity, menuItem(activity, 0));
        assertFalse(activity.sideMenu.isOpened());
    }

    @Test
    public void tapOnContentWhileOpenClosesMenuAndMissesTheRow() {
        MainActivity activity = openMenu();
        RecyclerView rvOffers = activity.findViewById(R.id.rvOffers);
        // The collect button's middle lies in the slid content that intercepts touches, so the tap
        // only closes the menu and no collect toast appears.
        tap(activity, rvOffers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtCollect));
        assertFalse(activity.sideMenu.isOpened());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareItemSharesTheStoreLink() {
        MainActivity activity = openMenu();
        tap(activity, menuItem(activity, 1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected text is the store link with this app's own package appended, as
        // MainActivity builds it.
        assertEquals("https://play.google.com/store/apps/details?id=com.syvitor.jackpotfree",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
