/*
 * Base Epoxy model for a content service card that shows a logo and reports taps. On bind it takes
 * the context from the holder's image view, picks a logo name from the service type and loads the
 * themed image for it, then puts a click listener on the card root. A tap runs between Trace.enter
 * and Trace.exit. It sends the selection listener the service type, the bundle's access type, an
 * active-subscription flag read from that type's bundle slot, and the service itself. The three
 * nullable fields are filled through subclass setters before binding, and context carries the
 * view's context from bind to the logo loader.
 */
package app.plans.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ServiceImageBinding;

import com.airbnb.epoxy.EpoxyHolder;

import app.talnorio.ServiceSelectionListener;

import okhttp.tracing.Trace;

import sa.dalnevan.vm.model.content_service.Service;
import sa.dalnevan.vm.type.GarviToBundle;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.ThemeImageResolver;

@Deprecated
public abstract class BaseContentServiceStreamingModel extends BaseRxController<BaseContentServiceStreamingModel.StreamingHolder> {

    /**
     * Must be set before bind, because bindLogo calls getType on it and a null service throws
     * NullPointerException there. It is read again on each tap.
     */
    @Nullable
    Service service;

    /**
     * Dereferenced only when the card is tapped, so it may stay null through binding, but a tap
     * while it is null throws.
     */
    @Nullable
     ServiceSelectionListener contentServiceItemListener;

    /**
     * Read only on tap, for the access type and for the slot lookup in hasActiveSubscription.
     */
    @Nullable
     GarviToBundle garviToBundle;

    /**
     * Reassigned on every bind from the image view and read by loadLogo; null until the first
     * bind.
     */
    private Context context;

    /**
     * Requires service and garviToBundle to be non-null. Each listed type reads exactly
     * one bundle slot, and a missing slot counts as inactive. Every other type returns false,
     * including the FRIENDI, STC_FM and CRICKET types that bindLogo draws.
     */
    private boolean hasActiveSubscription(){
        switch (service.getType()){
            case ANGHAMI_CONTENT_SERVICE:
                return garviToBundle.getMainContent()!=null && garviToBundle.getMainContent().isActive();
            case STARZPLAY_CONTENT_SERVICE:
                return garviToBundle.getBackupContent()!=null && garviToBundle.getBackupContent().isActive();
            case OSN_CONTENT_SERVICE:
                return garviToBundle.getTrialContent()!=null && garviToBundle.getTrialContent().isActive();
            case UFC_CONTENT_SERVICE:
                return garviToBundle.getPromoContent()!=null && garviToBundle.getPromoContent().isActive();
            case DISCOVERY_CONTENT_SERVICE:
                return garviToBundle.getExtraContent()!=null && garviToBundle.getExtraContent().isActive();
            case BLUTV_CONTENT_SERVICE:
                return garviToBundle.getPremiumContent()!=null && garviToBundle.getPremiumContent().isActive();
            case STC_CONTENT_SERVICE:
                return garviToBundle.getTertiaryContent()!=null && garviToBundle.getTertiaryContent().isActive();
            default:
                return false;
        }
    }

    /**
     * Passes a literal null as the first argument and 0 as the fifth. The active flag is
     * recomputed at tap time, so it reflects the bundle as it stands then rather than at bind.
     */
    private void notifyItemClicked(View view){

        contentServiceItemListener.onServiceSelected(
                null,
                service.getType(),
				garviToBundle.getAccessType(),
                hasActiveSubscription(),
				0,
                service
        );
    }

    /**
     * The URL is built from the name plus a "_buy" suffix: "osn" becomes "osn_buy" before
     * getContentServiceFullImageUrl resolves it. The image is then loaded into imageView with
     * animation, with the gradient card drawable passed as the last argument.
     */
    private void loadLogo(
            Context context,
            String imageName,
            ImageView imageView
    ) {

        ThemeImageResolver.loadImageWithAnimation(
                context,
                ThemeImageResolver.getContentServiceFullImageUrl(
                        imageName+"_buy"
                ),
                imageView,
                sa.friendimobile.vm.R.drawable.image_overlay_gradient_card
        );
    }

    private void bindClickListener(BaseContentServiceStreamingModel.StreamingHolder holder) {

        // Each bind replaces the root's listener with one tied to this model, so a recycled view
        // reports the model that was bound last.
        holder.binding.getRoot().setOnClickListener(
                view -> handleItemClick(this, view)
        );
    }

    private void bindLogo(
            BaseContentServiceStreamingModel.StreamingHolder holder,
            Service service
    ) {

        // STARZPLAY_CONTENT_SERVICE_FRIENDI shares the starzplay image and STC_FM_CONTENT_SERVICE
        // shares the stc image. Any other type loads nothing and leaves the image view as it was.
        switch (service.getType()) {
            case BLUTV_CONTENT_SERVICE:
                    loadLogo(
                            context,
                            "blutv",
                            holder.binding.serviceImage
                    );
                    break;
            case ANGHAMI_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "anghami",
                        holder.binding.serviceImage
                );

                break;
            case STARZPLAY_CONTENT_SERVICE_FRIENDI:
            case STARZPLAY_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "starzplay",
                        holder.binding.serviceImage
                );

                break;
            case OSN_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "osn",
                        holder.binding.serviceImage
                );

                break;
            case UFC_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "ufc",
                        holder.binding.serviceImage
                );

                break;
            case DISCOVERY_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "discovery",
                        holder.binding.serviceImage
                );

                break;


            case STC_FM_CONTENT_SERVICE:
            case STC_CONTENT_SERVICE:
                loadLogo(
                        context,
                        "stc",
                        holder.binding.serviceImage
                );

                break;
            case CRICKET_SERVICE:
                loadLogo(
                        context,
                        "cricket",
                        holder.binding.serviceImage
                );
                break;
            default:
                break;
        }
    }

    // Runs the click handler between the click tracing enter/exit callbacks
    private static void handleItemClick(BaseContentServiceStreamingModel val, View view){
        // Trace.exit runs on both the normal and the throwing path, and the Throwable is rethrown
        // unchanged, so each enter is paired with exactly one exit.
        Trace.enter(view);
        try {

            val.notifyItemClicked(
                view
            );
            Trace.exit();
        } catch (Throwable th) {
            Trace.exit();
            throw th;
        }
    }


    @Override
    public void bind(@NonNull BaseContentServiceStreamingModel.StreamingHolder holder) {
        super.bind(holder);


        // Must come before bindLogo, which reads this field.
        context = holder
                .binding
                .serviceImage
                .getContext();

        bindLogo(holder, service);
        bindClickListener(holder);
    }

    /**
     * Holds a ServiceImageBinding over the item view, created in bindView; bind reads its root and
     * serviceImage.
     */
    public static class StreamingHolder extends EpoxyHolder {

        ServiceImageBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ServiceImageBinding.bind(itemView);
        }
    }
}
