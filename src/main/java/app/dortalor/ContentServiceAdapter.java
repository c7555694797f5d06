/*
 * Binds a list of Service items to card rows in a RecyclerView. Each card's logo, name, price or
 * drag badge, remaining-days text, card height and extend button come from the service's status,
 * charging type and promotion data, combined with the adapter's flags. The flags are set by one of
 * two constructors or by the setters and are read on every bind, so changing one only shows once
 * rows are rebound. updateStatus writes a new duration into matching services and redraws
 * everything. In non-edit reorderable mode the adapter is also each row's touch listener and
 * starts a drag on press; in edit mode every row gets a ServiceDragListener built from the same
 * listener.
 */
package app.dortalor;

import android.content.ClipData;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.repository.BusinessConfigRepository;

import com.annimon.stream.Stream;

import java.util.List;

import app.talnorio.ServiceListActions;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.BusinessConfig;
import sa.dalnevan.vm.model.content_service.ContentServiceStatus;
import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.model.plans.BundleType;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.view.TextIdButton;
import sa.dalnevan.vm.view.TextIdTextView;
import sa.dalnevan.vm.view.VerticalTextView;

import app.talnorio.ServiceDragListener;

import static sa.dalnevan.vm.util.ViewUtils.hide;
import static sa.dalnevan.vm.util.ViewUtils.hideAll;
import static sa.dalnevan.vm.util.ViewUtils.show;
import static sa.dalnevan.vm.util.ViewUtils.showAll;

