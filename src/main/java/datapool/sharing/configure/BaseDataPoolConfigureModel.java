package datapool.sharing.configure;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.binding.SwipeRowBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.daimajia.swipe.SwipeLayout;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.RelationType;
import sa.dalnevan.vm.model.data_pool.ShareAdjustmentType;
import sa.dalnevan.vm.model.data_pool.ShareIneligibilityReason;
import sa.dalnevan.vm.model.data_pool.SharingConfigure;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.data_pool_sharing.configure.controller.ConfigureController;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.NumberPickerRuler;

/**
 * Epoxy row for one sharing beneficiary. It keeps the bound view binding and context in fields so
 * that later callbacks can reach the row. Projected totals are built from the static
 * ConfigureController.sumSharedData, which all rows read.
 */
public abstract class BaseDataPoolConfigureModel extends BaseRxController<BaseDataPoolConfigureModel.ConfigureHolder> {

    boolean isEnabled;
    boolean isEligible;
    boolean isFromRemovedList = false;
    boolean isExpanded = false;
    SharingConfigure sharingData;
    String[] listData;
    String[] listUnit;
    Double maxSharingData;
    ConfigureController.ConfigureListener listener;
    SwipeRowBinding binding;

    Context context;

    /**
     * Resets this row's swipe layout when a different number is posted to showRemove.
     */
    Observer<String> numberObserver = new Observer<String>() {
        // Every row registered from bindSwipe observes the same showRemove value. Each one
        // compares the posted number against its own.
        @Override
        public void onChanged(String s) {
            // A posted null is ignored and leaves every row as it is.
            if (s == null) {
                return;
            }


            // The comparison ignores case. Only rows whose number differs from the posted one get
            // the call, so the row that posted is left alone.
            if (!s.equalsIgnoreCase(sharingData.getNumber())) {
                binding.swipeContainer.n(true);
            }
        }
    };


    /**
     * Update track separator color when number picker value in error condition or not.
     *
     * @param showError {@code true} when error and {@code false} if not error.
     */
    private void setWheelColors(boolean showError) {
        // Only the divider and selected-wheel colors depend on the error state. Selected text
        // stays the primary text color in both branches.
        if (showError) {
            binding.pickerRuler.setHorizontalDividerColor(ContextCompat.getColor(context, R.color.color_text_status_error_primary));
            binding.pickerRuler.setCurrentSelectedWheelColor(ContextCompat.getColor(context, R.color.color_text_status_error_primary));
            binding.pickerRuler.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        } else {
            binding.pickerRuler.setHorizontalDividerColor(ContextCompat.getColor(context, R.color.color_background_accent_primary));
            binding.pickerRuler.setCurrentSelectedWheelColor(ContextCompat.getColor(context, R.color.color_text_primary));
            binding.pickerRuler.setSelectedTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        }
    }

    /**
     * Click on the card. Ineligible rows do nothing. For eligible rows, isPickerLimitGreater was
     * captured at bind time from pickedLimit > 0, so it only changes after a rebind.
     */
    private void onRemoveClicked(boolean isPickerLimitGreater, String number, View view) throws Exception {

        if (sharingData.isEligible()) {
            // Posted before toggling expansion, so the other observing rows get their swipe
            // container call.
            ConfigureController.showRemove.postValue("");
            if (null != listener && isPickerLimitGreater) {
                // Clicking acts as a toggle. An expanded row collapses all rows (null), and a
                // collapsed row asks to expand its own number.
                if (isExpanded) {
                    listener.onExpandedNumberChanged(null);
                } else {
                    listener.onExpandedNumberChanged(number);
                }
            }
        }
    }

