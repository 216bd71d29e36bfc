/*
 * Drives MainActivity under Robolectric and checks offer rows through their views: the texts and
 * collect-button style loaded from the bundled data, what collecting does with and without the
 * game installed, and the share button's chooser intent. Each test builds a fresh activity with
 * setup(), and every row lookup idles the main looper first so pending layout has run.
 */
package com.syvitor.jackpotfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Must match the package MainActivity.onClaim launches.
     */
    private static final String GAME = "com.williamsinteractive.jackpotparty";

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * positions that fit on screen can be looked up here.
     */
    private static View row(MainActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rvOffers = activity.findViewById(R.id.rvOffers);
        return rvOffers.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Compares the resource id the background drawable was created from, which tells buttonshape
     * from buttonshapedisabled without comparing pixels.
     */
    private static int collectBackground(MainActivity activity, int position) {
        return shadowOf(row(activity, position).findViewById(R.id.txtCollect).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsOffersWithCountsAndClaimedStyle() {
        MainActivity activity = start();
        View first = row(activity, 0);
        assertEquals("1,000,000 Free Coins", text(first, R.id.tvTitle));
        assertEquals("35 People Claims", text(first, R.id.tvTotalClaimed));
        assertEquals("12 Dec 2026", text(first, R.id.tvDate));
        assertEquals("Daily Bonus Pack", text(row(activity, 2), R.id.tvTitle));
        assertEquals(R.drawable.buttonshape, collectBackground(activity, 0));
        // Each test starts with empty preferences, so row 2's disabled style at start comes from
        // the claimed value in the asset data.
        assertEquals(R.drawable.buttonshapedisabled, collectBackground(activity, 2));
    }

    @Test
    public void collectWithoutGameClaimsNothing() {
        MainActivity activity = start();
        // With no launcher activity for the game, the click must show a toast, start nothing and
        // leave row 0 unclaimed.
        row(activity, 0).findViewById(R.id.txtCollect).performClick();
        assertEquals("Jackpot Party Game not found in your app list", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.drawable.buttonshape, collectBackground(activity, 0));
    }

    @Test
    public void collectWithGameLaunchesItAndKeepsTheClaim() {
        ComponentName game = new ComponentName(GAME, GAME + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = start();
        // Registered before the click, which is when the launch intent is looked up.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);

        row(activity, 0).findViewById(R.id.txtCollect).performClick();
        // getNextStartedActivity removes the intent it returns, so the assertNull below sees only
        // activities started by the second click.
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        assertEquals(R.drawable.buttonshapedisabled, collectBackground(activity, 0));

        row(activity, 0).findViewById(R.id.txtCollect).performClick();
        assertEquals("you already claimd this offer", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second activity reads the same preferences, so the claim saved by the first click
        // still shows on its row 0.
        assertEquals(R.drawable.buttonshapedisabled, collectBackground(start(), 0));
    }

    @Test
    public void shareSendsTheOfferText() {
        MainActivity activity = start();
        row(activity, 1).findViewById(R.id.txtShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its text is the offer's share
        // text, not the store link the menu item sends.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("50 free spins are waiting for you!", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
