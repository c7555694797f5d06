/*
 * Renders one sharing contact row from a SharingData. bind stores the view's Context, sets a
 * transition name, and calls bindSharingData, which takes one of two paths. The active path shows
 * the name, a requests alert and usage. The inactive path shows the name, an eligibility icon and
 * an eligibility label. A removed entry then overrides the label, the alert and their colours.
 * Clicks on the row and on the avatar go to the SharingListener. The helpers read the context
 * field, so they must run only inside bind after it is set.
 */
package app.overview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.ContactItemBinding;
import app.sharing.SharingListener;

import com.airbnb.epoxy.EpoxyHolder;

import com.annimon.stream.Stream;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.data_pool.IneligibilityReasons;
import sa.dalnevan.vm.model.data_pool.ShareIneligibilityReason;
import sa.dalnevan.vm.model.data_pool.SharingData;
import sa.dalnevan.vm.model.data_pool.Warning;
import sa.dalnevan.vm.model.data_pool.WarningKey;
import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class SharingEditBase extends BaseRxController<SharingEditBase.Holder> {

    boolean hideBottomLine;
    /**
     * Row contents. When null, bind stops after super.bind and does not touch the row views.
     */
    SharingData sharingData;
    /**
     * May be null, and each click handler checks it before calling.
     */
    SharingListener ovControllerListener;

    /**
     * Taken from the root view on every bind. The colour lookups and the usage string read it.
     */
    private Context context;

    /**
     * Returns true after setting the max-allowed text when any warning has MAX_LIMIT_REACHED, so
     * the caller skips its default text. Returns false when eligibility is missing or has no
     * warnings.
     */
    private boolean showMaxAllowedWarning(ContactItemBinding binding, SharingData sharingData) {
        if (sharingData.getEligilbity() != null && ListUtils.isNotEmpty(sharingData.getEligilbity().getWarnings())) {
            boolean hasMaxAllowedWarning = Stream.of(sharingData.getEligilbity().getWarnings()).filter(warning -> SharingEditBase.isMaxLimitReached(warning)).findFirst().isPresent();
            if (hasMaxAllowedWarning) {
                binding.lblUsed.setText(R.string.scr_3751_f_lbl_max_allowed);
                return true;
            }
        }
        return false;
    }

    /**
     * True only when eligibility exists, its reasons list is non-empty, and at least one reason is
     * LEFT_BY_CONSUMER.
     */
    private boolean hasLeftByConsumer(SharingData sharingData) {
        if (sharingData.getEligilbity() == null || !ListUtils.isNotEmpty(sharingData.getEligilbity().getIneligibilityReasons())) {
            return false;
        }
        boolean hasLeftByPair = Stream.of(sharingData.getEligilbity().getIneligibilityReasons()).filter(item -> isLeftByConsumer(item)).findFirst().isPresent();
        return hasLeftByPair;
    }

    private static boolean isLeftByConsumer(IneligibilityReasons item) {
        return item.getKey() == ShareIneligibilityReason.LEFT_BY_CONSUMER;
    }

    private void onRootClick(ContactItemBinding binding, View v) throws Exception {
        if (this.ovControllerListener == null) {
            return;
        }

        // Passes the row's root view, which carries the transition name set in bind.
        this.ovControllerListener.onSharingClick(this.sharingData, binding.getRoot());
    }

    private void onAvatarClick(View v) throws Exception {
        if (this.ovControllerListener == null) {
            return;
        }

        this.ovControllerListener.onAccountLinked(this.sharingData.getNumber(), this.sharingData.getAvatarName());
    }

    private static boolean isMaxLimitReached(Warning warning) {
        return warning.getKey() == WarningKey.MAX_LIMIT_REACHED;
    }

    private void bindActiveSharing(ContactItemBinding binding) {

        // On active rows the alert icon reflects pending requests rather than eligibility.
        bindName(binding, this.sharingData);
        bindRequestsIndicator(binding);
        bindUsage(binding, this.sharingData);
    }

    private void bindAvatar(ContactItemBinding binding) {

        int drawable = ThemeImageResolver.getDrawableResId(this.sharingData.getAvatarName());
        binding.imgAvatar.setImageResource(drawable);
    }

    private void bindEligibility(ContactItemBinding binding, SharingData sharingData) {

        // Hides lblUsed first. Only the eligible branch shows it again.
        ViewUtils.hide(binding.lblUsed);

        // A suspended entry takes this branch even when it is ineligible or has no eligibility.
        // For example, isSuspended true with null eligibility shows lblUsed with either the
        // max-allowed or the not-shared text.
        if ((sharingData.getEligilbity() != null && sharingData.getEligilbity().isEligible()) || sharingData.isSuspended()) {

            ViewUtils.show(binding.lblUsed);
            ViewUtils.hide(binding.lblNotAvailableSharing);
            // An early return keeps the max-allowed text and skips the not-shared text and colour
            // below.
            if (showMaxAllowedWarning(binding, sharingData)) {
                return;
            }
            binding.lblUsed.setText(R.string.scr_3751_lbl_not_shared);
            binding.lblNotAvailableSharing.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_secondary));
        } else {

            ViewUtils.hide(binding.lblUsed);
            ViewUtils.show(binding.lblNotAvailableSharing);
            // LEFT_BY_CONSUMER tints the label and the alert with the error colour. Other
            // ineligible cases use the status-error colour.
            if (hasLeftByConsumer(sharingData)) {

                binding.lblNotAvailableSharing.setText(R.string.scr_3751_c_lbl_left_plan);
                binding.lblNotAvailableSharing.setTextColor(ContextCompat.getColor(this.context, R.color.error));
                binding.alert.setColorFilter(ContextCompat.getColor(this.context, R.color.error), PorterDuff.Mode.SRC_ATOP);
            } else {

                binding.lblNotAvailableSharing.setText(R.string.scr_3751_lbl_not_available_sharing);
                binding.lblNotAvailableSharing.setTextColor(ContextCompat.getColor(this.context, R.color.color_text_status_error_primary));
                binding.alert.setColorFilter(ContextCompat.getColor(this.context, R.color.color_text_status_error_primary), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    private void bindInactiveSharing(ContactItemBinding binding) {

        bindName(binding, this.sharingData);
        // The icon runs before the label. The icon shows for an ineligible entry unless it was
        // left by the consumer.
        bindEligibilityIcon(binding, this.sharingData);
        bindEligibility(binding, this.sharingData);
    }

    private void bindClicks(ContactItemBinding binding) {

        // The lambda captures binding so the root click can hand the listener the root view. Both
        // handlers are registered on every bind.
        addRxClick(binding.getRoot(), (v) -> this.onRootClick(binding, v));
        addRxClick(binding.imgAvatar, this::onAvatarClick);
    }

    private void bindName(ContactItemBinding binding, SharingData sharingData) {

        // With a name, the name is the title and the full number goes on the second line. Without
        // one, the full number becomes the title and the second line is hidden.
        if (ViewUtils.isNotEmpty(sharingData.getName())) {

            binding.lblName.setText(sharingData.getName());
            binding.lblNumber.setText(sharingData.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.show(binding.lblNumber);
        } else {

            binding.lblName.setText(sharingData.getMobileNumber().getNumberForDisplayFull());
            ViewUtils.hide(binding.lblNumber);
        }
    }

    private void bindEligibilityIcon(ContactItemBinding binding, SharingData sharingData) {
        // Null eligibility hides the alert, as does a left-by-consumer reason.
        if (sharingData.getEligilbity() != null && !sharingData.getEligilbity().isEligible()
                && !hasLeftByConsumer(sharingData)) {
            ViewUtils.show(binding.alert);
        } else {
            ViewUtils.hide(binding.alert);
        }
    }

    private void bindRequestsIndicator(ContactItemBinding b) {

        if (this.sharingData != null && ListUtils.isNotEmpty(this.sharingData.getRequests())) {

            // Any pending request shows the alert icon.
            ViewUtils.show(b.alert);
        } else {

            ViewUtils.hide(b.alert);
        }
    }

    private void bindUsage(ContactItemBinding binding, SharingData sharingData) {

        // getUsed is treated as bytes. UsageValueFactory formats it with its full unit name into
        // the used-label string.
        String value = this.context.getString(R.string.scr_3751_lbl_used,
                UsageValueFactory.create(sharingData.getUsed(), UsageUnit.Bytes).withFullType(this.context));

        ViewUtils.show(binding.lblUsed);
        ViewUtils.hide(binding.lblNotAvailableSharing);

        binding.lblUsed.setText(value);
    }

    private void bindSharingData(ContactItemBinding binding) {
        bindAvatar(binding);
        // An active entry that is suspended goes down the inactive path. For example, active true
        // and suspended true shows the name, the eligibility icon and lblUsed, because
        // bindEligibility treats suspended as eligible.
        if (this.sharingData.isActive() && !this.sharingData.isSuspended()) {

            bindActiveSharing(binding);
        } else {

            bindInactiveSharing(binding);
        }

        // Runs after either path so a removed entry always ends with the alert shown and the
        // suspended-sharing text in secondary_1, whatever the earlier steps set.
        if (this.sharingData.isRemoved()) {
            ViewUtils.hide(binding.lblUsed);
            ViewUtils.show(binding.lblNotAvailableSharing);
            ViewUtils.show(binding.alert);
            binding.lblNotAvailableSharing.setText(R.string.scr_3751_lbl_plan_sharing_suspended);
            binding.lblNotAvailableSharing.setTextColor(ContextCompat.getColor(this.context, R.color.secondary_1));
            binding.alert.setColorFilter(ContextCompat.getColor(this.context, R.color.secondary_1),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void bind(@NonNull SharingEditBase.Holder holder) {
        super.bind(holder);
        // With no data the row's views keep whatever an earlier bind set on them.
        if (this.sharingData == null) {
            return;
        }

        View view = holder.binding.getRoot();
        this.context = view.getContext();
        // Appending the number gives each contact its own transition name.
        view.setTransitionName(
                this.context.getString(R.string.shared_container_pool_sharing_edit) + this.sharingData.getNumber());

        this.bindSharingData(holder.binding);
        this.bindClicks(holder.binding);
    }

    public static class Holder extends EpoxyHolder {
        ContactItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ContactItemBinding.bind(itemView);
        }
    }

}
