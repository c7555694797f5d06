/*
 * Bottom sheet that shows the pay-as-you-go SMS and national rates taken from the business config.
 * bindView inflates the layout, then onViewCreated makes the sheet's container transparent and
 * fills the two labels. The dialog can be cancelled with Back or an outside tap, and it calls
 * applyPeekHeight once shown.
 */
package quaravel;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.PlanRatesDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import sa.friendimobile.vm.R;

public class PlanRatesDialog extends BaseBottomSheetFragment {

    private PlanRatesDialogBinding binding;

    private void setupView() {

        // Each rate's preformatted price goes into a localized format string. This needs binding,
        // so it runs from onViewCreated, after bindView.
        String smsRate = getBusinessConfig().getPayAsYouGoSMSRate().getPriceFormatted();
        binding.lblSmsRate.setText(String.format(getString(R.string.popup_9013_lbl_sms_rate), smsRate));

        String localRate = getBusinessConfig().getPayAsYouGoLocalRate().getPriceFormatted();
        binding.lblNationalRate.setText(String.format(getString(R.string.popup_9013_lbl_national_rate), localRate));

    }

    public static PlanRatesDialog newInstance() {
        Bundle args = new Bundle();
        PlanRatesDialog fragment = new PlanRatesDialog();
        fragment.setArguments(args);
        return fragment;
    }

    //region VIEW LIFE CYCLE

    @Override
    protected View bindView() {
        binding = PlanRatesDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // applyPeekHeight runs only once the dialog is shown, and receives the dialog cast to
        // BottomSheetDialog.
        dialog.setOnShowListener(di -> applyPeekHeight((BottomSheetDialog) di));

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the analytics screen without logging an event.
        FlowState.setScreen(AppScreen.RATES_GROUP);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent is the sheet's container; clearing its tint and colour to transparent leaves
        // only this layout's own background drawn.
        View viewParent = (View) view.getParent();
        viewParent.setBackgroundTintMode(PorterDuff.Mode.CLEAR);
        viewParent.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        viewParent.setBackgroundColor(Color.TRANSPARENT);

        setupView();
    }

    @Override
    protected void unBindView() {
        // The binding is dropped before the base teardown runs.
        binding = null;
        super.unBindView();
    }
    //endregion
}
