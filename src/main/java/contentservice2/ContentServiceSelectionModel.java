/*
 * Binds one selectable row of a content-service list. The row shows either a service with its
 * title, promotion period and logo, or a "not sure" option when the promotion is null. bind stores
 * the view's context, sets the radio state and label style, wires the row click, and then fills in
 * the service content; bindPromotionText reads the stored context, so that assignment has to stay
 * first. Each logo is loaded with Glide in two steps handed to addDisposableCallable: one builds
 * the request and one attaches it to the image view. A click passes the row's promotion to each
 * listener that is set.
 */
package contentservice2;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.EpoxyContentServiceSelectionBinding;

import callbacks2.PlanChooseListener;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.Glide;

import com.airbnb.paris.Paris;

import app.view.PlanDetailsListener;

import com.airbnb.epoxy.EpoxyHolder;
import com.bumptech.glide.GenericTransitionOptions;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.ui.base.GlideRequestBuilder;
import sa.dalnevan.vm.util.PromotionPlanUtils;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

import com.bumptech.glide.request.transition.Transition;

public abstract class ContentServiceSelectionModel extends BaseRxController<ContentServiceSelectionModel.Holder> {
    /**
     * Service shown in this row; null means the row is the "not sure" option.
     */
    @Nullable
    PlanDetails promotion;
    /**
     * Id of the chosen plan. It is matched against promotion.getId(), and 0 with a null promotion
     * marks the "not sure" row as chosen.
     */
    int selectedID;
    /**
     * Gets the promotion on a click. bind captures it when wiring the click, while
     * planPromotionListener is read from its field only when the click happens.
     */
    PlanChooseListener contentServiceSelectionListener;

    PlanDetailsListener planPromotionListener;

    /**
     * Context of the view from the latest bind. bindPromotionText uses it to load the plural and
     * string resources.
     */
    private Context context;

    /**
     * Builds the Glide request for one logo: the image URL for a fixed key, a fade-in transition,
     * and a clone of the builder as the returned value. The loaders below have the same shape and
     * differ only in the key.
     */
    private static GlideRequestBuilder loadBlutvLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("blutv"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    /**
     * Attaches the request to the image view through a CustomViewTarget. A ready drawable replaces
     * the view's image, and a cleared target puts the placeholder back.
     */
    private void subscribeBlutvLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    // When Glide clears the target, the view drops the drawable and shows the
                    // placeholder.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Same request shape as loadBlutvLogo, with its own image key.
     */
    private static GlideRequestBuilder loadStcLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("stc"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    /**
     * Same target as subscribeBlutvLogo. Each service keeps its own pair so the loader and
     * subscriber passed together to addDisposableCallable match.
     */
    private void subscribeStcLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Same request shape as the other loaders, with its own image key.
     */
    private static GlideRequestBuilder loadCricketLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("cricket"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    private void subscribeCricketLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Used for both plan types that share this logo in bindContentService.
     */
    private static GlideRequestBuilder loadStarzplayLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("starzplay"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    private void subscribeStarzplayLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Same request shape as the other loaders, with its own image key.
     */
    private static GlideRequestBuilder loadOsnLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("osn"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    private void subscribeOsnLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Same request shape as the other loaders, with its own image key.
     */
    private static GlideRequestBuilder loadUfcLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("ufc"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    private void subscribeUfcLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Same request shape as the other loaders, with its own image key.
     */
    private static GlideRequestBuilder loadDiscoveryLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("discovery"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    private void subscribeDiscoveryLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }
    /**
     * Runs on a row click. The promotion is passed on unchanged, so for the "not sure" row each
     * listener receives null. A listener that is null is skipped.
     */
    private void notifyItemChosen(PlanChooseListener contentServiceSelectionListener, View view) throws Exception {
        if (contentServiceSelectionListener != null) {
            contentServiceSelectionListener.onItemChoose(promotion);
        }

        if (planPromotionListener != null) {
            planPromotionListener.onPlanDetailsLoaded(promotion);
        }

    }
    /**
     * Saturation 0 turns the logo grey to mark a row that is not chosen. The filter belongs to the
     * ImageView and stays there across later image loads until bindSelection clears it for a
     * chosen row.
     */
    private void desaturateSelection(Holder holder) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        holder.binding.image.setColorFilter(filter);
    }

    /**
     * A null service shows the "not sure" label in place of the service group and loads nothing.
     * Otherwise the view's earlier Glide request is cleared first, so a recycled row cannot
     * receive the logo of the service it showed before. The matching case then sets the title,
     * swaps visibility, writes the period label and queues the logo load.
     */
    private void bindContentService(Holder holder, PlanDetails contentService) {
        if (contentService == null) {
            ViewUtils.show(holder.binding.notSureLabel);
            ViewUtils.hide(holder.binding.group);
            return;
        }
        Glide.with(holder.binding.image).clear(holder.binding.image);
        // There is no default branch. An unlisted plan type changes nothing else, and the row keeps
        // the title and visibility from its previous bind.
        switch (contentService.getPlanType()) {

            case ANGHAMI_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_anghami);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                // The first lambda builds the request and the second attaches it to the view. Both
                // are handed to the base controller's addDisposableCallable.
                addDisposableCallable(
                        () -> loadAnghamiLogo(holder),
                        glideRequest -> subscribeAnghamiLogo(holder, glideRequest));
                break;

            case STARZPLAY_CONTENT_SERVICE:
            // Both variants share one title and one logo.
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_starzplay);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadStarzplayLogo(holder),
                        glideRequest -> subscribeStarzplayLogo(holder, glideRequest));
                break;

            case OSN_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_osn);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadOsnLogo(holder),
                        glideRequest -> subscribeOsnLogo(holder, glideRequest));
                break;

            case UFC_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_ufc);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadUfcLogo(holder),
                        glideRequest -> subscribeUfcLogo(holder, glideRequest));
                break;