    /**
     * Picker listener installed when the switch is turned on, replacing the one from bindRuler.
     * listData entries are GB amounts and are converted to bytes. For example, "2" becomes 2 ×
     * 1024³ = 2147483648.
     */
    private void onSliderChanged(NumberPickerRuler picker, int oldVal, int newVal) {
        if (listener == null) {
            return;
        }
        double currentUsage;
        // When a starting limit exists, the total is left as is and the listener is not told. Only
        // the wheel colors update.
        if (sharingData.getStartingPickedLimit() > 0) {
            currentUsage = ConfigureController.sumSharedData;
        } else if (sharingData.isSuspended()) {
            currentUsage = ConfigureController.sumSharedData;
            listener.onLimitChanged(sharingData, sharingData.getLimit(), currentUsage, false);
        } else {
            currentUsage = ConfigureController.sumSharedData + (Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024);
            listener.onLimitChanged(sharingData, Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024, currentUsage, false);
        }


        // Error colors need the total at or above the max and at least 1024 bytes over it. For
        // example, with a 10 GB max, 10 GB + 512 bytes keeps normal colors.
        setWheelColors(currentUsage >= maxSharingData && currentUsage - maxSharingData >= 1024);

    }

    /**
     * OnSwitch checked changed state listener.
     *
     * @param binding  View holder that contains all view.
     * @param number   Mobile no. which is to be updated.
     * @param view     compound button view.
     * @param isToggle New state for toggle button.
     */
    private void onEligibleToggled(SwipeRowBinding binding, String number, CompoundButton view, boolean isToggle) {
        // Ineligible rows ignore switch changes in both directions.
        if (sharingData.isEligible()) {
            if (isToggle) {
                // set slider value
                binding.pickerRuler.setValue(DeviceUtils.isTablet() ? 0 : listData.length - 1);
                // This replaces the onRulerValueChanged listener that bindRuler set, so later
                // picks are reported through onSliderChanged.
                binding.pickerRuler.setOnValueChangedListener((picker, oldVal, newVal) -> onSliderChanged(picker, oldVal, newVal));

                double currentUsage;
                double newValue;
                //Edge case for suspended number.
                if (sharingData.isSuspended()) {
                    currentUsage = ConfigureController.sumSharedData;
                    // Suspended rows report their limit plus 0.01 byte and leave the shared total
                    // unchanged.
                    listener.onLimitChanged(sharingData, sharingData.getLimit() + 0.01, currentUsage, false);
                } else if (isFromRemovedList) {
                    // Rows from the removed list add their own limit (+0.01) back into the total.
                    currentUsage = ConfigureController.sumSharedData + sharingData.getLimit() + 0.01;
                    listener.onLimitChanged(sharingData, sharingData.getLimit() + 0.01, currentUsage, false);
                } else {
                    // An empty listData counts as 0 instead of indexing into an empty array.
                    currentUsage = ConfigureController.sumSharedData + (Double.parseDouble((listData.length == 0) ? "0" : listData[listData.length - 1]) * 1024 * 1024 * 1024);
                    newValue = Double.parseDouble((listData.length == 0) ? "0" : listData[listData.length - 1]) * 1024 * 1024 * 1024;

                    // A starting picked limit takes precedence over the largest selectable value.
                    if (sharingData.getStartingPickedLimit() > 0) {
                        currentUsage = ConfigureController.sumSharedData + sharingData.getStartingPickedLimit();
                        newValue = sharingData.getStartingPickedLimit();
                    }

                    listener.onLimitChanged(sharingData, newValue, currentUsage, false);
                }
                // This check has no 1024-byte margin: any total at or above the max shows error
                // colors.
                setWheelColors(currentUsage >= maxSharingData ? true : false);
                // expand the current selected item
                listener.onExpandedNumberChanged(number);
            } else {
                // Detached before reporting, so picker changes while the row is off are not
                // reported.
                binding.pickerRuler.setOnValueChangedListener(null);
                if (listener == null) {
                    return;
                }
                // Turning off subtracts whatever this row had added from the total passed to the
                // listener.
                if (sharingData.getStartingPickedLimit() > 0) {

                    if (isFromRemovedList) {
                        // Only path that passes true as the last argument: it restores the
                        // starting limit of a removed-list row.
                        listener.onLimitChanged(sharingData, sharingData.getStartingPickedLimit(), ConfigureController.sumSharedData - sharingData.getPickedLimit(), true);

                    } else {
                        listener.onLimitChanged(sharingData, 0, ConfigureController.sumSharedData - sharingData.getPickedLimit(), false);
                    }
                } else if (!sharingData.isSuspended()) {
                    if (sharingData.getPickedLimit() > 0) {

                        listener.onLimitChanged(sharingData, 0, ConfigureController.sumSharedData - sharingData.getPickedLimit(), false);
                    } else {

                        // With nothing picked, this subtracts the last listData entry in bytes,
                        // the same amount the on-branch added.
                        listener.onLimitChanged(sharingData, 0,
                                ConfigureController.sumSharedData - (Double.parseDouble((listData.length != 0) ? listData[listData.length - 1] : "0") * 1024 * 1024 * 1024), false);
                    }
                } else {

                    // For suspended rows only the part above the existing limit is subtracted. For
                    // example, limit 1 GB and picked 3 GB subtracts 2 GB.
                    listener.onLimitChanged(sharingData, 0, ConfigureController.sumSharedData - (sharingData.getPickedLimit() - sharingData.getLimit()), false);
                }
                // set below item to collapsed state
                listener.onExpandedNumberChanged(null);

            }
        }
    }

