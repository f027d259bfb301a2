/*
 * Shows each bundle of one add-on offer group as a card with its price, validity, granted amount
 * and a remote image. Binding reads the bundle at the row position from the group's list and fills
 * text from its fields. It then picks units and the card background from categoryStyle and starts
 * a Glide load, whose callbacks switch between the image and the styled frame and log a Firebase
 * Analytics event. The adapter keeps no copy of the list, so the row count and each bound row
 * follow bundleGroup.bundles as it currently stands.
 */
package app.ui.adapters;

import com.bumptech.glide.request.target.Target;

import app.network.AppUtils;

import ui.binding.ItemDetailCardBinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import mv.com.dhiraagu.api.models.billing.AddonOffer;
import mv.com.dhiraagu.api.models.billing.RealtimeBalance;
import mv.com.dhiraagu.dhiraagu.R;

public class AddonPlansAdapter extends RecyclerView.Adapter<AddonPlansAdapter.BundleViewHolder> {

    public interface OnBundleClickListener {
        void onBundleClick(AddonOffer.AddonBundle bundle, AddonOffer.AddonBundleGroup selectedBundleGroup);
    }

    /**
     * Every row comes from this group: its bundles list gives the row count and the item at each
     * position, and the whole group is passed back to the click listener.
     */
    AddonOffer.AddonBundleGroup bundleGroup;
    /**
     * Chooses units and background in binding: 8 means bytes, 3 means seconds and 2 means counts.
     * Any other value keeps the default Usage and the layout's own background.
     */
    int categoryStyle;

    OnBundleClickListener clickListener;
    /**
     * When true, the footer shows on bundles without funds and those bundles ignore clicks. When
     * false, the footer is always hidden and every bundle is clickable.
     */
    boolean showFundAvailability;

    public AddonPlansAdapter(
            int categoryStyle,
            AddonOffer.AddonBundleGroup bundleGroup,
            OnBundleClickListener clickListener,
            boolean showFundAvailability
    ) {
        this.bundleGroup = bundleGroup;
        this.categoryStyle = categoryStyle;
        this.clickListener = clickListener;
        this.showFundAvailability = showFundAvailability;
    }

    @NonNull
    @Override
    public BundleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BundleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_addonofferitem, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BundleViewHolder holder, int position) {
        AddonOffer.AddonBundle bundle = bundleGroup.bundles.get(position);
        // Removes the word "Plans" from the category name, so "Data Plans" shows as "Data " with
        // its trailing space kept.
        holder.binding.noteText.setText(bundleGroup.categoryName.replace("Plans", ""));
        if (bundle.isRecurring) {
            holder.binding.statusText.setVisibility(View.GONE);
            // %.0f drops the decimals by rounding, so a price of 99.5 shows as "100".
            holder.binding.unitText.setText(String.format(Locale.US, "monthly recurring charge MVR %.0f", bundle.bundlePrice));
        } else {
            holder.binding.statusText.setVisibility(View.VISIBLE);
            holder.binding.unitText.setText(String.format(Locale.US, "price MVR %.0f", bundle.bundlePrice));
            // DAYS.convert truncates: 47 hours gives 1 day and shows "1 Day", while 12 hours gives
            // 0 days and shows "12 Hours". A value of 1 or 0 hours gets the singular, as in "0
            // Hour".
            float days = TimeUnit.DAYS.convert(bundle.expiresIn, TimeUnit.HOURS);
            float value = days;
            // under a full day the validity is shown in hours
            if (days <= 0) {
                value = bundle.expiresIn;
            }
            String period = "";
            if (days <= 0) {
                period = value > 1F ? "Hours" : "Hour";
            } else {
                period = value > 1F ? "Days" : "Day";
            }
            holder.binding.statusText.setText(String.format(Locale.US, "%.0f %s", value, period));
        }
        // Perks categories never show validity, even on one-off bundles, which overrides the
        // visibility set above.
        if (bundleGroup.categoryName != null && bundleGroup.categoryName.toLowerCase().contains("perks")) {
            holder.binding.statusText.setVisibility(View.GONE);
        }


        AppUtils.Usage usage = new AppUtils.Usage();
        switch (categoryStyle) {
            case 8:
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_BYTES);
                holder.binding.frame.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background_data));
                break;
            case 3:
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_SECONDS);
                holder.binding.frame.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background_voice));
                break;
            case 2:
                usage = AppUtils.buildUsage(bundle.grantAmount, RealtimeBalance.UNITTYPE_COUNT);
                holder.binding.frame.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.card_offer_background));
                break;
        }


        holder.binding.subtitleText.setText(usage.unit);
        // This amount is formatted in the device's default locale, unlike the price lines, which
        // force Locale.US.
        holder.binding.titleText.setText(String.format("%.0f", usage.amount));
        holder.binding.valueText.setText(String.format("%s", bundle.bundleName));

        if (!showFundAvailability) {
            holder.binding.footerText.setVisibility(View.GONE);
        } else holder.binding.footerText.setVisibility(bundle.fundAvailable ? View.GONE : View.VISIBLE);

        // The image URL is a fixed CDN folder plus the bundle's image name, and the same string is
        // also used as the analytics item name.
        String itmeName = "https://app-cdn.example/addon_packages/" + bundle.getImageName();
        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itmeName);
        analyticsBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        Glide.with(holder.itemView.getContext())
                .load(itmeName)
                .apply(requestOptions)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (e != null) e.printStackTrace();
                        holder.binding.image.setVisibility(View.GONE);
                        holder.binding.frame.setVisibility(View.VISIBLE);
                        // On failure the styled frame stays in place of the image. The bundle
                        // object is shared with the success path, and each path writes its own
                        // value before logging "view_item".
                        analyticsBundle.putString("value", "Fail");

                        FirebaseAnalytics.getInstance(holder.itemView.getContext()).logEvent("view_item", analyticsBundle);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.binding.image.setVisibility(View.VISIBLE);
                        holder.binding.frame.setVisibility(View.GONE);
                        analyticsBundle.putString("value", "Success");
                        FirebaseAnalytics.getInstance(holder.itemView.getContext()).logEvent("view_item", analyticsBundle);
                        return false;
                    }
                })
                .into(holder.binding.image);
    }

    @Override
    public int getItemCount() {
        return bundleGroup.bundles.size();
    }

    public class BundleViewHolder extends RecyclerView.ViewHolder {


        ItemDetailCardBinding binding;

        public BundleViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemDetailCardBinding.bind(itemView);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // The position is read at click time rather than captured during binding, so a row
            // that has moved still reports its current bundle.
            AddonOffer.AddonBundle bundle = bundleGroup.bundles.get(getBindingAdapterPosition());
            // With fund tracking off, any bundle is passed on. With it on, only bundles whose
            // fundAvailable is true reach the listener. A null listener drops every click.
            if (clickListener != null)
                if (!showFundAvailability)
                    clickListener.onBundleClick(bundle, bundleGroup);
                else if (bundle.fundAvailable)
                    clickListener.onBundleClick(bundle, bundleGroup);

        }
    }
}
