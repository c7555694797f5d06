/*
 * Hosts the loyalty offer screens in one fragment container and acts as their LoyaltyOffersHost.
 * onCreate reads the customer, coordinates and mode flags from the intent and adds a start
 * fragment, checked in the order nearby, offerDetails, redeemOffer, otherwise the category offers
 * list. Host callbacks from the fragments then swap the container content through
 * showFragmentInContainer, reusing the numberDetails and coordinates stored at creation. Switching
 * the toolbar between transparent and opaque re-anchors the container's top either to the top of
 * the container view, so content runs under the toolbar, or to the toolbar's bottom.
 */
package sa.dalnevan.vm.ui.loyalty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ActivityLoyaltyOffersBinding;

import com.huawei.hms.site.R;

import app.loyalty.ui.OffersFragment;
import app.loyalty.ui.OffersMapFragment;
import app.loyalty.ui.OfferDetailsFragment;
import app.loyalty.ui.WriteReviewFragment;
import app.loyalty.ui.VoucherDetailFragment;

import ui.loyalty.dialogs.LoyaltyTabsSheet;

import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.loyalty.CategoryDatum;
import sa.dalnevan.vm.model.loyalty.GetOfferDetails;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.DimensionUtils;
import sa.dalnevan.vm.util.TransitionUtils;
import sa.dalnevan.vm.util.ViewUtils;

import app.loyalty.host.LoyaltyOffersHost;

public class LoyaltyOffersActivity extends BaseActivity4 implements LoyaltyOffersHost {

    private ActivityLoyaltyOffersBinding binding;
    private NumberDetails numberDetails;
    private double latitude;
    private double longitude;
    private boolean nearby;
    private boolean offerDetails;
    private boolean redeemOffer;
    private boolean savedVoucher;
    private String offerId = "";
    private DefaultBaseViewModel viewBinding;

    /**
     * Each extra key here must match the one read in onCreate. offerId is used both as the offer
     * id for the details screen and as the fourth VoucherDetailFragment argument in redeem mode.
     */
    public static Intent newIntent(Context context, CategoryDatum categoryDatum, NumberDetails numberDetails, double latitude, double longitude,
                                      boolean nearby, boolean offerDetails, Boolean redeemOffer, String offerId, Boolean savedVoucher) {
        Intent intent = new Intent(context, LoyaltyOffersActivity.class);
        intent.putExtra("arg.selected.category", categoryDatum);
        intent.putExtra("arg.customer.number", numberDetails);
        intent.putExtra("arg.latitude", latitude);
        intent.putExtra("arg.longitude", longitude);
        intent.putExtra("arg.nearby", nearby);
        intent.putExtra("arg.offer.details", offerDetails);
        intent.putExtra("arg.redeem.offer", redeemOffer);
        intent.putExtra("arg.offer.id", offerId);
        intent.putExtra("arg.is.saved.voucher", savedVoucher);
        return intent;
    }

    /**
     * Runs from onStart, so on every start; the up arrow is shown only when the activity was not
     * opened in offer-details mode.
     */
    private void loadOffersIfNeeded() {
        if (!offerDetails) {
            showUpNavigation();
        }
    }

    private void initBinding() {
        viewBinding = initBaseViewModel();
    }

    /**
     * Returns null for every screen, instead of the base title.
     */
    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void setTransparentToolbar() {
        ViewUtils.hide(binding.toolbarLayout.toolbarDivider);
        binding.toolbarLayout.appBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.toolbarLayout.titleText.setTextColor(getResources().getColor(sa.friendimobile.vm.R.color.color_text_light));
        anchorContainerTo(true);
    }

    @Override
    public void showOffersForQuery(String query) {
        // The query goes in the same argument slot that onCreate fills with offerId, with the
        // saved-voucher flag forced to false.
        showFragmentInContainer(
                VoucherDetailFragment.newInstance(numberDetails, latitude, longitude, query, false),
                sa.friendimobile.vm.R.id.loyalty_container_fragment
        );
    }

    /**
     * Cloning the current constraints keeps every other constraint and changes only the top of the
     * fragment container. true ties it to the top of the container view, letting content sit
     * behind the toolbar; false ties it to the toolbar's bottom so content starts below it.
     */
    public void anchorContainerTo(boolean transparent) {
        if (transparent) {
            ConstraintLayout layout = binding.getRoot();
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.connect(
                    sa.friendimobile.vm.R.id.loyalty_container_fragment,
                    ConstraintSet.TOP,
                    binding.container.getId(),
                    ConstraintSet.TOP
            );
            set.applyTo(layout);
        } else {
            ConstraintLayout layout = binding.getRoot();
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.connect(
                    sa.friendimobile.vm.R.id.loyalty_container_fragment,
                    ConstraintSet.TOP,
                    binding.toolbarLayout.getRoot().getId(),
                    ConstraintSet.BOTTOM
            );
            set.applyTo(layout);
        }

    }

    /**
     * onCreate makes the status bar transparent first, so the toolbar is padded down by the status
     * bar height to keep its contents clear of it; skipped entirely when there is no support
     * action bar.
     */
    public void setupStatusBarPadding() {
        if (getSupportActionBar() != null) {
            updateHomeIndicator();
            int statusbarHeight = DimensionUtils.getStatusBarHeight(this);
            binding.toolbarLayout.toolbar.setPadding(0, statusbarHeight, 0, 0);
        }
    }

