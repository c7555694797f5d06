/*
 * Shows a full-height bottom sheet where the user picks one content-service plan from a list
 * passed in the arguments and sees that plan's details. newInstance stores the plans in the
 * arguments, and onViewCreated then builds the view model, the two list controllers and the click
 * handlers, in that order. The selection controller is handed this sheet as its
 * PlanDetailsListener, so a reported plan comes back through onPlanDetailsLoaded and fills the
 * detail panel for its type. Confirming passes the selected promo to the selection listener and
 * closes without notifying the dismiss listener. Closing any other way notifies it when one is
 * set.
 */
package contentservice;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import app.binding.ServiceDetailSheetBinding;

import app.payment.ui.BaseBottomSheetFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.content_service.controllers.ContentServiceBottomSheetController;
import sa.dalnevan.vm.ui.content_service.controllers.ContentServiceSelectionController;
import sa.dalnevan.vm.util.ViewUtils;

import callbacks2.PlanSelectListener;

import callbacks2.DismissListener;

import app.view.PlanDetailsListener;

import app.network.ApiException2;

public class ContentServiceSheet extends BaseBottomSheetFragment implements PlanDetailsListener {

    /**
     * Inflated in bindView and set to null in unBindView, so it is only usable between those two
     * calls.
     */
    private ServiceDetailSheetBinding binding;

    private ContentServiceViewModel                   viewModel;
    private ContentServiceBottomSheetController       bottomSheetController;
    private ContentServiceSelectionController         selectionController;
    /**
     * Receives the selected promo on confirm; when null, confirming only closes the sheet.
     */
    private PlanSelectListener selectionListener;
    /**
     * Told when the sheet closes without a confirmed selection; may be null.
     */
    private DismissListener dismissListener;
    // Cleared when the sheet is closed by confirming a selection, so the dismiss listener is not notified
    private boolean                                   notifyOnDismiss = true;

    private void setupListeners() {
        // Closing through this button leaves notifyOnDismiss set, so onDismiss still reports to
        // the dismiss listener.
        viewModel.addRxClick(binding.closeButton, ins -> dismissAllowingStateLoss());
        viewModel.addRxClick(binding.selectionLayout.confirmButton, ins -> {
            // The flag is cleared before dismissing so that onDismiss, whenever it runs, skips the
            // dismiss listener. The selection listener is called only after the dismiss has been
            // requested.
            this.notifyOnDismiss = false;
            dismissAllowingStateLoss();
            if (selectionListener != null) {
                selectionListener.onPlanSelected(selectionController.getSelectedPromo());
            }
        });
    }

    private void setupView() {
        // Created before the arguments check, so renderPlanDetails always has a controller even
        // when no plans were passed.
        bottomSheetController = new ContentServiceBottomSheetController();
        binding.selectionLayout.detailsRecyclerView.setController(bottomSheetController);

        // No loading step happens here because the plans arrive in the arguments, so the progress
        // bar is hidden and the content is shown at once.
        ViewUtils.hide(binding.progressLayout.progressBar);
        ViewUtils.show(binding.selectionLayout.contentLayout);

        if (getArguments() != null) {
            // Uses the same key that newInstance writes; the list is null if the bundle lacks it
            // and is passed to setItems as is.
            List<PlanDetails> plans = getArguments().getParcelableArrayList("arg.content.service.plan_details");

            // The controller receives this sheet, which implements PlanDetailsListener, so plan
            // details it reports come back through onPlanDetailsLoaded.
            selectionController = new ContentServiceSelectionController(this);

            binding.selectionLayout.servicesRecyclerView.setController(selectionController);
            selectionController.setItems(plans);
        }
    }

    private void setupViewModel() {
        viewModel = createViewModel(this, ContentServiceViewModel.class);
    }

    /**
     * Copies the plans into a new ArrayList because Bundle.putParcelableArrayList only accepts an
     * ArrayList. The copy also keeps later changes to the caller's list out of the arguments. A
     * null list throws in the ArrayList constructor.
     */
    public static ContentServiceSheet newInstance(List<PlanDetails> plans) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("arg.content.service.plan_details", new ArrayList<>(plans));

