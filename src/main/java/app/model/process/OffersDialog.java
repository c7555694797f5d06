/*
 * Full-screen dialog that pages through a bundle of advertising offers one image at a time, with a
 * segmented stories progress bar. newInstance stores the customer number and the bundle as
 * arguments, and onViewCreated reads them back, creates the view model and wires the tap areas and
 * buttons. Every index change goes through updateButtons, which relabels the next-offer button,
 * has the view model build the current offer's image request, and moves the active progress
 * segment. Selecting hands the current offer to the listener given to setListener and then
 * dismisses the dialog.
 */
package app.model.process;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AdvertisingOffersDialogBinding;

import java.util.Locale;

import app.promotions.PromotionsViewModel;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.offers.OffersGroupBundleObject;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.PreferenceHelper;
import sa.dalnevan.vm.util.LanguageUtils;
import sa.dalnevan.vm.util.ListUtils;

import offers.listeners.OfferClickListener;
import app.payment.ui.BaseDialogFragment;

public class OffersDialog extends BaseDialogFragment {
    private AdvertisingOffersDialogBinding binding;

    private PromotionsViewModel viewModel;
    private NumberDetails customerNumber;
    private OffersGroupBundleObject offersBundle;
    private OfferClickListener listener;
    /**
     * Zero-based position in the bundle's item list. The click handlers keep it within 0..size-1
     * by clamping or wrapping.
     */
    private int currentIndex = 0;

