/*
 * Fills a section header row with a title and a price label, chosen by HeaderType. A Plan header
 * looks up its name from the plan code and shows free, unlimited or formatted price text.
 * FreePromotion and ContentService headers show fixed titles and hide the price.
 */
package app.priveria.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.PriceLabelBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.util.LocaleStrings;

public abstract class BasePlanSummaryModel extends EpoxyModelWithHolder<BasePlanSummaryModel.SummaryHolder> {

    /**
     * Set in bind from the title view and used for string lookups while building the header.
     */
    private Context context;

    /**
     * When null, bind returns before touching the views.
     */
    HeaderType type;

    /**
     * Read only for Plan headers; null shows the free price text.
     */
    Price planPrice;

    String planCode;

    /**
     * Selects which title and price layout bindHeaderText applies.
     */
    public enum HeaderType {
        Plan, FreePromotion, ContentService
    }

    private void bindHeaderText(SummaryHolder holder, HeaderType type, Price planPrice){
        switch (type){
            case Plan: {

                if (planCode != null && !planCode.isEmpty()) {
                    // Builds the text key from the plan code. For example, "FAM-50" becomes
                    // "general_plan_name_fam_50": lower-cased with the root locale, and hyphens
                    // replaced by underscores.
                    String code = "general_plan_name_"+planCode.toLowerCase(Locale.ROOT).replace("-","_") ;
                    // A key with no match is handled inside LocaleStrings; this code just shows
                    // whatever string it returns.
                    String planName = LocaleStrings.getStringFromLokaliseOrResources(context, code);
                    holder.binding.lblTitle.setText(planName);
                } else {
                    // A missing or empty plan code falls back to the custom plan title.
                    holder.binding.lblTitle.setText(context.getString(R.string.scr_5_0_b_title_custom_plan));
                }

                // a total price of -1 marks an unlimited plan
                holder.binding.labelPrice.setVisibility(View.VISIBLE);
                // A null price shows the free label; only a non-null price is checked for the -1
                // marker.
                if (planPrice == null) {
                    holder.binding.labelPrice.setTextWithoutSubTitle(R.string.scr_7_0_price_free);
                } else if (planPrice.getTotalPrice() == -1.0) {
                    holder.binding.labelPrice.setTextWithoutSubTitle(R.string.scr_3100_b_lbl_unlimited);
                } else {
                    holder.binding.labelPrice.setPrice(planPrice.getPriceFormatted());
                }
                break;
            }
            // The non-plan header types set only the title and hide labelPrice.
            case FreePromotion:
                holder.binding.lblTitle.setText(R.string.scr_1700_a_free_add_on_lbl);
                holder.binding.labelPrice.setVisibility(View.GONE);
                break;
            case ContentService:
                holder.binding.lblTitle.setText(R.string.scr_1700_a_included_service_lbl);
                holder.binding.labelPrice.setVisibility(View.GONE);
                break;
            // Sets an empty title and leaves labelPrice visibility as it was.
            default:
                holder.binding.lblTitle.setText("");
        }
    }


    @Override
    public void bind(@NonNull BasePlanSummaryModel.SummaryHolder holder) {
        super.bind(holder);

        if(type == null){
            return;
        }

        // Must be set before bindHeaderText, whose Plan case reads it.
        context = holder.binding.lblTitle.getContext();
        bindHeaderText(holder, type, planPrice);
    }

    /**
     * Creates the PriceLabelBinding from the row view in bindView.
     */
    public static class SummaryHolder extends EpoxyHolder {

        PriceLabelBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = PriceLabelBinding.bind(itemView);
        }
    }
}
