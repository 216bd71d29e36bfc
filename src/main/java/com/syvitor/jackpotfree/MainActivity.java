package com.syvitor.jackpotfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvitor.jackpotfree.adapter.OfferAdapter;
import com.syvitor.jackpotfree.adapter.OnClaimListener;
import com.syvitor.jackpotfree.model.OfferData;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Lists the offers from offers.json. A claim is kept in SharedPreferences under the offer's id,
 * so the offer stays claimed when the app starts again.
 */
public class MainActivity extends Activity implements OnClaimListener {

    List<OfferData.Offer> offers;
    OfferAdapter adapter;
    SharedPreferences claims;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        claims = getSharedPreferences("claims", MODE_PRIVATE);
        offers = readOffers();
        for (OfferData.Offer offer : offers) {
            if (claims.getBoolean(String.valueOf(offer.getId()), false)) {
                offer.setClaimed(1);
            }
        }
        RecyclerView rvOffers = findViewById(R.id.rvOffers);
        rvOffers.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfferAdapter(offers, this, this);
        rvOffers.setAdapter(adapter);
    }

    private List<OfferData.Offer> readOffers() {
        try (Reader reader = new InputStreamReader(getAssets().open("offers.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, OfferData.class).getOffers();
        } catch (IOException e) {
            throw new IllegalStateException("offers.json can't be read", e);
        }
    }

    @Override
    public void onClaim(int id, int position) {
        claims.edit().putBoolean(String.valueOf(id), true).apply();
        offers.get(position).setClaimed(1);
        adapter.notifyItemChanged(position);
        startActivity(getPackageManager().getLaunchIntentForPackage("com.williamsinteractive.jackpotparty"));
    }
}