        ContentServiceSheet instance = new ContentServiceSheet();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Fills the detail panel for one plan; reached through onPlanDetailsLoaded.
     */
    private void renderPlanDetails(PlanDetails planDetails) {

        // Starting the delayed transition before any visibility change lets the framework animate
        // the show and hide steps below inside the container.
        TransitionManager.beginDelayedTransition(binding.container);

        // The controller gets the value before the null check, so it is updated for the empty
        // state too.
        bottomSheetController.setPlanDetails(planDetails);

        // A null plan swaps the detail panel for the empty-state layout and leaves the text views
        // as they were.
        if (planDetails == null) {
            ViewUtils.hide(binding.selectionLayout.detailsLayout);
            ViewUtils.show(binding.selectionLayout.emptyDetailsLayout);
            return;
        }

        // Each case shows the detail panel, hides the empty state, sets the extra-info row and
        // fills the name, title and description from string resources; only the first case shows
        // the extra-info row. A plan type with no case here changes nothing, so the panel keeps
        // whatever the previous plan left visible.
        switch (planDetails.getPlanType()) {
            case ANGHAMI_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.show(binding.selectionLayout.extraInfoLayout);

                // Line breaks in the name resource become spaces so the name shows on one line,
                // e.g. "A\nB" becomes "A B".
                String formattedText2 = getString(R.string.scr_3107_e_lbl_anghami_plus).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedText2);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3107_a_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3107_a_lbl_description);
                break;
            // Both plan types fall through to the same texts.
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedText1 = getString(R.string.scr_3107_f_lbl_starzplay).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedText1);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3107_f_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3107_f_lbl_description);
                break;
            case OSN_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedText = getString(R.string.scr_3109_e_lbl_osn).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedText);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_e_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_e_lbl_description);
                break;
            case UFC_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedTextUFC = getString(R.string.scr_3109_e_lbl_ufc).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedTextUFC);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_f_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_f_lbl_description);
                break;

            case DISCOVERY_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedTextDiscovery = getString(R.string.scr_3109_e_lbl_discovery_plus).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedTextDiscovery);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_g_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_g_lbl_description);
                break;
            case BLUTV_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedTextBluTv = getString(R.string.scr_3109_e_lbl_blu_tv).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedTextBluTv);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_h_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_h_lbl_description);
                break;
            // Both plan types share one set of texts.
            case STC_CONTENT_SERVICE:
            case STC_FM_CONTENT_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedTextStc = getString(R.string.scr_3109_e_lbl_stc).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedTextStc);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_i_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_i_lbl_description);
                break;
            case CRICKET_SERVICE:
                ViewUtils.show(binding.selectionLayout.detailsLayout);
                ViewUtils.hide(binding.selectionLayout.emptyDetailsLayout);
                ViewUtils.hide(binding.selectionLayout.extraInfoLayout);
                String formattedText1Cricket = getString(R.string.scr_3109_e_lbl_cricket).replace("\n", " ");
                binding.selectionLayout.serviceNameText.setText(formattedText1Cricket);
                binding.selectionLayout.titleDescriptionText.setText(R.string.scr_3109_h_lbl_title_description);
                binding.selectionLayout.descriptionText.setText(R.string.scr_3109_h_lbl_description);
                break;
        }

    }

    @Override protected View bindView() {
        // Inflated with the fragment's own layout inflater and no parent; the root is handed back
        // to the base class.
        binding = ServiceDetailSheetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    /**
     * Returning true asks the base class to open the sheet fully expanded.
     */
    @Override protected boolean needToExpandFull() {
        return true;
    }

    @Override public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Reports only closes that did not come from the confirm button, and only when a listener
        // is set.
        if (dismissListener != null && notifyOnDismiss) {
            dismissListener.onDismiss();
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Runs on every onStart, so the current screen is set again each time the sheet comes back
        // to the foreground.
        FlowState.setScreen(AppScreen.CONTENT_SERVICE_SELECTION);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments only show an error. Setup still runs, and setupView skips the plan
        // list, so the sheet opens with no items.
        if (getArguments() == null) {
            showError(new ApiException2(24909));
        }

        // Order matters here. The view model must exist before setupListeners registers clicks
        // through it, and setupView creates the selection controller that the confirm click reads.
        setupViewModel();
        setupView();
        setupListeners();
    }

    @Override public void onPlanDetailsLoaded(PlanDetails plan) {
        renderPlanDetails(plan);
    }

    @Override protected void unBindView() {
        // Dropping the reference lets the inflated views be released; any later use of binding
        // would fail.
        binding = null;
    }

    public void setSelectionListener(PlanSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
