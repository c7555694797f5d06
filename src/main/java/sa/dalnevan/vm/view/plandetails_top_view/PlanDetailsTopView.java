/*
 * Shows the current plan header: a title, the package price, a list of services and an expandable
 * details section that opens and closes when the view is tapped. setCurrentPlanInfo is the entry
 * point and must run first. It stores the bundle and its local plan info, which every other helper
 * reads, then refreshes title and price, builds the service list and hooks up the tap toggle. The
 * service list is assembled on an io thread from the local plans plus extra entries that hold an
 * active promotion, and is rendered as Epoxy models on the main thread. All Rx subscriptions share
 * one CompositeDisposable, which is cleared when the view detaches.
 */
package sa.dalnevan.vm.view.plandetails_top_view;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsEvents2;
import app.analytics.FlowState;
import app.binding.ViewPlanDetailsTopBinding;
import app.planitem.PlanDetailsItemTopModel;
import io.reactivex.schedulers.Schedulers;
import app.rx.android.MainThreads;
import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding3.view.RxView;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.CurrentPlanDetails;
import sa.dalnevan.vm.model.currentplan.CurrentPlanInfoBundle;
import sa.dalnevan.vm.model.currentplan.CurrentPlansInfo;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.model.plans.PlanStatus;
import sa.dalnevan.vm.type.SubscriptionStatus;
import sa.dalnevan.vm.util.EnumUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.ParseUtils;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;

public class PlanDetailsTopView extends ConstraintLayout {

    private ViewPlanDetailsTopBinding binding;
    /**
     * Holds the list-building and click subscriptions. It is cleared, not disposed, on detach, so
     * it can accept new subscriptions if the view is fed again.
     */
    private CompositeDisposable disposables;
    /**
     * Both fields are set only by setCurrentPlanInfo and are null before it runs, so the helpers
     * that read them must not run earlier.
     */
    private CurrentPlanInfoBundle planInfoBundle;
    private CurrentPlansInfo plansInfo;

    public PlanDetailsTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A single placeholder model with null details and a fixed id, used when there is no plan or
     * nothing to list.
     */
    private static void addEmptyState(EpoxyController controller) {
        PlanDetailsItemTopModel emptyServiceView = new PlanDetailsItemTopModel();
        emptyServiceView.id("EMPTY STATE")
                .setCurrentPlanDetails(null)
                .addTo(controller);
    }

    /**
     * Adds the whole details entry, not just the promotion plan, when at least one of its plans is
     * an active promotion.
     */
    private static void collectActivePromotions(List<CurrentPlanDetails> list,
                                                CurrentPlanDetails currentPlanDetails) {
        Optional<PlanDetails> optPromoPlan = Stream.of(
                currentPlanDetails.getCurrentPlans())
                .filter(PlanDetailsTopView::isActivePromotion)
                .findFirst();
        if (optPromoPlan.isPresent()) {
            list.add(currentPlanDetails);
        }
    }

    private static boolean isActivePromotion(PlanDetails planDetails) {
        return planDetails.getChargingType() == BundleType.Promotion &&
                planDetails.getServiceStatus() == PlanStatus.Active;
    }

    private static void collectPlansFromInfo(List<CurrentPlanDetails> list,
                                             CurrentPlansInfo planInfo) {
        Stream.of(planInfo.getCurrentPlansDetails())
                .forEach(currentPlanDetails -> collectPlanIfValid(list, currentPlanDetails));
    }

    /**
     * Entries without current plans are dropped, so they never produce an empty model.
     */
    private static void collectPlanIfValid(List<CurrentPlanDetails> list,
                                           CurrentPlanDetails currentPlanDetails) {
        if (ListUtils.isNotEmpty(currentPlanDetails.getCurrentPlans())) {
            list.add(currentPlanDetails);
        }
    }

    /**
     * The list is built inside Observable.defer so that buildPlanList runs on the io scheduler
     * when subscribed, not on the calling thread. Results return on the main thread for render,
     * and errors are only printed.
     */
    private void loadServices() {
        if (isPlanUnavailable()) {
            showEmptyState();
            return;
        }
        disposables.add(Observable
                                .defer(this::buildPlanList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(MainThreads.mainThread())
                                .subscribe(this::render, Throwable::printStackTrace));
    }

    private void setupToggle() {
        // The root view is the tap target, and each accepted tap runs toggleArrow.
        subscribeClick(binding.getRoot(), this::toggleArrow);
    }

    private void updatePlanTitle() {
        if (isPlanUnavailable()) {
            binding.lblCurrentPlan.setText(getContext().getString(R.string.scr_3210_f_lbl_no_plan));
        } else {
            binding.lblCurrentPlan.setText(getContext().getString(R.string.scr_3210_b_lbl_your_plan));
        }
    }

    /**
     * Leaves the price text untouched when the plan is unavailable. A positive total shows the
     * short currency text, a space, then the formatted price enlarged to 16dp through the span. A
     * total of zero or below shows the free label.
     */
    private void updatePriceText() {
        if (isPlanUnavailable()) {
            return;
        }
        if (plansInfo.getPackagePrice().getTotalPrice() > 0) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            builder
                    .appendString(getContext().getString(R.string.general_currency_short))
                    .appendString(" ")
                    .openSpan(new AbsoluteSizeSpan((16), true))
                    .appendString(plansInfo.getPackagePrice().getPriceFormatted())
                    .closeSpan();
            binding.lblPrice.setText(builder.build());
        } else {
            binding.lblPrice.setText(R.string.general_free);
        }
    }