    /**
     * Action Notify the listener that item is remove.
     *
     * @param binding Viewer holder that contains all the view.
     * @param view    Click view which perform action.
     */
    private void onEditClicked(SwipeRowBinding binding, View view) throws Exception {
        // Called on every press, even when no listener is set.
        binding.swipeContainer.n(true);
        if (listener == null) {
            return;
        }
        listener.onRemoveRequested(sharingData);


    }

    /***
     *  method will get called when Number selection slider/Ruler get changed.
     * @param listData list of number.
     * @param picker : package picker whose value is changed.
     * @param oldVal : old value selected.
     * @param newVal : new value selected.
     */
    private void onRulerValueChanged(String[] listData, NumberPickerRuler picker, int oldVal, int newVal) {
        // Picker listener set by bindRuler. It projects the new total from the old and new index
        // values, both converted from GB to bytes.
        if (listener == null) {
            return;
        }
        double currentUsage;
        double current;
        // Growing adds the full difference only when the new value is above the starting limit;
        // otherwise the total is unchanged. For example, listData {"1","2","5"} moving from index
        // 1 to 2 adds 3 × 1024³ = 3221225472 bytes.
        if (newVal > oldVal) {
            if (Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024 > sharingData.getStartingPickedLimit()) {
                current = Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024 - Double.parseDouble(listData[oldVal]) * 1024 * 1024 * 1024;
                currentUsage = ConfigureController.sumSharedData + current;
            } else {
                currentUsage = ConfigureController.sumSharedData;
            }
        } else {
            // Shrinking below a starting limit leaves the total unchanged. Any other shrink
            // subtracts the difference.
            if (sharingData.getStartingPickedLimit() > 0) {
                if (Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024 < sharingData.getStartingPickedLimit()) {
                    currentUsage = ConfigureController.sumSharedData;
                } else {
                    current = Double.parseDouble(listData[oldVal]) * 1024 * 1024 * 1024 - Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024;
                    currentUsage = ConfigureController.sumSharedData - current;
                }
            } else {
                current = Double.parseDouble(listData[oldVal]) * 1024 * 1024 * 1024 - Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024;
                currentUsage = ConfigureController.sumSharedData - current;
            }
        }
        setWheelColors(currentUsage >= maxSharingData && currentUsage - maxSharingData >= 1024);


        // Colors update in every case, but the listener hears about the new value only while the
        // row is expanded. Suspended rows add 0.01 byte.
        if (isExpanded) {
            if (sharingData.isSuspended()) {
                listener.onLimitChanged(sharingData, (Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024 + 0.01), currentUsage, false);

            } else {
                listener.onLimitChanged(sharingData, Double.parseDouble(listData[newVal]) * 1024 * 1024 * 1024, currentUsage, false);

            }
        }
    }