            case DISCOVERY_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_discovery_plus);
                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadDiscoveryLogo(holder),
                        glideRequest -> subscribeDiscoveryLogo(holder, glideRequest));
                break;
            case BLUTV_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_blu_tv);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadBlutvLogo(holder),
                        glideRequest -> subscribeBlutvLogo(holder, glideRequest));
                break;
            case STC_CONTENT_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_stc);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadStcLogo(holder),
                        glideRequest -> subscribeStcLogo(holder, glideRequest));
                break;
            case CRICKET_SERVICE:
                holder.binding.titleLabel.setText(R.string.scr_3107_d_lbl_cricket);

                ViewUtils.show(holder.binding.group);
                ViewUtils.hide(holder.binding.notSureLabel);

                bindPromotionText(holder, contentService);
                addDisposableCallable(
                        () -> loadCricketLogo(holder),
                        glideRequest -> subscribeCricketLogo(holder, glideRequest));
                break;
        }
    }

    /**
     * Uses the listener passed in at bind time. addRxClick on the row's container sends each click
     * to notifyItemChosen.
     */
    private void bindItemClick(Holder holder, PlanChooseListener contentServiceSelectionListener) {
        addRxClick(holder.binding.container,
                view -> notifyItemChosen(contentServiceSelectionListener, view));
    }

    /**
     * A duration of -1 shows only the "included" string. Otherwise the label is built from
     * billing-cycle counts. For example, if the extended validity converts to 3, the label starts
     * "3 + ", months becomes subtractIfGreater of the duration's count and 3, and then come the
     * plural month string, a space, and the lowercased "included" string.
     */
    private void bindPromotionText(Holder holder, PlanDetails contentService) {
        if (contentService.getPromotionDuration() == -1) {
            holder.binding.periodLabel.setText(R.string.general_included);
        } else {
            StringBuilder label = new StringBuilder();
            int months = PromotionPlanUtils.toBillingCycles(contentService.getPromotionDuration());
            // With an extended validity, the label starts with the extended period.
            if (contentService.getExtendedValidity() > 0) {
                int freePlanMonths = PromotionPlanUtils.toBillingCycles(contentService.getExtendedValidity());
                label.append(freePlanMonths).append(" + ");

                months = PromotionPlanUtils.subtractIfGreater(months, freePlanMonths);
            }
            // months is passed twice: as the plural quantity, which picks the singular or plural
            // form, and as the format argument that prints the number.
            label.append(context.getResources().getQuantityString(R.plurals.general_plural_month, months, months))
                    .append(" ").append(context.getString(R.string.general_included).toLowerCase());

            holder.binding.periodLabel.setText(label);
        }
    }

    /**
     * There are four outcomes. A null service with selectedId 0 checks the "not sure" row and
     * bolds its label. A null service with any other id unchecks it and restores the regular
     * style. A service whose id equals selectedId, say both 5, is checked and its filter removed.
     * A service with another id, say 7 against 5, is unchecked and greyed.
     */
    private void bindSelection(Holder holder, int selectedId, @Nullable PlanDetails contentService) {

        if (contentService == null && selectedId == 0) {
            holder.binding.radioButton.setChecked(true);
            Paris.style(holder.binding.notSureLabel).apply(R.style.tajawal_bold_16sp_foreground_1);
        } else if (contentService != null) {
            if (contentService.getId() == selectedId) {
                holder.binding.radioButton.setChecked(true);
                // The filter has to be removed here because a recycled holder may still carry the
                // grey filter from a row bound earlier.
                holder.binding.image.setColorFilter(null);
            } else {
                desaturateSelection(holder);
                holder.binding.radioButton.setChecked(false);
            }
        } else {
            holder.binding.radioButton.setChecked(false);
            Paris.style(holder.binding.notSureLabel).apply(R.style.tajawal_regular_16sp_foreground_1);
        }
    }
    /**
     * Loader for the first switch case, with the same shape as the loaders above.
     */
    private static GlideRequestBuilder loadAnghamiLogo(Holder holder) throws Exception {
        return GlideProvider.getGlide(holder.binding.image.getContext())
                .load(ThemeImageResolver.getContentServiceImageUrl("anghami"))
                .transition(GenericTransitionOptions.with(R.anim.fadein))
                .clone();
    }

    /**
     * Same target as the other subscribe methods, writing into the same image view.
     */
    private void subscribeAnghamiLogo(Holder holder, GlideRequestBuilder glideRequest) throws Exception {
        glideRequest
                .into(new CustomViewTarget<ImageView, Drawable>(holder.binding.image) {
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        holder.binding.image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {

                        holder.binding.image.setImageDrawable(resource);
                    }
                });
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);

        // Has to come before bindContentService, because bindPromotionText reads this context.
        context = holder.binding.titleLabel.getContext();

        // Selection is bound before the content, so the radio state and label style are set even
        // when bindContentService returns early for a null promotion.
        bindSelection(holder, selectedID, promotion);
        bindItemClick(holder, contentServiceSelectionListener);
        bindContentService(holder, promotion);
    }

    /**
     * Holder for the row's view binding. Epoxy calls bindView once with the item view, and every
     * bind method above reads the row's views through binding.
     */
    public static class Holder extends EpoxyHolder {
        EpoxyContentServiceSelectionBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = EpoxyContentServiceSelectionBinding.bind(itemView);
        }
    }
}