    private void showEmptyState() {
        // Replaces whatever models were shown with the single placeholder.
        binding.listDetailPlans.buildModelsWith(PlanDetailsTopView::addEmptyState);
    }

    /**
     * throttleFirst lets one click through and drops further clicks for 1500 ms, so a quick double
     * tap toggles only once. Each click that passes is logged by trackClick before the listener
     * runs.
     */
    private void subscribeClick(View view, Consumer<View> listener) {
        disposables.add(RxView.clicks(view)
                                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                                .flatMap(it -> trackClick(view, it))
                                .subscribe(listener, Throwable::printStackTrace));
    }

    private PlanDetailsItemTopModel createServiceModel(CurrentPlanDetails currentPlanDetails) {
        PlanDetailsItemTopModel model = new PlanDetailsItemTopModel();
        // The service type's string is the Epoxy id, so each service type needs to appear only
        // once per build for the ids to stay distinct.
        model.id(currentPlanDetails.getServiceType().toString())
                .setCurrentPlanDetails(currentPlanDetails);
        return model;
    }

    private void initView() {
        binding = ViewPlanDetailsTopBinding.bind(inflate(getContext(), R.layout.view_plan_details_top, this));
        disposables = new CompositeDisposable();
        // Lays the service models out in a Flexbox arrangement rather than a linear list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setJustifyContent(2);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(2);
        binding.listDetailPlans.setLayoutManager(layoutManager);
    }

    /**
     * Unavailable means there is no base plan, or the renewal status is paused or failed. The
     * title, the price and the service list all branch on this.
     */
    private boolean isPlanUnavailable() {
        return !plansInfo.isHasBasePlan()
                || EnumUtils.containsEnum(plansInfo.getRenewalStatus(),
                                          SubscriptionStatus.PAUSED,
                                          SubscriptionStatus.FAILED);
    }


    /**
     * Logs a click event with the view's string key name and its text when the view is a
     * TextIdButton or TextIdTextView. It then passes the view on unchanged; other views pass
     * through without logging.
     */
    private static ObservableSource<View> trackClick(View view, Unit it) throws Exception {
        if (view instanceof TextIdButton) {
            AnalyticsEvents2.logScreenItemText("button_clicked",
                                               ((TextIdButton) view).getStringResKeyName(),
                                               FlowState.buildEventName(),
                                               ParseUtils.getViewText(view));
        }
        if (view instanceof TextIdTextView) {
            AnalyticsEvents2.logScreenItemText("button_clicked",
                                               ((TextIdTextView) view).getStringResKeyName(),
                                               FlowState.buildEventName(),
                                               ParseUtils.getViewText(view));
        }
        return Observable.just(view);
    }

    /**
     * Local plans go in first and promotion entries after them, and render keeps that order. The
     * local info is non-null here because setCurrentPlanInfo rejects bundles without it.
     */
    private ObservableSource<List<CurrentPlanDetails>> buildPlanList() throws Exception {
        List<CurrentPlanDetails> items = new ArrayList<>();
        // local
        Stream.of(new CurrentPlansInfo[]{planInfoBundle.getLocal()})
                .forEach(currentPlansInfo -> collectPlansFromInfo(items, currentPlansInfo));

        if (ListUtils.isNotEmpty(planInfoBundle.getGarviTo())) {
            Stream.of(planInfoBundle.getGarviTo())
                    .forEach(currentPlanDetails -> collectActivePromotions(items, currentPlanDetails));
        }
        return Observable.just(items);
    }

    private void addServiceModel(EpoxyController controller, CurrentPlanDetails serviceDetail) {
        createServiceModel(serviceDetail).addTo(controller);
    }

    private void addServiceModels(List<CurrentPlanDetails> list, EpoxyController controller) {
        Stream.of(list).forEach(currentPlanDetails -> addServiceModel(controller, currentPlanDetails));
    }

    /**
     * An empty result, such as local entries that all lack plans with no promotions, shows the
     * placeholder instead of a blank list.
     */
    private void render(List<CurrentPlanDetails> items) throws Exception {
        if (ListUtils.isNullOrEmpty(items)) {
            showEmptyState();
        } else {
            binding.listDetailPlans.buildModelsWith(epoxyController -> addServiceModels(items, epoxyController));
        }
    }

    /**
     * The arrow icon follows the container's new state: down when collapsed, up when expanded.
     */
    private void toggleArrow(View view) throws Exception {
        if (binding.containerExtraDetails.isExpanded()) {
            binding.containerExtraDetails.collapse();
            binding.arrowIcon.setImageResource(R.drawable.ic_arrow_down);
        } else {
            binding.containerExtraDetails.expand();
            binding.arrowIcon.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing stops in-flight list builds and click handling, so nothing updates the view
        // after it leaves the window.
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * A null bundle or a missing local info shows only the empty placeholder, and earlier fields,
     * title and price are kept. The fields are assigned before the helpers because every helper
     * reads them.
     */
    public void setCurrentPlanInfo(CurrentPlanInfoBundle info) {
        if (info == null || info.getLocal() == null) {
            showEmptyState();
            return;
        }
        this.planInfoBundle = info;
        this.plansInfo = info.getLocal();
        updatePlanTitle();
        updatePriceText();
        loadServices();
        setupToggle();
    }

    public void setVisible(boolean isVisible) {
        // Hidden means GONE, so the view takes no layout space.
        ViewUtils.setVisibleOrGone(this, isVisible);
    }
}