    /**
     * method is used to show message for every individual item in Beneficiary list  /view.
     * @param sharingData the model object containing all the required info.
     */
    private void bindStatusMessage(SharingConfigure sharingData) {
        // Messages are applied in order: next-cycle action, then ineligibility, then removed-list.
        // A later step can overwrite an earlier one.
        if (sharingData.getNextCycleShareAction() != null) {
            final ShareAdjustmentType action = sharingData.getNextCycleShareAction().getAction();

            // A next-cycle entry with no action returns here, so the ineligibility and
            // removed-list messages are skipped too.
            if (action == null) {
                return;
            }

            switch (action) {
                case SUSPENDED:
                    ViewUtils.hide(binding.alertGroup);
                    break;
                case DOWNGRADE:
                    ViewUtils.show(binding.alertGroup);



                    // Shows the current limit, read as bytes, and the next-cycle amount in the
                    // row's own unit.
                    binding.alertLabel.setText(
                            String.format(context.getString(R.string.src_3753_lbl_alert_downgrade),
                                    UsageValueFactory.create(sharingData.getLimit(), UsageUnit.Bytes).withShortType(context),

                                    UsageValueFactory.create(sharingData.getNextCycleShareAction().getAmount().doubleValue(), sharingData.getUnit()).withShortType(context)));

                    break;
                default:
                    break;
            }
        } else {
            ViewUtils.hide(binding.alertGroup);
        }

        if (!sharingData.isEligible()) {
            // Without eligibility details, the alert depends only on isReachUptoMax. The return
            // also skips the removed-list message.
            if (sharingData.getDataPoolEligilbity() == null || sharingData.getDataPoolEligilbity().getIneligibilityReasons() == null) {
                if (sharingData.isReachUptoMax()) {
                    ViewUtils.show(binding.alertGroup);
                    binding.alertLabel.setText(R.string.scr_3753_f_max_number_of_beneficiaries_reached_message);
                } else {
                    ViewUtils.hide(binding.alertGroup);
                }

                return;
            }
            // Only the first ineligibility reason is shown.
            final ShareIneligibilityReason key = sharingData.getDataPoolEligilbity().getIneligibilityReasons().get(0).getKey();
            if (key == null) {
                return;
            }
            switch (key) {
                case NO_ACTIVE_PLAN:
                    ViewUtils.show(binding.alertGroup);
                    binding.alertLabel.setText(R.string.scr_3753_c_no_active_plan_message);
                    break;
                case EXCEED_MAX_NUMBER_OF_CONSUMERS:
                    ViewUtils.show(binding.alertGroup);
                    binding.alertLabel.setText(R.string.scr_3753_f_max_number_of_beneficiaries_reached_message);
                    break;
                case EXCEED_TOTAL_SHARING_LIMIT:
                    ViewUtils.show(binding.alertGroup);
                    // When a downgrade exists, the renewal alert replaces the exceeded-total
                    // message.
                    if (sharingData.isDowngradeExist()) {
                        binding.alertLabel.setText(R.string.scr_3753_h_lbl_next_renewal_alert);
                    } else {
                        binding.alertLabel.setText(R.string.scr_3753_k_exceeded_total_amount_message);
                    }
                    break;
                default:
                    ViewUtils.hide(binding.alertGroup);
                    break;
            }
        }
        // Removed-list rows always end with this alert, with the limit read as bytes, unless an
        // earlier return skipped it.
        if (isFromRemovedList) {
            ViewUtils.show(binding.alertGroup);
            binding.alertLabel.setText(String.format(context.getString(R.string.src_3753_lbl_alert_suspend_sharing),

                    UsageValueFactory.create(sharingData.getLimit(), UsageUnit.Bytes).withShortType(context)));
        }
    }

