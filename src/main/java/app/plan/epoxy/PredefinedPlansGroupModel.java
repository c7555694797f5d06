/*
 * Builds the predefined-plans section as one Epoxy group. Its only child is a horizontal carousel
 * whose pages are one PlanPredefinedModel per plans bundle, followed by a ByoPlanModel when
 * product plans exist, and a TabLayout above it is kept in step with the carousel. Tab taps scroll
 * the carousel and write the index to the view model's live counter. Page changes reported through
 * the snap scroll listener's onPageSelected select the matching tab with the tab listener
 * detached, so the two do not feed each other. Prices from the ByoPlanModel travel through a
 * static subject to each bound group, which writes them onto the last tab; bind attaches listeners
 * and subscriptions and unbind removes them, so the two calls must stay paired.
 */
package app.plan.epoxy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import io.reactivex.subjects.Subject;
import app.binding.PlansTabBinding;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.ModelGroupHolder;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.subjects.PublishSubject;

import pager.PagerPositionListener;
import pager.SnapScrollListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import plan.summary.PlanSelectionState;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.application.EndpointConfig;
import sa.dalnevan.vm.model.PlansBundle;
import sa.dalnevan.vm.model.Price;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarousel;
import sa.dalnevan.vm.ui.base.controllers.HorizontalCarouselModel;
import sa.dalnevan.vm.ui.base.controllers.RxModelGroup;
import sa.dalnevan.vm.ui.plan.changeplan.ChangePlanListController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.LocaleStrings;

import com.annimon.stream.Stream;

public class PredefinedPlansGroupModel extends RxModelGroup implements PagerPositionListener {

    /**
     * Static, so every instance shares it. setupCarousel sets it when the carousel binds, and the
     * tab listener uses it to scroll, so the carousel has to be bound before any tab is tapped.
     */
    public static HorizontalCarousel carouselView;
    /**
     * A single listener instance serves all carousels, so removing and re-adding it in
     * setupCarousel never stacks duplicates.
     */
    private static final ScrollHeightListener scrollHeightListener = new ScrollHeightListener();
    private final CompositeDisposable disposables2 = new CompositeDisposable();
    /**
     * A PublishSubject delivers only prices emitted after a group subscribes in bind; earlier
     * values are not replayed.
     */
    static Subject<Price> priceSubject = PublishSubject.create();
    /**
     * Set when a tab tap starts a carousel scroll; while it is true, onPageSelected leaves the
     * tabs alone.
     */
    private boolean suppressTabSync;
    PlansTabBinding binding;
    /**
     * Tallest carousel height seen so far, raised by ScrollHeightListener and shared across
     * instances.
     */
    static int carouselMinHeight;

    private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A tab not attached to a layout reports position -1, so such tabs are ignored.
            if (tab.getPosition() >= 0) {
                suppressTabSync = true;
                carouselView.scrollToPosition(tab.getPosition());
                // Storing the index lets setupCarousel restore this page the next time the
                // carousel binds.
                viewModel.getLiveCounter().setValue(tab.getPosition());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    EpoxyRecyclerView recyclerView;
    SnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Reports settled pages back to this group's onPageSelected.
     */
    SnapScrollListener scrollListener = new SnapScrollListener((PagerSnapHelper) snapHelper, SnapScrollListener.ScrollNotifyMode.NOTIFY_ON_SCROLL, this);
    private ChangePlanListController changePlanController;
    private PlanSelectionState viewModel;

    public PredefinedPlansGroupModel(PlanSelectionState planSelectionState,
                                     ChangePlanListController changePlanController
    ) {
        // buildModels is static because the super call runs before any field, including viewModel,
        // is assigned.
        super(R.layout.epoxy_group_predefined_plans, buildModels(planSelectionState));
        this.changePlanController = changePlanController;
        viewModel = planSelectionState;
    }

    private static void setupCarousel(PlanSelectionState viewModel, HorizontalCarouselModel model, HorizontalCarousel view, int previousState) {
        view.removeOnScrollListener(scrollHeightListener);
        view.addOnScrollListener(scrollHeightListener);
        PredefinedPlansGroupModel.carouselView = view;
        // Only a non-negative stored index is restored; a null or negative value leaves the
        // carousel where it is.
        if (viewModel.getLiveCounter() != null && viewModel.getLiveCounter().getValue() != null && viewModel.getLiveCounter().getValue() >= 0)
            carouselView.scrollToPosition(viewModel.getLiveCounter().getValue());

    }

    private void addPlanTab(PlansBundle item) {
        TabLayout.Tab tab = binding.tabLayoutPlans.newTab();

        // Looks up a localized label keyed by the plan code; for example, plan code A gives the
        // key general_plan_price_label_A. When that lookup returns an empty string, the bundle's
        // formatted discount is shown instead. The lookup runs twice with the same key.
        tab.setText(LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "general_plan_price_label_" + item.getPlanCode()).isEmpty() ? item.getDiscountFormatted() : LocaleStrings.getStringFromLokaliseOrResources(BaseApplication.getInstance(), "general_plan_price_label_" + item.getPlanCode()));
        tab.setTag(tab);
        binding.tabLayoutPlans.addTab(tab);
    }