    @Override
    protected View bindView() {
        binding = AdvertisingOffersDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.DialogFullTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        getFullScreenDialog(dialog);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to match its parent in both directions each time the
            // fragment starts. getDialog may return null, which is why it is checked first.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The keys written here are the ones onViewCreated reads back. Both objects must be Parcelable
     * for putParcelable.
     */
    public static OffersDialog newInstance(final NumberDetails customerNumber, final OffersGroupBundleObject offersBundle) {
        Bundle args = new Bundle();
        args.putParcelable("arg.customer.number", customerNumber);
        args.putParcelable("arg.advertising.offers", offersBundle);
        OffersDialog instance = new OffersDialog();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // extract data from arguments
        customerNumber = getArguments().getParcelable("arg.customer.number");
        offersBundle = getArguments().getParcelable("arg.advertising.offers");

        // setup
        setupViewModel();
        // setupViewModel has to run first, because updateButtons (reached from setupView) and
        // setupListeners both use the view model.
        setupView();
        setupListeners();

        // setup stories view
        binding.storiesProgressView.setStoriesCount(offersBundle.getItemList().size());
        // This runs again once the segment count matches the number of offers, so the active
        // segment is applied against the right count.
        updateStories();
    }

    private void setupViewModel() {
        viewModel = createFragmentViewModel(this, PromotionsViewModel.class);
    }

    private void setupListeners() {
        // left area click listener
        viewModel.addRxClick(binding.leftArea, o -> {
            // move back
            currentIndex--;

            // check boundary
            if (currentIndex < 0) {
                // Tapping left on the first offer stays at index 0 instead of wrapping.
                currentIndex = 0;
            }

            // setup view
            updateButtons();
        }, 0);

        // right area click listener
        viewModel.addRxClick(binding.rightArea, o -> {
            // move forward
            currentIndex++;

            // check boundaries
            if (currentIndex > offersBundle.getItemList().size() - 1) {
                // Tapping right on the last offer stays there. For example, with 3 offers the
                // index stops at 2.
                currentIndex = offersBundle.getItemList().size() - 1;
            }

            // setup view
            updateButtons();
        }, 0);

        // show me another offer
        viewModel.addRxClick(binding.btnNextOffer, o -> {
            // Unlike the right tap area, this button wraps around. With 3 offers, index 2 goes
            // back to 0, which matches the back-to-previous label set at the last index.
            if (currentIndex == offersBundle.getItemList().size() - 1) {
                // back to the first offer
                currentIndex = 0;
            } else {
                currentIndex++;
            }
            updateButtons();
        }, 0);

        // select offer click listener
        viewModel.addRxClick(binding.btnSelectOffer, this::selectCurrentOffer, 0);

        // close clicklistener
        viewModel.addRxClick(binding.imgClose, this::dismissDialog, 0);
    }

    private void selectCurrentOffer(View view) throws Exception {
        // The offer at the current index goes to the listener before the dialog closes.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state has
        // been saved.
        listener.onOfferClick(offersBundle.getItemList().get(currentIndex));
        dismissAllowingStateLoss();
    }

    private void dismissDialog(View view) throws Exception {
        dismissAllowingStateLoss();
    }

    private void setupView() {
        // update buttons
        updateButtons();
    }

    private void updateButtons() {
        // When the first item has no group name, the offers are treated as ungrouped and the next
        // button reads as not interested. A grouped bundle with a single offer hides the button,
        // because there is no other offer to show.
        if (offersBundle != null && ListUtils.isNotEmpty(offersBundle.getItemList()) && offersBundle.getItemList().get(0).getGroupName() == null) {
            binding.btnNextOffer.setText(R.string.scr_3820_d_action_not_interested);
        } else if (ListUtils.isNotEmpty(offersBundle.getItemList()) && offersBundle.getItemList().get(0).getGroupName() != null && offersBundle.getItemList().size() == 1) {
            binding.btnNextOffer.setText(R.string.scr_3820_d_action_not_interested);
            binding.btnNextOffer.setVisibility(View.GONE);
        }

        // For grouped offers the label depends on position. At the last index it says back to
        // previous, since the button then wraps to 0, and at any earlier index it says show me
        // another.
        if (offersBundle.getItemList().get(0).getGroupName() != null) {
            if (currentIndex == offersBundle.getItemList().size() - 1) {
                binding.btnNextOffer.setText(R.string.scr_3820_e_back_to_previous_offer);
            } else if (currentIndex < offersBundle.getItemList().size() - 1) {
                binding.btnNextOffer.setText(R.string.scr_3820_b_action_show_me_another_offer);
            }
        }

        // load offer content
        loadOfferContent();

        // update stories
        updateStories();
    }

    private void loadOfferContent() {
        // load content
        Language language = LanguageUtils.toLanguage(PreferenceHelper.getStringValue(getContext(),
                "fmksa_pref_in_app_language", Locale.getDefault().getLanguage()));
        // The language is resolved here and captured by the callable. The request is built through
        // the view model, and showContent receives the result.
        viewModel.addDisposableCallableSkipErrorMainThread(() -> {
            // offer content
            return buildOfferContent(language);
        }, this::showContent);
    }

    private GlideRequestBuilder buildOfferContent(Language language) throws Exception {
        // offer content
        return ThemeImageResolver.createLoadingRequest(requireContext(),
                ThemeImageResolver.getOfferAdvertisingImageUrl(offersBundle.getItemList().get(currentIndex).getPromotionId() +
                        "_" + language.getCode()));
    }

    private void showContent(GlideRequestBuilder glideRequestBuilder) throws Exception {
        // offer content
        glideRequestBuilder.into(binding.offerImage);
    }

    @Override
    protected void unBindView() {
        // The binding is released when the view is unbound, so the fragment does not keep the view
        // hierarchy alive.
        binding = null;
    }

    public void setListener(final OfferClickListener listener) {
        this.listener = listener;
    }

    public void updateStories(){
        if (ListUtils.isNotEmpty(offersBundle.getItemList())) {
            // The progress bar is visible only when there is more than one offer. An empty item
            // list leaves the bar untouched.
            binding.storiesProgressView.setVisibility(
                    offersBundle.getItemList().size()>1 ? View.VISIBLE : View.GONE);
            binding.storiesProgressView.setActiveSegment(currentIndex);
        }
    }
}