    @Override
    public void onOfferSelected(GetOfferDetails offer) {
        showFragmentInContainer(
                WriteReviewFragment.newInstance(numberDetails, offer, latitude, longitude),
                sa.friendimobile.vm.R.id.loyalty_container_fragment
        );
    }

    /**
     * color is a color resource id resolved with ContextCompat.getColor, not an ARGB value. The
     * divider is hidden while a VoucherDetailFragment or OffersFragment is current and shown for
     * any other fragment.
     */
    @Override
    public void onStatusBarColorChanged(int color) {
        binding.toolbarLayout.appBar.setBackgroundColor(ContextCompat.getColor(this, color));
        if (getCurrentFragment() instanceof VoucherDetailFragment || getCurrentFragment() instanceof OffersFragment) {
            ViewUtils.hide(binding.toolbarLayout.toolbarDivider);
        } else {
            ViewUtils.show(binding.toolbarLayout.toolbarDivider);
        }
    }

    /**
     * Uses the coordinates passed in, not the stored latitude and longitude, which stay unchanged
     * for later screens.
     */
    @Override
    public void onLocationSelected(Double latitude, Double longitude) {
        showFragmentInContainer(
                OffersMapFragment.newInstance(numberDetails, latitude, longitude),
                sa.friendimobile.vm.R.id.loyalty_container_fragment
        );
    }

    @Override
    protected View bindView() {
        binding = ActivityLoyaltyOffersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTransparentStatusBar();
        initBinding();
        setupStatusBarPadding();

        // Missing extras fall back to 0 coordinates and false flags; offerId becomes null when
        // absent, replacing its empty-string start value.
        CategoryDatum selectedCategory = getIntent().getParcelableExtra("arg.selected.category");
        numberDetails = getIntent().getParcelableExtra("arg.customer.number");
        latitude = getIntent().getDoubleExtra("arg.latitude", 0);
        longitude = getIntent().getDoubleExtra("arg.longitude", 0);
        nearby = getIntent().getBooleanExtra("arg.nearby", false);
        offerDetails = getIntent().getBooleanExtra("arg.offer.details", false);
        redeemOffer = getIntent().getBooleanExtra("arg.redeem.offer", false);
        offerId = getIntent().getStringExtra("arg.offer.id");
        savedVoucher = getIntent().getBooleanExtra("arg.is.saved.voucher",false);

        // Skipping the add on recreation avoids stacking a second start fragment over the restored
        // one.
        if (savedInstanceState != null) {
            // The fragment manager has already restored the start fragment.
        } else if (nearby) {
            // Start fragments are added without a back stack entry and tagged with their simple
            // class name.
            getSupportFragmentManager().beginTransaction()
                    .add(sa.friendimobile.vm.R.id.loyalty_container_fragment,
                            OffersMapFragment.newInstance(numberDetails, latitude, longitude),
                            OffersMapFragment.class.getSimpleName())
                    .commit();
        } else if (offerDetails) {
            getSupportFragmentManager().beginTransaction()
                    .add(sa.friendimobile.vm.R.id.loyalty_container_fragment,
                            OfferDetailsFragment.newInstance(numberDetails, offerId, false),
                            OfferDetailsFragment.class.getSimpleName()).commit();
        } else if (redeemOffer) {
            getSupportFragmentManager().beginTransaction()
                    .add(sa.friendimobile.vm.R.id.loyalty_container_fragment,
                            VoucherDetailFragment.newInstance(numberDetails, latitude, longitude, offerId,savedVoucher),
                            VoucherDetailFragment.class.getSimpleName()).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(sa.friendimobile.vm.R.id.loyalty_container_fragment,
                            OffersFragment.newInstance(selectedCategory, numberDetails, latitude, longitude),
                            OffersFragment.class.getSimpleName())
                    .commit();
        }
        // Raised last so the toolbar draws above the container when the container is anchored
        // under it.
        binding.toolbarLayout.toolbar.bringToFront();
    }

    @Override
    public void onFragmentResult(Fragment fragment, Bundle args) {
        super.onFragmentResult(fragment, args);
        // A result from VoucherDetailFragment pops every back stack entry, since a null name with
        // POP_BACK_STACK_INCLUSIVE clears the whole stack, and then opens the loyalty tabs sheet.
        if (fragment instanceof VoucherDetailFragment) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            LoyaltyTabsSheet.newInstance(numberDetails, 1)
                    .show(getSupportFragmentManager(), LoyaltyTabsSheet.class.getName());
        }
    }

    /**
     * Only forwards to super: the new intent's extras are not read and setIntent is not called, so
     * the current fragment and stored fields stay as they were.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadOffersIfNeeded();
    }

    /**
     * Reverses setTransparentToolbar except for the app bar background, which keeps whatever color
     * was last set.
     */
    @Override
    public void setOpaqueToolbar() {
        ViewUtils.show(binding.toolbarLayout.toolbarDivider);
        anchorContainerTo(false);
        binding.toolbarLayout.titleText.setTextColor(getResources().getColor(sa.friendimobile.vm.R.color.color_text_primary));
    }

    @Override
    public void showOffersList(String categoryName, boolean offersNearMe) {
        // categoryName fills the slot that onCreate fills with offerId.
        showFragmentInContainer(
                OfferDetailsFragment.newInstance(numberDetails, categoryName, offersNearMe),
                sa.friendimobile.vm.R.id.loyalty_container_fragment);
    }

    @Override
    protected void unBindView() {
        // binding must not be used after this.
        binding = null;
    }
}
