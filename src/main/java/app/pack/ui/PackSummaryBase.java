/*
 * Binds an expandable "included" summary row listing either countries with their rates or the
 * social channels of a service pack. bind reads the starting state from the business config, fills
 * the section chosen by type and wires the arrow click. It then calls toggleExpanded once, which
 * applies that starting state and inverts the expanded flag so the next click shows the opposite.
 * expanded, hideToggle and context are per-bind state shared by the helpers.
 */
package app.pack.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.CountriesPageBinding;

import com.airbnb.epoxy.EpoxyHolder;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.model.packs.SocialChannel;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PackSummaryBase extends BaseRxController<PackSummaryBase.PackSummaryHolder> {
    private Context context;
    /**
     * Holds the state the next toggle will apply, not the one on screen; toggleExpanded flips it
     * after each use.
     */
    private boolean expanded;
    private boolean hideToggle;

    IncludedType type;

    List<String> countryNames;

    List<CountryRate> countryRates;

    ServicePack servicePack;

    /**
     * Ignores the clicked view and toggles the list chosen at bind time.
     */
    private void onToggleClick(PackSummaryHolder holder, View listView, View view) throws Exception {
        toggleExpanded(holder, listView);
    }

    private void bindCountries(PackSummaryHolder holder, List<String> countryNames, List<CountryRate> countryRates) {
        holder.binding.includedLabel.setText(context.getString(R.string.scr_3250_lbl_included));
        // The plural form is picked for the country count under the locale's plural rules, and the
        // count is also filled into the text.
        holder.binding.valueLabel.setText(context.getResources().getQuantityString(R.plurals.general_country_plural,
                countryNames.size(), countryNames.size()));

        holder.binding.countriesView.setCountries(countryNames, countryRates);
        holder.binding.countriesView.setNeedShowOperators(false);
        ViewUtils.setVisibleOrGone(holder.binding.arrowImage, hideToggle);
        ViewUtils.setVisibleOrGone(holder.binding.topView, expanded);

        holder.binding.valueLabel.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    /**
     * With expanded true, the top view and the list show, the arrow is set to up and expanded
     * becomes false; the next call hides both, sets the arrow down and makes expanded true again.
     */
    private void toggleExpanded(PackSummaryHolder holder, View listView) {
        beginAnimation(context);

        ViewUtils.setVisibleOrGone(holder.binding.topView, expanded);

        holder.binding.arrowImage.setImageResource(expanded
                ? R.drawable.ic_arrow_up
                : R.drawable.ic_arrow_down);
        setExpandedVisibility(expanded, listView);
        expanded = !expanded;
    }

    private void bindToggleClick(PackSummaryHolder holder, View listView) {
        addRxClick(holder.binding.arrowImage, v -> onToggleClick(holder, listView, v));
    }

    private void bindSocial(PackSummaryHolder holder) {
        holder.binding.includedLabel.setText(context.getString(R.string.scr_3250_lbl_included_social_site));
        ViewUtils.setVisibleOrGone(holder.binding.arrowImage, hideToggle);
        List<SocialChannel> channelNames = servicePack.getSocialChannels();
        // With no channels, the value text and the list are left unset.
        if (channelNames != null && !channelNames.isEmpty()) {
            holder.binding.valueLabel.setText(String.format(context.getResources().getQuantityString(R.plurals.general_social_medial_plural,
                            channelNames.size(), channelNames.size())));
            holder.binding.socialMediaList.setSocialMediaList(channelNames);
        }
    }

    private void setExpandedVisibility(boolean expanded, View listView) {
        if (expanded)
            ViewUtils.show(listView);
        else
            ViewUtils.hide(listView);
    }

    @Override
    public void bind(@NonNull PackSummaryHolder holder) {
        super.bind(holder);
        context = holder.binding.includedLabel.getContext();
        // Each bind restarts from the configured state, so a recycled row does not keep the user's
        // last toggle.
        expanded = getBusinessConfig().isPackSummaryExpandedView();
        // servicePack must be set before binding, since its plan type is read here.
        hideToggle = servicePack.getPlanType() == PlanType.DATA_SOCIAL || !expanded;

        switch (type) {
            case SOCIAL:
                bindSocial(holder);
                bindToggleClick(holder, holder.binding.socialMediaList);
                toggleExpanded(holder, holder.binding.socialMediaList);
                ViewUtils.hide(holder.binding.countriesView);
                break;
            case COUNTRIES:
                // Without both country lists the row is not filled and no click is wired.
                if (countryNames == null || countryRates == null) return;
                bindCountries(holder, countryNames, countryRates);
                bindToggleClick(holder, holder.binding.countriesView);
                ViewUtils.hide(holder.binding.socialMediaList);
                toggleExpanded(holder, holder.binding.countriesView);
                break;
        }
    }

    static public class PackSummaryHolder extends EpoxyHolder {
        CountriesPageBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = CountriesPageBinding.bind(itemView);
        }
    }
}
