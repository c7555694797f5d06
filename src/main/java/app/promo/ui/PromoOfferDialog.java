/*
 * Shows a discount offer dialog built from a LaunchPromo passed in the fragment arguments.
 * newInstance packs the arguments, and onViewCreated unpacks them, obtains the view model, fills
 * the texts, queues two image loads and then wires the select button. Tapping select dismisses the
 * dialog and gives the stored offer type string to the listener, if one was set. The window is
 * made full-width in onCreateDialog and then narrowed to 90% of the display width in onResume.
 */
package app.promo.ui;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.CvmDiscountDialogBinding;

import app.payment.ui.BaseDialogFragment;

import org.joda.time.DateTime;

import okhttp.tracing.a_2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.promo.LaunchPromo;
import sa.dalnevan.vm.model.promo.PromoCallableDisposer;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.DateTimeUtils3;

import offers.listeners.ResultListener;

public class PromoOfferDialog extends BaseDialogFragment {
    private LaunchPromo promo;
    private String offerType;
    /**
     * Set in onViewCreated before populateViews, which needs it to queue the image loads.
     */
    private PromoCallableDisposer viewModel;
    /**
     * Read at click time, so setListener may be called any time before the tap; when it is null
     * the click only dismisses.
     */
    private ResultListener listener;
    private NumberDetails numberDetails;
    /**
     * Created in bindView and cleared in unBindView, so views are reachable only between those
     * calls.
     */
    private CvmDiscountDialogBinding binding;
    private int counter = 0;

    /**
     * Builds the request for the promo's code without touching any view, so it can run as the
     * callable half of a view model job.
     */
    private GlideRequestBuilder loadPromoImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(requireContext(), ThemeImageResolver.getCvmPromotionOfferUrl(promo.getCode()));
    }

    /**
     * Attaching to discountImage is kept apart from building the request so this can be the
     * consumer half.
     */
    private void bindPromoImage(GlideRequestBuilder loadingRequestBuilder) throws Exception {
        loadingRequestBuilder.into(binding.discountImage);
    }

    /**
     * Same as the promo image, but with a fixed key shared by every offer, and the result goes to
     * the background view.
     */
    private GlideRequestBuilder loadBackgroundImage() throws Exception {
        return ThemeImageResolver.createLoadingRequest(requireContext(), ThemeImageResolver.getCvmPromotionOfferUrl("generic_popup_background"));
    }

    private void bindBackgroundImage(GlideRequestBuilder loadingRequestBuilder) throws Exception {
        loadingRequestBuilder.into(binding.offerImage);
    }

    /**
     * The third value is stored under the offer type key and returns as offerType, the string
     * given to the listener on select.
     */
    public static PromoOfferDialog newInstance(NumberDetails number, LaunchPromo offer, String msisdn) {
        Bundle args = new Bundle();
        args.putParcelable("arg.customer.number", number);
        args.putParcelable("arg.promoDto.offers", offer);
        args.putString("arg.offer.type", msisdn);
        PromoOfferDialog fragment = new PromoOfferDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        // Price and currency label are joined with no separator before the title template is
        // filled.
        binding.discountText.setText(String.format(getString(R.string.scr_3820_f_lbl_get_plan_title), promo.getDto().getPriceFormatted() + this.getString(R.string.general_currency_short)));
        binding.discountedPrice.setText(String.format("%s %s", promo.getDto().getDiscountedPriceFormatted(), this.getString(R.string.general_currency_short)));
        // The percentage gets a literal % appended, so 25 becomes "25%", and the finished string
        // is rendered as HTML.
        HtmlTextUtils.setHtmlText(String.format(getString(R.string.scr_3820_f_lbl_subtitle_instruction), promo.getDto().getDiscountPercentage() + "%", promo.getDto().getPlanPrice()), binding.discountDescription);

        // Only a non-null, non-empty expiry string is parsed by Joda DateTime and reformatted;
        // otherwise offerValidity keeps its layout text.
        if (promo.getDto().getPromoExpiryDate() != null && !promo.getDto().getPromoExpiryDate().isEmpty()) {
            String dateString = DateTimeUtils3.formatDotDate(new DateTime(promo.getDto().getPromoExpiryDate()));
            binding.offerValidity.setText(String.format(getString(R.string.scr_3820_f_lbl_offer_available_title), dateString));
        }
        // Each image is a separate job: the callable builds the request and the consumer binds it,
        // so the promo and background loads are independent.
        viewModel.addDisposableCallableSkipErrorMainThread(this::loadPromoImage, result -> bindPromoImage(result));
        viewModel.addDisposableCallableSkipErrorMainThread(this::loadBackgroundImage, result -> bindBackgroundImage(result));
    }

    private void setupListeners() {
        // Dismissing comes before the listener call, and the finally block runs even if the
        // listener throws.
        binding.selectOfferButton.setOnClickListener(v -> {
            // click tracing around the handler
            a_2.h(v);
            try {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onMessage(offerType);
                }
            } finally {
                a_2.i();
            }
        });
    }

    private void setupView() {
        populateViews();
    }

    private void setupViewModel() {
        viewModel = createFragmentViewModel(this, PromoCallableDisposer.class);
    }

    @Override
    protected View bindView() {
        binding = CvmDiscountDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        return (binding.progress);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog alertDialog = super.onCreateDialog(savedInstanceState);
        // Width fills the parent at creation; onResume later replaces it with a width taken from
        // the display.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return alertDialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null && window.getWindowManager() != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;

            // A 1080-pixel-wide display gives 972 pixels, because 1080 * 0.9 is cast down to int;
            // the height still wraps the content.
            window.setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            super.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keys must match those written in newInstance; a missing key leaves the field null.
        numberDetails = getArguments().getParcelable("arg.customer.number");
        promo = getArguments().getParcelable("arg.promoDto.offers");
        offerType = getArguments().getString("arg.offer.type");
        // The view model has to exist before setupView, because populateViews queues the image
        // loads on it.
        setupViewModel();
        setupView();
        setupListeners();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