public class ContentServiceAdapter extends RecyclerView
        .Adapter<ContentServiceAdapter.ServiceViewHolder> implements View.OnTouchListener {

    /**
     * The backing list is stored by reference. setServices swaps it without any notify call, so
     * callers must refresh the adapter themselves.
     */
    private List<Service> services;
    private ServiceListActions listener;
    /**
     * These flags are boxed but onBindViewHolder unboxes both, so they must be non-null before the
     * first bind.
     */
    private Boolean reorderable;
    private Boolean showPromotionText;
    /**
     * editMode is only set by the seven-argument constructor and has no setter, so the drag and
     * touch listeners chosen in onBindViewHolder stay consistent for the adapter's lifetime.
     */
    private boolean editMode;
    private PlanDetails planDetails;
    /**
     * This flag only gates showing the extend button. The code that hides it ignores the flag.
     */
    private boolean showExtendButton = true;
    /**
     * Defaults to false with the four-argument constructor, which keeps every row at its default
     * card height with no days text from the remaining-days block.
     */
    private boolean showRemainingDays;

    /**
     * Skipped when ListUtils.isNotEmpty rejects the list. Otherwise every service is offered to
     * applyExpiryDuration, which changes only those whose type matches the status.
     */
    private void updateServiceDurations(final ContentServiceStatus status) {
        if (ListUtils.isNotEmpty(services)) {
            Stream.of(services).forEach(service ->
                    applyExpiryDuration(status, service));
        }
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {

        private final ImageView serviceImage;
        private final TextIdTextView nameLabel;
        private final ConstraintLayout itemLayout;
        private final ConstraintLayout dragIndicator;
        private final VerticalTextView pricePayingLabel;
        private final ImageView dragIconPaying;
        private final ImageView dragIconDefault;
        private final TextIdTextView daysRemainingLabel;
        private final TextIdButton extendButton;
        private final CardView cardView;
        /**
         * Captured from the inflated layout before any bind resizes the card. Later binds use it
         * to restore a recycled card that was stretched to 150 or 133 dp.
         */
        private final int defaultCardHeight;

        public ServiceViewHolder(final View view) {
            super(view);

            serviceImage = view.findViewById(R.id.img_service);
            nameLabel = view.findViewById(R.id.lbl_content_service_name);
            itemLayout = view.findViewById(R.id.frame_layout_item);
            dragIndicator = view.findViewById(R.id.drag_indicator);
            pricePayingLabel = view.findViewById(R.id.lbl_price_paying);
            dragIconPaying = view.findViewById(R.id.drag_icon_paying);
            dragIconDefault = view.findViewById(R.id.drag_icon_default);
            daysRemainingLabel = view.findViewById(R.id.lbl_days_remaining);
            extendButton = view.findViewById(R.id.action_extend);
            cardView = view.findViewById(R.id.root);
            defaultCardHeight = cardView.getLayoutParams().height;
        }
    }

    /**
     * Returns null when no listener was supplied, so callers must check before attaching the
     * result.
     */
    public ServiceDragListener createDragListener() {
        if (listener != null) {
            return new ServiceDragListener(listener);
        }
        return null;
    }

    /**
     * This constructor leaves editMode and showRemainingDays false and planDetails null.
     */
    public ContentServiceAdapter(
            final List<Service> services,
            final ServiceListActions listener,
            final Boolean reorderable,
            final Boolean showPromotionText) {

        this.services = services;
        this.listener = listener;
        this.reorderable = reorderable;
        this.showPromotionText = showPromotionText;
    }

    private boolean isPromotion(final Service service) {
        return service.getChargingType() == BundleType.Promotion;
    }

    /**
     * Static and stateless. A service is updated only when its type equals the status plan type.
     * Its duration becomes DateTimeUtils3.daysFromNow of the expiry date, for example about 10.0
     * for an expiry ten days ahead.
     */
    private static void applyExpiryDuration(final ContentServiceStatus status,
                                            final Service service) {

        if (status.getPlanType() == service.getType()) {

            final double days = DateTimeUtils3.daysFromNow(new DateTime(status.getExpiryDate()));
            service.setDuration(days);
        }
    }

    /**
     * The extend button does no extending here. Both methods only end in
     * listener.refreshServiceLists().
     */
    private void trackExtendClick(View view) {
        onExtendClick(view);
    }

    private void onExtendClick(View v) {
        listener.refreshServiceLists();
    }

    public List<Service> getServices() {
        return services;
    }

    @Override
    public int getItemCount() {
        // Requires a non-null services list.
        return services.size();
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        // Stores the bound position on the row. It is refreshed on each bind because a recycled
        // view can move to a different position.
        holder.itemLayout.setTag(position);

        bindServiceLogo(holder, services.get(position).getType());

        // Edit mode makes every row a drop target. Non-reorderable rows also lose their drag
        // indicator and backgrounds so they look flat.
        if (editMode) {
            holder.itemLayout.setOnDragListener(new ServiceDragListener(listener));
            if (!reorderable) {
                hide(holder.dragIndicator);
                holder.itemLayout.setBackground(null);
                holder.cardView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            if (!reorderable) {
                hide(holder.dragIndicator);
            } else {
                // Handled by onTouch below, which starts a drag with the row view as local state.
                holder.itemLayout.setOnTouchListener(this);
            }
        }

        holder.extendButton.setOnClickListener(this::trackExtendClick);

        // Only Active rows that are not promotions get the paying badge, the formatted monthly
        // price and the brand indicator color. Active promotions and every other status get the
        // default icon and the neutral color.
        switch (services.get(position).getServiceStatus()) {
            case Active:
                if (isPromotion(services.get(position))) {
                    hideAll(holder.dragIconPaying, holder.pricePayingLabel);
                    show(holder.dragIconDefault);
                    holder.dragIndicator.setBackgroundColor(ContextCompat
                            .getColor(holder.itemLayout.getContext(), R.color.object));
                } else {
                    // showAll makes dragIndicator visible again, so a paying active row shows its
                    // price badge even when the non-reorderable branch above hid the indicator.
                    showAll(holder.dragIconPaying, holder.pricePayingLabel, holder.dragIndicator);
                    hide(holder.dragIconDefault);
                    holder.pricePayingLabel.setText(String.format(
                            holder.itemLayout.getContext().getString(R.string.scr_3555_lbl_paying_montly),
                            FormattingUtils.formatPrice(services.get(position).getWorth().doubleValue())));
                    holder.dragIndicator.setBackgroundColor(ContextCompat
                            .getColor(holder.itemLayout.getContext(), R.color.interactive_brand));
                    // Non-reorderable paying rows keep the price label but lose the drag icon.
                    if (!reorderable) {
                        hide(holder.dragIconPaying);
                    }
                }
                break;
            default:
                hideAll(holder.dragIconPaying, holder.pricePayingLabel);
                show(holder.dragIconDefault);
                holder.dragIndicator.setBackgroundColor(ContextCompat
                        .getColor(holder.itemLayout.getContext(), R.color.object));
        }
        // The label is cleared first so a recycled row never keeps the previous service's text.
        holder.daysRemainingLabel.setText("");
        if (showPromotionText) {
            if (services.get(position).isPromotionUnlimited()) {
                holder.daysRemainingLabel.setText(R.string.scr_3550_m_lbl_unlimited);
            } else {
                // Converts the promotion duration to billing cycles. If that gives 3, the label
                // reads the plural month string for quantity 3, then a space, then the included
                // label.
                int duration = PromotionPlanUtils.toBillingCycles(services.get(position).getPromotionDuration());
                holder.daysRemainingLabel.setText(new StringBuilder()
                        .append(holder.itemLayout.getContext().getResources()
                                .getQuantityString(R.plurals.general_plural_month, duration, duration))
                        .append(" ")
                        .append(holder.itemLayout.getContext().getString(R.string.scr_3107_c_lbl_included)));
            }
        }
        // Runs synchronously on every bind. blockingSingle waits for the cached config and throws
        // unless exactly one item is emitted.
        final BusinessConfig businessConfig = BusinessConfigRepository.getInstance().getBusinessConfig(DataSource.CACHE).blockingSingle();
        final int daysToChangeServices = businessConfig.getMinDaysToSwitchService();
        // This block can overwrite the text set by the showPromotionText block. Rows that are not
        // promotions, or all rows when showRemainingDays is off, fall to the else branch, which
        // resets text, height and button.
        if (showRemainingDays &&
                isPromotion(services.get(position))) {
            // Unlimited promotions keep the default height and never offer the extend button.
            if (services.get(position).isPromotionUnlimited()) {
                holder.daysRemainingLabel.setText(holder.itemLayout.getContext().getString(R.string.scr_3550_m_lbl_unlimited));
                holder.cardView.getLayoutParams().height = holder.defaultCardHeight;
                holder.cardView.requestLayout();
                hide(holder.extendButton);
            } else if (services.get(position).getPromotionDuration() > 0) {
                int remainingDays = DateTimeUtils3.absoluteDaysBetween(DateTime.now(), services.get(position).getPromotionExpiryDate());
                // A negative result is replaced by the full promotion duration, so a duration of
                // 30 shows 30 days.
                remainingDays = remainingDays < 0 ? services.get(position).getPromotionDuration() : remainingDays;
                holder.daysRemainingLabel.setText(String.format(holder.itemLayout.getContext().getString(R.string.scr_3550_m_lbl_free_days_remaining), remainingDays));
                // The card grows and the extend button can show only for the current service at or
                // under the config threshold. With a threshold of 7 and 5 days left, a current
                // service gets 150 dp while a non-current one stays at 133 dp.
                if (remainingDays <= daysToChangeServices && services.get(position).getCurrent()) {
                    // Converts dp to pixels using the display density. At density 2.0 this gives
                    // 300 px; the cast truncates any fraction.
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, holder.itemLayout.getContext().getResources().getDisplayMetrics());
                    holder.cardView.getLayoutParams().height = height;
                    holder.cardView.requestLayout();
                    if (showExtendButton) {
                        show(holder.extendButton);
                    }
                } else {
                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133, holder.itemLayout.getContext().getResources().getDisplayMetrics());
                    holder.cardView.getLayoutParams().height = height;
                    holder.cardView.requestLayout();
                    hide(holder.extendButton);
                }
            } else {
                // The plan-level values stand in for the service's own, but the current-service
                // check still reads the bound service.
                if (this.planDetails != null) {
                    // In the unlimited case only the text is set; the card height and extend
                    // button are left unchanged.
                    if (planDetails.isPromotionUnlimited()) {
                        holder.daysRemainingLabel.setText(holder.itemLayout.getContext().getString(R.string.scr_3550_m_lbl_unlimited));
                    } else {
                        int days;
                        days = DateTimeUtils3.absoluteDaysBetween(DateTime.now(), planDetails.getPromotionExpiryDate());
                        days = days < 0 ? planDetails.getPromotionDuration() : days;
                        if (days <= daysToChangeServices && services.get(position).getCurrent()) {
                            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, holder.itemLayout.getContext().getResources().getDisplayMetrics());
                            holder.cardView.getLayoutParams().height = height;
                            holder.cardView.requestLayout();
                            if (showExtendButton) {
                                show(holder.extendButton);
                            }

                        } else {
                            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 133, holder.itemLayout.getContext().getResources().getDisplayMetrics());
                            holder.cardView.getLayoutParams().height = height;
                            holder.cardView.requestLayout();
                            hide(holder.extendButton);
                        }
                        holder.daysRemainingLabel.setText(String.format(holder.itemLayout.getContext().getString(R.string.scr_3550_m_lbl_free_days_remaining), days));
                    }
                } else {
                    // With no plan details only the label is blanked; height and button keep their
                    // earlier state.
                    holder.daysRemainingLabel.setText("");
                }
            }
        } else {
            // Resets every resizable property so a recycled promotion card shrinks back and loses
            // the extend button.
            holder.daysRemainingLabel.setText("");
            holder.cardView.getLayoutParams().height = holder.defaultCardHeight;
            holder.cardView.requestLayout();
            hide(holder.extendButton);
        }
    }

    /**
     * Types not listed match no case, so the row keeps the image and name its view last held. A
     * null type makes the switch throw.
     */
    private void bindServiceLogo(final ServiceViewHolder holder,
                                 final PlanType type) {
        switch (type) {
            case ANGHAMI_CONTENT_SERVICE:

                holder.serviceImage.setImageResource(R.drawable.ic_content_service_anghami);
                holder.nameLabel.setText(R.string.scr_2403_lbl_anghami);
                break;

            case STARZPLAY_CONTENT_SERVICE:
            // These two plan types share one logo and name.
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_starz_play);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_starz_play);
                break;

            case OSN_CONTENT_SERVICE:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_osn);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_osn);
                break;

            case UFC_CONTENT_SERVICE:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_ufc);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_ufc);
                break;

            case DISCOVERY_CONTENT_SERVICE:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_discovery);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_discovery_plus);
                break;

            case BLUTV_CONTENT_SERVICE:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_blutv);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_blu_tv);
                break;

            case STC_CONTENT_SERVICE:
                holder.serviceImage.setImageResource(R.drawable.ic_content_service_stc);
                holder.nameLabel.setText(R.string.scr_3550_lbl_service_stc);
                break;
        }
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(final ViewGroup parent,
                                                final int viewType) {

        // Inflating against the parent without attaching gives the root real layout params, which
        // the holder reads for defaultCardHeight.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.epoxy_manage_content_services_item, parent, false);

        return new ServiceViewHolder(view);
    }

    /**
     * None of these setters notifies the adapter; the new value applies from the next bind.
     */
    public void setPlanDetails(PlanDetails planDetails) {
        this.planDetails = planDetails;
    }

    public void setShowExtendButton(boolean show) {
        this.showExtendButton = show;
    }

    public void setShowRemainingDays(boolean showRemainingDays) {
        this.showRemainingDays = showRemainingDays;
    }

    /**
     * The only constructor that sets editMode, showRemainingDays and planDetails.
     */
    public ContentServiceAdapter(
            final List<Service> services,
            final ServiceListActions listener,
            final Boolean reorderable,
            final Boolean showPromotionText,
            final boolean showRemainingDays,
            final boolean editMode,
            final PlanDetails planDetails) {
        this.services = services;
        this.listener = listener;
        this.reorderable = reorderable;
        this.showPromotionText = showPromotionText;
        this.showRemainingDays = showRemainingDays;
        this.editMode = editMode;
        this.planDetails = planDetails;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN starts a drag. It sends an empty plain-text ClipData, a shadow of the
        // row and the row view itself as local state, and returns true to consume the press. All
        // other events return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDragAndDrop(data, shadowBuilder, view, 0);
            return true;
        } else {
            return false;
        }
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    /**
     * Returns without redrawing when the status has no plan type. Otherwise matching durations are
     * updated and every row is rebound, since the changed services are not tracked by position.
     */
    public void updateStatus(final ContentServiceStatus s) {

        if (s.getPlanType() == null) {
            return;
        }
        updateServiceDurations(s);
        notifyDataSetChanged();
    }
}