    private void updatePriceTab(Price it) {
        if (EndpointConfig.isDebugLogging()) return;

        if (it == null) return;
        TabLayout tabLayout = binding.tabLayoutPlans;
        // Only the last tab is updated, and only while it is selected; when product plans have
        // plans, bindTabs makes that last tab the customize tab.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
        if (tab != null && tab.isSelected()) {
            tab.setText(it.getPriceFormatted());
        }
    }

    private void bindTabs(List<PlansBundle> bundles) {
        // Tabs are rebuilt from scratch on each bind, so repeated binds do not append duplicates.
        if (binding.tabLayoutPlans.getTabCount() != 0)
            binding.tabLayoutPlans.removeAllTabs();

        // With no bundles, the whole tab area is hidden and the tab listener is not attached, even
        // if product plans exist.
        if (ListUtils.isNullOrEmpty(bundles)) {
            binding.title.setVisibility(View.GONE);
            binding.fmPlanTab.setVisibility(View.GONE);
            binding.tabLayoutPlans.setVisibility(View.GONE);
            return;
        } else {
            binding.title.setVisibility(View.VISIBLE);
            binding.fmPlanTab.setVisibility(View.VISIBLE);
            binding.tabLayoutPlans.setVisibility(View.VISIBLE);
        }

        // Tabs are added in bundle order, the same order buildModels uses for pages, so tab i and
        // carousel page i refer to the same bundle.
        Stream.of(bundles).forEach(this::addPlanTab);

        // This tab needs a non-empty plan list, while buildModels adds the ByoPlanModel page
        // whenever product plans are non-null.
        if (viewModel.getProductPlans() != null && ListUtils.isNotEmpty(viewModel.getProductPlans().getPlans())) {
            TabLayout.Tab tab = binding.tabLayoutPlans.newTab();
            tab.setText(R.string.scr_1400_lbl_customize);
            tab.setTag(tab);
            binding.tabLayoutPlans.addTab(tab);
        }

        // Attached only after all tabs exist, because bind detaches it first. The automatic
        // selection of the first added tab therefore neither scrolls the carousel nor overwrites
        // the live counter.
        binding.tabLayoutPlans.addOnTabSelectedListener(tabListener);

    }

    private static List<EpoxyModel<?>> buildModels(PlanSelectionState viewModel) {
        // models collects the carousel pages; carousels ends up holding just the one carousel
        // model that wraps them, and it is returned as the group's children.
        List<EpoxyModel<?>> models = new ArrayList<>();
        List<EpoxyModel<?>> carousels = new ArrayList<>();

        // Page ids combine index and bundle id, so index 0 with id 7 gives Index0 id7, which keeps
        // ids distinct even if a bundle id repeats.
        if (ListUtils.isNotEmpty(viewModel.getPlansBundles()))
            Stream.of(viewModel.getPlansBundles()).forEachIndexed((index, bundle) -> addBundleModel(models, viewModel, index, bundle));

        // The ByoPlanModel is added after every bundle, so it is always the last page.
        if (viewModel.getProductPlans() != null) {
            models.add(new ByoPlanModel()
                    .id("BYO")
                    .setChangePlanListener(viewModel.getChangePlanCallback())
                    .setCurrentPlanInfoBundle(viewModel.getCurrentPlanInfo())
                    .setOnPriceChanged(PredefinedPlansGroupModel::publishPrice)
                    .setProductsPlans(viewModel.getProductPlans())
                    .setOffers(viewModel.getOfferItems())
                    .setOffersCount(viewModel.getPageCount())
                    .setOffersInterface(viewModel.getSelectionListener())
                    .setPreselectedPlans(getCarouselIndexes(viewModel)));
        }

        carousels.add(new HorizontalCarouselModel()
                .id("carousel_predefined_plans")
                .setOnModelBoundListener((HorizontalCarouselModel model, HorizontalCarousel view, int previousState) -> setupCarousel(viewModel, model, view, previousState))
                .setModels(models));

        return carousels;
    }

