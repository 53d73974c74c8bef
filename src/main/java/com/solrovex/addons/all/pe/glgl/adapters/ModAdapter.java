/*
 * Lists Mod entries in a RecyclerView, each row showing title, category, rating, view count and an
 * image loaded through Universal Image Loader, with a button that opens ModActivity for that mod.
 * The list can be replaced, cleared or extended by a page, and each change is followed by the
 * matching notify call. Every holder owns its own AdLoader. Binding a row at an even position
 * above zero requests a native ad when App reports ads are on. The loader's callback puts the ad
 * into the row's template card only if the holder still sits at such a position.
 */
package com.solrovex.addons.all.pe.glgl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solrovex.addons.all.pe.glgl.App;
import com.solrovex.addons.all.pe.glgl.ModActivity;
import com.solrovex.addons.all.pe.glgl.R;
import com.solrovex.addons.all.pe.glgl.TemplateView;
import com.solrovex.addons.all.pe.glgl.mod.Mod;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ModAdapter extends RecyclerView.Adapter<ModAdapter.ViewHolder> {
    private Context context;
    private List<Mod> list;
    /**
     * The library's process-wide instance serves image loading for every row.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    public ModAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public List<Mod> getList() {
        return list;
    }

    /**
     * Clears the held list in place, so a list passed earlier to setList is emptied as well.
     */
    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<Mod> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    public void addList(List<Mod> list) {

        // New items go at the end, and only the new range is announced. For example, with 10 items
        // and a page of 5, positions 10 to 14 are inserted. addAll writes into whatever list is
        // held, including one handed to setList.
        int pos = this.list.size();
        this.list.addAll(list);
        notifyItemRangeInserted(pos, list.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title) TextView textTitle;
        @BindView(R.id.item_type) TextView textType;
        @BindView(R.id.item_downloads) TextView textDownloads;
        @BindView(R.id.item_image) ImageView imageView;
        @BindView(R.id.item_rating_count) TextView textRating;
        @BindView(R.id.my_template) TemplateView templateView;
        @BindView(R.id.item_native) CardView cardView;
        @BindView(R.id.item_more) Button more;

        /**
         * The listener makes the ad card visible only when an ad actually arrives for a holder still
         * at an ad position; nothing is done when loading fails.
         */
        public AdLoader adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.nativ))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        // The position is read when the ad arrives, not when it was requested,
                        // because the holder may have been rebound meanwhile. For example, 4 shows
                        // the ad while 3 or 0 drop it. A holder no longer bound gives -1, whose
                        // remainder by 2 is -1 in Java, so that ad is dropped too.
                        int position = getAdapterPosition();
                        if (position % 2 != 0 || position == 0) return;
                        cardView.setVisibility(View.VISIBLE);
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mod, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Mod item = list.get(position);

        holder.textTitle.setText(item.getTitle());
        holder.textType.setText(item.getCategory());

        holder.textRating.setText(item.getRates());
        holder.textDownloads.setText(item.getViews());

        imageLoader.displayImage(item.getImage(), holder.imageView);

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item bound now, and every rebind sets a new listener
                // for the new item.
                ModActivity.showActivity(context, item);
            }
        });
        // Native ad on every even position after the first
        if (position % 2 == 0 && position > 0) {
            if (App.getInstance().isShowAd()) {
                // Each bind at such a position sends a fresh request through the holder's own
                // loader, so scrolling a row back into view asks for another ad.
                holder.adLoader.loadAd(new AdRequest.Builder().build());
            }
        } else {
            // Rows without an ad hide both the card and the template, since a recycled holder may
            // still show them from an earlier ad position.
            holder.cardView.setVisibility(View.GONE);
            holder.templateView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
