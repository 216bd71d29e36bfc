/*
 * Binds a list of offers into recycler rows that show a title, a claim count, a date, a collect
 * button and a share button. A collect click first checks that one particular game package can be
 * launched on the device and that the offer is not already claimed. If both checks pass, it hands
 * the offer id and row position to the OnClaimListener given by the caller. The share button opens
 * a system chooser with the offer's share text. The constructor keeps a reference to the caller's
 * list.
 */
package com.syvitor.jackpotfree.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syvitor.jackpotfree.R;
import com.syvitor.jackpotfree.model.OfferData;

import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    List<OfferData.Offer> offers;
    Context context;
    OnClaimListener listener;

    public OfferAdapter(List<OfferData.Offer> offers, Context context, OnClaimListener listener) {
        this.offers = offers;
        this.context = context;
        this.listener = listener;
    }

   @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, parent, false);
        return new OfferViewHolder(view);
    }

   @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.title.setText(offers.get(position).getTitle());
        // The shown count is the stored string parsed as an int plus a fixed 10, so a stored "5"
        // displays as "15 People Claims". A non-numeric string makes parseInt throw
        // NumberFormatException.
        int perPersonCount = 10;
        int totalClaimed = (Integer.parseInt(offers.get(position).getTotalClaimed()) + perPersonCount);
        holder.claimedCount.setText(totalClaimed + " People Claims");
        holder.date.setText(offers.get(position).getDate());
        // A claimed value of 1 gets the disabled background and any other value gets the normal
        // one. The button stays clickable either way, which is why the click handler checks
        // claimed again.
        if (offers.get(position).getClaimed() == 1) {
            holder.collectButton.setBackgroundResource(R.drawable.buttonshapedisabled);
        } else {
            holder.collectButton.setBackgroundResource(R.drawable.buttonshape);
        }
        holder.collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when that package has no launchable
                // activity, and that blocks claiming for every row.
                if (context.getPackageManager().getLaunchIntentForPackage("com.williamsinteractive.jackpotparty") != null) {
                    if (offers.get(position).getClaimed() == 1) {
                        Toast.makeText(context, "you already claimd this offer", Toast.LENGTH_SHORT).show();
                    } else {
                        // Nothing here marks the offer as claimed or redraws the row. Updating the
                        // data is left to the listener.
                        listener.onClaim(offers.get(position).getId(), position);
                    }
                } else {
                    Toast.makeText(context, "Jackpot Party Game not found in your app list", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //share click
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareMessage= offers.get(position).getShareText();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser shows the app picker on every share instead of using a remembered
                // default app.
                context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        });
    }

   @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Finds the five row views once per inflated row, so rebinding a recycled row does not repeat
     * findViewById.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {

        TextView title, claimedCount, date, collectButton,shareButton;

        public OfferViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            claimedCount = itemView.findViewById(R.id.tvTotalClaimed);
            date = itemView.findViewById(R.id.tvDate);
            collectButton = itemView.findViewById(R.id.txtCollect);
            shareButton=itemView.findViewById(R.id.txtShare);
        }

    }

}
