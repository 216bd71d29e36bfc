/*
 * Builds the offer screen: the inflated layout is wrapped in a SideMenu holding two items, offers
 * are read from a bundled JSON asset, and each offer whose id is saved as claimed in private
 * preferences is marked before the list adapter is made. The activity is also the adapter's claim
 * listener, so onClaim records a claim both in preferences and in the in-memory list, redraws that
 * row, then launches the game's package.
 */
package com.syvitor.jackpotfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvitor.jackpotfree.adapter.OfferAdapter;
import com.syvitor.jackpotfree.adapter.OnClaimListener;
import com.syvitor.jackpotfree.menu.MenuItemView;
import com.syvitor.jackpotfree.menu.SideMenu;
import com.syvitor.jackpotfree.model.OfferData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Lists the offers from offers.json. A claim is kept in SharedPreferences under the offer's id,
 * so the offer stays claimed when the app starts again. The screen sits in a SideMenu that Menu
 * opens.
 */
public class MainActivity extends Activity implements OnClaimListener {

    /**
     * Indexed by adapter position in onClaim, so its order must match the rows shown.
     */
    List<OfferData.Offer> offers;
    OfferAdapter adapter;
    /**
     * Preferences file "claims": keys are offer ids as decimal strings, values are true once
     * claimed; a missing key reads as false.
     */
    SharedPreferences claims;
    SideMenu sideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the layout can become the SideMenu's content rather than
        // the window's direct child.
        sideMenu = new SideMenu(this, getLayoutInflater().inflate(R.layout.activity_main, null));
        MenuItemView offersItem = new MenuItemView(this, R.drawable.ic_menu_offers, "Offers");
        offersItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenu.closeMenu();
            }
        });
        MenuItemView shareItem = new MenuItemView(this, R.drawable.ic_menu_share, "Share");
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
        // Items stack top to bottom in this order, and the tests reach them by index 0 and 1.
        sideMenu.addMenuItem(offersItem);
        sideMenu.addMenuItem(shareItem);
        setContentView(sideMenu);
        // Must come after setContentView, because findViewById searches the window's views and
        // finds nothing before then.
        findViewById(R.id.txtMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sideMenu.openMenu();
            }
        });
        claims = getSharedPreferences("claims", MODE_PRIVATE);
        offers = readOffers();
        for (OfferData.Offer offer : offers) {
            // Example: an offer with id 7 shows as claimed when key "7" holds true; with no saved
            // key, the claimed value read from the JSON is kept, since this only ever sets 1.
            if (claims.getBoolean(String.valueOf(offer.getId()), false)) {
                offer.setClaimed(1);
            }
        }
        RecyclerView rvOffers = findViewById(R.id.rvOffers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfferAdapter(offers, this, this);
        rvOffers.setAdapter(adapter);
    }

    /**
     * A read failure becomes an IllegalStateException, so onCreate fails instead of showing an
     * empty list.
     */
    private List<OfferData.Offer> readOffers() {
        try (Reader reader = new InputStreamReader(getAssets().open("offers.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, OfferData.class).getOffers();
        } catch (IOException e) {
            throw new IllegalStateException("offers.json can't be read", e);
        }
    }

    /**
     * The claim is written first; apply updates the in-memory preferences at once and writes to
     * disk in the background, so an activity started later sees the claim.
     */
    @Override
    public void onClaim(int id, int position) {
        claims.edit().putBoolean(String.valueOf(id), true).apply();
        offers.get(position).setClaimed(1);
        // Rebinds only this row so its claimed style shows.
        adapter.notifyItemChanged(position);
        // The intent comes from the package manager for the game's package; the tests register a
        // launcher activity there to see it started.
        startActivity(getPackageManager().getLaunchIntentForPackage("com.williamsinteractive.jackpotparty"));
    }
}
