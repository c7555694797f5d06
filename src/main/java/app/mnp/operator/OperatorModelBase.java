/*
 * Binds one operator row. bind takes the context from the row's content view. When operator
 * details are present, it makes a click report those details to the selection listener. It also
 * marks the row selected when the selected id matches the operator id, ignoring case, and starts
 * the logo load. The logo load builds a Glide request for the operator's themed logo URL through
 * addDisposableCallableSkipErrorMainThread, then passes the request to bindOperatorName, which
 * targets operatorImage. The holder keeps the view binding created in bindView.
 */
package app.mnp.operator;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.OperatorImageBinding;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.ui.mnp_new.controller.OperatorController;
import sa.dalnevan.vm.util.ThemeImageResolver;

public abstract class OperatorModelBase extends BaseRxController<OperatorModelBase.OperatorHolder> {

    String selectedOperatorId;

    OperatorController.OperatorSelectionListener listener;

    MnpOperatorRef operatorDetails;

    /**
     * Set on every bind before the logo load starts, because fetchOperator needs it to obtain
     * Glide.
     */
    private Context context;

    private void onOperatorClicked(View it) throws Exception {
        if (listener != null) listener.onOperatorSelected(operatorDetails);
    }

    private GlideRequestBuilder fetchOperator(String activeOperator) throws Exception {
        return GlideProvider.getGlide(context).load(ThemeImageResolver.getOperatorLogoUrl(activeOperator));
    }

    private static void bindOperatorName(OperatorImageBinding binding, GlideRequestBuilder builder) throws Exception {
        builder.into(binding.operatorImage);
    }

    private void loadOperatorName(OperatorImageBinding binding, String activeOperator) {
        // No id means no logo request is made.
        if (activeOperator == null) return;
        addDisposableCallableSkipErrorMainThread(() -> fetchOperator(activeOperator), builder -> OperatorModelBase.bindOperatorName(binding, builder));
    }

    @Override
    public void bind(@NonNull OperatorModelBase.OperatorHolder holder) {
        super.bind(holder);
        context = holder.binding.contentLayout.getContext();
        // Without details, the row gets no click handler, no selection state and no logo, although
        // the context is still updated.
        if (operatorDetails == null) return;
        addRxClick(holder.binding.contentLayout, this::onOperatorClicked);
        // Matching ignores case, so an id differing only in letter case still marks the row
        // selected.
        holder.binding.contentLayout.setSelected(selectedOperatorId.equalsIgnoreCase(operatorDetails.getId()));
        loadOperatorName(holder.binding, operatorDetails.getId());
    }

    public static class OperatorHolder extends EpoxyHolder {

        OperatorImageBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = OperatorImageBinding.bind(itemView);
        }

    }
}
