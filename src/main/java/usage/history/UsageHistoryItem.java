/*
 * Renders one usage-history row in an Epoxy list. Three fields drive it: the bundle type sets the
 * checkbox label and its tint, and the unit type and total value set the value text. ViewHolder
 * captures the view binding once for each view, and bind() then fills in that binding.
 * UsageHistoryItemModel extends this class with setters and creates the holder.
 */
package usage.history;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import app.binding.EpoxyHistoryItemModelBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.BundleType;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.util.TransactionTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;

public abstract class UsageHistoryItem extends EpoxyModelWithHolder<UsageHistoryItem.ViewHolder> {
  /**
   * When this is null, bind() returns before touching any view, so the views keep the text and
   * tint they already had.
   */
  BundleType sourceType;
  UsageUnit unitType;
  float totalValue;

  @Override
  public void bind(@NonNull ViewHolder holder) {
    if (sourceType == null) {
      return;
    }
    super.bind(holder);
    Context context = holder.binding.planCheckBox.getContext();
    EpoxyHistoryItemModelBinding binding = holder.binding;
    binding.planCheckBox.setText(TransactionTextUtils.getTransactionTypeText(context, sourceType));
    // The box is always checked and is made unclickable at the end, so the checked colour of each
    // tint is the one shown.
    binding.planCheckBox.setChecked(true);
    // ColorStateList uses the first row whose states all match: a checked box matches row 0 and
    // takes the first colour of each pair, while the empty row matches every other state and takes
    // the divider colour.
    int[][] states = new int[][] {
        new int[] { android.R.attr.state_checked }, // checked
        new int[] { } // any other state
    };
    ContextCompat.getColor(context, R.color.color_text_primary);
    // Plan uses the primary text colour, Promotion and PAYG share the accent colour, Booster uses
    // the interactive colour and Other the warning colour; a constant with no case here keeps the
    // tint the view already had.
    switch (sourceType) {
      case Plan:
        int[] colors0 = new int[] {
            ContextCompat.getColor(context, R.color.color_text_primary),
            ContextCompat.getColor(context, R.color.divider)
        };
        CompoundButtonCompat.setButtonTintList(
            binding.planCheckBox,
            new ColorStateList(states, colors0)
        );
        break;
      case Promotion:
      case PAYG:
        int[] colors1 = new int[] {
            ContextCompat.getColor(context, R.color.color_background_accent_primary),
            ContextCompat.getColor(context, R.color.divider)
        };
        CompoundButtonCompat.setButtonTintList(
            binding.planCheckBox,
            new ColorStateList(states, colors1)
        );
        break;
      case Booster:
        int[] colors2 = new int[] {
            ContextCompat.getColor(context, R.color.color_background_interactive_primary),
            ContextCompat.getColor(context, R.color.divider)
        };
        CompoundButtonCompat.setButtonTintList(
            binding.planCheckBox,
            new ColorStateList(states, colors2)
        );
        break;
      case Other:
        int[] colors3 = new int[] {
            ContextCompat.getColor(context, R.color.color_background_status_warning_primary),
            ContextCompat.getColor(context, R.color.divider)
        };
        CompoundButtonCompat.setButtonTintList(
            binding.planCheckBox,
            new ColorStateList(states, colors3)
        );
        break;
    }
    // Joins formatted() and fullTypeOnly(context) with a single space; unitType may still be null
    // at this point, because bind() checks only sourceType.
    String text = UsageValueFactory.create(totalValue, unitType).formatted() +
        " " + UsageValueFactory.create(totalValue, unitType).fullTypeOnly(context);
    binding.tvValue.setText(text);
    // Stops taps from toggling the box, so the checked state set above stays in place.
    binding.planCheckBox.setClickable(false);
  }

  public static class ViewHolder extends EpoxyHolder {
    EpoxyHistoryItemModelBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      // Runs once when Epoxy creates the view for this holder; bind() reads binding, so it depends
      // on this having run first.
      binding = EpoxyHistoryItemModelBinding.bind(itemView);
    }
  }
}