    @Nullable
    private static ArrayList<Integer> getCarouselIndexes(PlanSelectionState viewModel) {
        // Preselection sources are tried in order: the selected ids as they are, then a copy of
        // the plan ids, then the optional ids only when the page index is -1; if none applies, the
        // result is null.
        if (ListUtils.isNotEmpty(viewModel.getSelectedIds()))
            return viewModel.getSelectedIds();

        if (ListUtils.isNotEmpty(viewModel.getPlanIds()))
            return new ArrayList<>(viewModel.getPlanIds());

        if (viewModel.getPageIndex() == -1)
            return viewModel.getOptionalIds();

        return null;
    }

    private static void addBundleModel(List<EpoxyModel<?>> models, PlanSelectionState viewModel, int index, PlansBundle bundle) {
        models.add(new PlanPredefinedModel()
                .id("Index" + index + " id" + bundle.getId())
                .setPlansBundle(bundle)
                .setCurrentPlanInfoBundle(viewModel.getCurrentPlanInfo())
                .setChangePlanListener(viewModel.getChangePlanCallback())
                .setPricingTables(viewModel.getPackagePricingTables())
                .setOffers(viewModel.getOfferItems())
                .setOffersCount(viewModel.getPageCount())
                .setPlanDuration(viewModel.getTotal())
                .setOffersInterface(viewModel.getSelectionListener())
        );
    }

    private static void publishPrice(Price price) {
        // Each subscribed group receives the price, since the subject is static.
        priceSubject.onNext(price);
    }

    @Override
    public void onPageSelected(int position) {
        // if a tab performed the scroll, skip syncing tabs with carousel until carousel settles
        if (suppressTabSync) {
            // when the carousel reaches the tab's index, stop suppressing
            if (binding.tabLayoutPlans.getSelectedTabPosition() == position) {
                suppressTabSync = false;
            }
            // Every page reported while suppressed returns here. For example, tapping tab 2 from
            // page 0 skips page 1, then page 2 matches the selected tab and clears the flag.
            return;
        }

        TabLayout.Tab tab = binding.tabLayoutPlans.getTabAt(position);
        if (null != tab) {
            // Detaching the listener around select keeps this programmatic selection from
            // scrolling the carousel back or rewriting the live counter.
            binding.tabLayoutPlans.removeOnTabSelectedListener(tabListener);
            tab.select();
            binding.tabLayoutPlans.addOnTabSelectedListener(tabListener);
        }
    }

    @Override
    public void bind(@NonNull ModelGroupHolder holder) {
        super.bind(holder);
        // The binding is recreated from the holder's root view on every bind, replacing any
        // earlier one.
        binding = PlansTabBinding.bind(holder.getRootView());

        // The recycler view is looked up once and reused on later binds.
        if (recyclerView == null)
            recyclerView = binding.getRoot().findViewById(R.id.recycler_view);
        // SnapHelper throws IllegalStateException when attached to a RecyclerView that already has
        // an OnFlingListener, so any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        // Added on every bind and removed in unbind, so each bind must be matched by an unbind.
        recyclerView.addOnScrollListener(scrollListener);

        // Detached before bindTabs so that building tabs fires no selection callbacks; bindTabs
        // re-attaches it once tabs exist.
        binding.tabLayoutPlans.removeOnTabSelectedListener(tabListener);
        bindTabs(viewModel.getPlansBundles());

        // Each bind adds one subscription, and unbind clears them.
        disposables2.add(priceSubject.subscribe(this::updatePriceTab));
    }

    @Override
    public void unbind(@NonNull ModelGroupHolder holder) {
        super.unbind(holder);
        if (recyclerView != null)
            recyclerView.removeOnScrollListener(scrollListener);
        if (binding != null && binding.tabLayoutPlans != null) {
            binding.tabLayoutPlans.removeOnTabSelectedListener(tabListener);

            // Removing all tabs here pairs with bindTabs rebuilding them on the next bind.
            binding.tabLayoutPlans.removeAllTabs();
        }

        if (disposables2 != null) {
            // clear disposes the price subscriptions but, unlike dispose, leaves the container
            // usable for the next bind.
            disposables2.clear();
        }
    }
}