    /**
     * Attach click listeners to the view.
     *
     * @param binding            view holder, contains all the view.
     * @param number             Mobile no. which is to be updated.
     * @param currentUsageGreter {@code true} if a limit is already picked for this number, else {@code false}.
     */
    private void bindClickListeners(SwipeRowBinding binding, String number, boolean currentUsageGreter) {
        // number and currentUsageGreter are captured per bind and reflect the data at that moment.
        addRxClick(binding.rootCard, v -> onRemoveClicked(currentUsageGreter, number, v));
        binding.shareSwitch.setOnCheckedChangeListener((view, isToggle) -> onEligibleToggled(binding, number, view, isToggle));
        addRxClick(binding.actionRemove, view -> onEditClicked(binding, view));
    }

    /**
     * Binds the name and number labels.
     *
     * @param binding      view holder, contains all the view.
     * @param sharingModel model object containing information for which view need to be bind.
     */
    private void bindName(SwipeRowBinding binding, SharingConfigure sharingModel) {
        // Displaying a display number if any otherwise displays a number.

        if (ViewUtils.isNotEmpty(sharingModel.getName())) {
            binding.nameLabel.setText(sharingModel.getName());
            binding.numberLabel.setText(sharingModel.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.show(binding.numberLabel);
        } else {
            binding.nameLabel.setText(sharingModel.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.hide(binding.numberLabel);
        }
    }

    /**
     * Starts pool data slider.
     *
     * @param binding  view holder, contains all the view.
     * @param listData a sting array containing selectable data.
     * @param listUnit a string array containing the unit shown below each value.
     * @param limit    initial data package.
     */
    private void bindRuler(SwipeRowBinding binding, String[] listData, String[] listUnit, double limit) {
        // The index range matches listData. An empty listData gives a max index of -1.
        binding.pickerRuler.setMinValue(0);
        binding.pickerRuler.setMaxValue(listData.length - 1);
        binding.pickerRuler.setDisplayedValues(listData);
        binding.pickerRuler.setDisplayedValuesBottom(listUnit);
        // Starts the picker from the limit converted from bytes with UsageValueFactory, not from
        // an index.
        binding.pickerRuler.setValuerPicker(UsageValueFactory.create(limit, UsageUnit.Bytes).value());
        binding.pickerRuler.setWrapSelectorWheel(false);
        binding.pickerRuler.setOnValueChangedListener((picker, oldVal, newVal) ->
                onRulerValueChanged(listData, picker, oldVal, newVal));
    }

    /**
     * Enables swipe actions on adapter item. Actions includes remove items.
     *
     * @param binding view holder, contains all the view.
     */
    private void bindSwipe(SwipeRowBinding binding) {

        // Customer and Family rows cannot be swiped and never observe showRemove, so the observer
        // never resets them.
        if (EnumUtils.containsEnum(sharingData.getRelation(), RelationType.Customer, RelationType.Family)) {
            binding.swipeContainer.setSwipeEnabled(false);
        } else {
            // The row's context must be a LifecycleOwner or the cast throws. LiveData rejects one
            // observer under two owners, which is why unbind removes it.
            ConfigureController.showRemove.observe((LifecycleOwner) binding.rootCard.getContext(), numberObserver);
            // Swipe is off while the row is expanded.
            binding.swipeContainer.setSwipeEnabled(!isExpanded);
            binding.swipeContainer.k(new SwipeLayout.SwipeListener() {
                @Override
                public void a(SwipeLayout swipeLayout) {

                }

                @Override
                public void onHandRelease(SwipeLayout swipeLayout, float v, float v2) {

                }

                @Override
                public void c(SwipeLayout swipeLayout) {
                    // Posting this row's number makes every other observing row get its swipe
                    // container call.
                    ConfigureController.showRemove.postValue(sharingData.getNumber());
                }

                @Override
                public void d(SwipeLayout swipeLayout) {

                }

                @Override
                public void e(SwipeLayout swipeLayout) {

                }

                @Override
                public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

                }
            });
        }
    }

    /**
     * Binds parsed data into view component.
     *
     * @param binding view holder, contains all the view.
     */
    private void bindSharingData(SwipeRowBinding binding) {
        bindName(binding, sharingData);
        // Evaluated once per bind and passed to the card click handler.
        final boolean currentPickedLimitGreter = sharingData.getPickedLimit() > 0;
        bindClickListeners(binding, sharingData.getNumber(), currentPickedLimitGreter);
    }

    /**
     * Binds the toggle state of the sharing switch.
     *
     * @param isEnabled current view state of toggle button.
     */
    private void bindToggle(SwipeRowBinding binding, boolean isEnabled) {
        // Runs before bindClickListeners sets the checked listener, so setChecked here never
        // reaches onEligibleToggled.
        if (sharingData.isEligible()) {
            if (isFromRemovedList) {
                // Removed-list rows show as on only when the picked limit differs exactly from the
                // starting limit.
                binding.shareSwitch.setChecked(Double.compare(sharingData.getStartingPickedLimit(), sharingData.getPickedLimit()) != 0);
            } else
                binding.shareSwitch.setChecked(isEnabled);
        } else
            binding.shareSwitch.setChecked(false);

    }


    /**
     * Binds the whole view of the sharing item.
     *
     * @param binding view holder, contains all the view.
     */
    private void bindAll(SwipeRowBinding binding) {
        // The toggle must be set before any listener is attached in this bind.
        bindToggle(binding, isEnabled);
        double initialPickerLimit = sharingData.getPickedLimit();
        // A positive starting limit takes precedence over the picked limit for the picker's first
        // position.
        if (sharingData.getStartingPickedLimit() > 0) {
            initialPickerLimit = sharingData.getStartingPickedLimit();
        }
        bindRuler(binding, listData, listUnit, initialPickerLimit);
        bindSharingData(binding);
        bindStatusMessage(sharingData);

        // Removed-list rows never show the picker, whatever the expanded state.
        if (isFromRemovedList) {
            ViewUtils.setVisibleOrGone(binding.pickerGroup, false);
        } else ViewUtils.setVisibleOrGone(binding.pickerGroup, isExpanded);
        binding.shareSwitch.setEnabled(sharingData.isEligible());
        binding.imgAvatar.setImageResource(ThemeImageResolver.getDrawableResId(sharingData.getAvatarName()));

    }


    @Override
    public void unbind(@NonNull ConfigureHolder holder) {
        // Both are detached so that a recycled holder doesn't run this model's callbacks for
        // another row.
        ConfigureController.showRemove.removeObserver(numberObserver);
        holder.binding.shareSwitch.setOnCheckedChangeListener(null);
        super.unbind(holder);

    }

    @Override
    public void bind(@NonNull ConfigureHolder holder) {
        super.bind(holder);
        // With no sharingData nothing is bound, and binding and context keep any earlier values.
        if (sharingData == null) {
            return;
        }
        // Stored before bindAll because every helper and callback reads these fields.
        binding = holder.binding;
        context = binding.getRoot().getContext();
        bindAll(holder.binding);
        // Runs after bindAll, so the observer is only added once the row content is set.
        bindSwipe(holder.binding);

    }

    /**
     * View holder for Sharing Model, this class is holding the reference for the view binding purpose.
     */
    public static class ConfigureHolder extends EpoxyHolder {

        /**
         * Set in bindView and reused across binds of recycled views.
         */
        SwipeRowBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = SwipeRowBinding.bind(itemView);
        }
    }
}
