/*
 * Shows the launch promos passed in through the intent one at a time, full screen, as either a
 * video with a countdown or an image with localized texts and two action buttons.
 * PromoEventViewModel holds the list and the current index. renderPromo draws whatever event the
 * view model reports as current. The click handlers, the player's end-of-playback callback and the
 * view model's LiveData streams then move the index, refresh the countdown display or show a
 * success overlay. Action buttons resolve a PromoDestination and then advance, call the view
 * model, or route to another screen and finish; the shared PlayerManager instance follows the
 * activity lifecycle.
 */
package sa.dalnevan.vm.ui.promo.launch_promo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.media3.common.Player;

import actions.ActionType;
import app.analytics.FlowState;
import app.binding.ActivityPopUpListBinding;
import app.analytics.event.AppScreen;
import app.network.ApiException2;
import promo.PromoDestination;
import promo.PromoEventViewModel;

import java.text.NumberFormat;
import java.util.ArrayList;

import retrofit2.Response;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity3;
import sa.dalnevan.vm.model.ObjectDataModel;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.navigationrouter.NavigationDetails;
import sa.dalnevan.vm.navigationrouter.NavigationRouter;
import sa.dalnevan.vm.ui.base.AmountFormatter;
import sa.dalnevan.vm.ui.dashboard.home.HomeActivity;
import sa.dalnevan.vm.util.HtmlTextUtils;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.PlanDescriptionHelper;
import sa.dalnevan.vm.util.PlayerManager;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

@SuppressWarnings("all")
public class PopUpListActivity extends BaseActivity3 {

    /**
     * Builds the launch intent without a pack, so pack stays null. renderPromo and
     * handlePopUpAction read pack only for ENABLE_AUTO_RENEWAL promos, so this form suits lists
     * without that action.
     */
    public static Intent createIntent(HomeActivity context, NumberDetails numberDetails, ArrayList<PromoEventUiModel> promoEvents) {
        Intent intent = new Intent(context, PopUpListActivity.class);
        intent.putExtra("arg.number.details", numberDetails);
        intent.putParcelableArrayListExtra("arg.launch.promo", promoEvents);
        return intent;
    }

    /**
     * Same extras plus the pack under arg.launch.promo.pack.code, which onCreate reads into pack
     * for the auto-renewal texts and request.
     */
    public static Intent createIntentWithPack(HomeActivity context, NumberDetails numberDetails, ArrayList<PromoEventUiModel> promoEvents, StandalonePack pack) {
        Intent intent = new Intent(context, PopUpListActivity.class);
        intent.putExtra("arg.number.details", numberDetails);
        intent.putParcelableArrayListExtra("arg.launch.promo", promoEvents);
        intent.putExtra("arg.launch.promo.pack.code", pack);
        return intent;
    }

    @Override
    protected View bindView() {
        // The binding lives from here until unBindView clears it; renderPromo checks it for null
        // because its first call is posted with a delay.
        binding = ActivityPopUpListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
        binding = null;
    }

    private PromoEventViewModel viewModel;
    private ActivityPopUpListBinding binding;
    private NumberDetails numberDetails;
    private StandalonePack pack;

    private ArrayList<PromoEventUiModel> promoEvents;
    /**
     * End-of-playback listener handed to PlayerManager.play; it is created once in onCreate.
     */
    private Player.Listener playerListener = null;
    /**
     * Created during construction on the activity's thread, so the 3-second overlay runnables run
     * on the main thread; onDestroy removes the one held in hideRunnable.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent there are no extras to read, so an error is shown and setup stops
        // here.
        if(getIntent() == null) {
            this.showError(new ApiException2(2111));
            return;
        }

        numberDetails = getIntent().getParcelableExtra("arg.number.details");
        promoEvents = getIntent().getParcelableArrayListExtra("arg.launch.promo");
        pack = getIntent().getParcelableExtra("arg.launch.promo.pack.code");

        // A missing promo list closes the screen before the view model exists, which is why
        // onDestroy checks viewModel for null.
        if(promoEvents == null) {
            finishAfterTransition();
            return;
        }
        // observeViewModel creates viewModel, so it must run before setPromoEvents and
        // bindClickListeners, which both use it.
        observeViewModel();
        viewModel.setPromoEvents(promoEvents);

        bindClickListeners();
        setupStories();

        // setupStories only posts the first render, so this listener is in place before play is
        // first called.
        if (playerListener == null) {
            playerListener = createPlayerListener();
        }

    }

    private void observeViewModel() {
        viewModel = createViewModel(this, PromoEventViewModel.class);
        viewModel.getResultLiveData().observe(this, createLoadObserver());
        viewModel.getSecondsLiveData().observe(this, createTimerObserver());
        viewModel.getObjectDataLiveData().observe(this, createStoryObserver());
    }

    /**
     * Wiring as bound: btnLeft advances, btnRight dismisses the current promo (advance or finish),
     * imgClose and imgDismiss finish, btnDone restarts from the first promo, btnClaim runs the
     * positive action and btnSkip the negative one.
     */
    private void bindClickListeners() {
        viewModel.addRxClick(binding.btnLeft, this::onNextClicked);
        viewModel.addRxClick(binding.btnRight, this::onCloseClicked);
        viewModel.addRxClick(binding.imgClose, this::onBackClicked);
        viewModel.addRxClick(binding.imgDismiss, this::onCancelClicked);
        viewModel.addRxClick(binding.btnDone, this::onPreviousClicked);
        viewModel.addRxClick(binding.btnClaim, this::onSecondaryActionClicked);
        viewModel.addRxClick(binding.imgMuteUnmute,this::onMuteToggled);

        viewModel.addRxClick(binding.btnSkip, this::onPrimaryActionClicked);
    }

    private void onMuteToggled(View view) throws Exception {
        // When the view model's mute flag is still null, it is seeded from isMuted before being
        // flipped. updateBookmarkState then pushes isMuted to the button and the player.
        if (viewModel.mute == null) {
            viewModel.mute = viewModel.isMuted();
        }

        viewModel.mute = !viewModel.mute;
        updateBookmarkState();
    }

    private void onPrimaryActionClicked(View view) throws Exception {
        handlePopUpAction(viewModel.getNegativeAction());
    }

    private void onNextClicked(View view) throws Exception {
        showNextStory();
    }

    private void onCloseClicked(View view) throws Exception {
        dismissPopUp();
    }

    private void onBackClicked(View view) throws Exception {
        finishAfterTransition();
    }

    private void onCancelClicked(View view) throws Exception {
        finishAfterTransition();
    }

    // Goes back to the first promo, or closes when there are none
    private void onPreviousClicked(View view) throws Exception {
        if (viewModel.getPromoCount() == 0) {
            finishAfterTransition();
        } else {
            // The success overlay makes the seek bar and both arrow buttons invisible, so they are
            // shown again before the list restarts at index 0.
            ViewUtils.showAll(binding.seekBar, binding.btnLeft, binding.btnRight);
            viewModel.setCurrentIndex(0);
            updateStoryIndicator(viewModel.getPromoCount());
            renderPromo(viewModel.getCurrentIndex());
        }
    }

    // claim button
    private void onSecondaryActionClicked(View view) throws Exception {
        handlePopUpAction(viewModel.getPositiveAction());
    }


    /**
     * The segmented bar is visible only for more than one story: 3 gives a visible bar with 3
     * segments, while 1 or 0 hides it but still sets the count.
     */
    private void updateStoryIndicator(int totalStories) {
        if (totalStories > 1) {
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.seekBar.setStoriesCount(totalStories);
        } else {
            binding.seekBar.setVisibility(View.GONE);
            binding.seekBar.setStoriesCount(totalStories);
        }
    }

    private void setupStories() {

        // An empty list has nothing to show, so the screen starts finishing.
        if (promoEvents.size() == 0) {
            finishAfterTransition();
        }

        updateStoryIndicator(promoEvents.size());
        // The first render is posted 50 ms later on the main thread rather than run now, so the
        // rest of onCreate, including creating playerListener, completes before renderPromo runs.
        new Handler().postDelayed(this::bindCurrentPromo, 50);
    }

    private void bindCurrentPromo() {
        renderPromo(viewModel.getCurrentIndex());
    }


    /**
     * Content comes from viewModel.getCurrentEvent(); index only selects the active seek bar
     * segment, so callers pass getCurrentIndex() to keep the two in step.
     */
    private void renderPromo(Integer index) {
        // The first call arrives through a delayed post, so the view may already be unbound by
        // then.
        if (binding == null) return;

        PromoEventUiModel item = viewModel.getCurrentEvent();

        // With no current event, for example on an empty list, the screen is left as it is.
        if (item == null) {
            return;
        }

        // VIDEO
        if (item.getMediaType().equalsIgnoreCase("Video")) {
            // Video elements are all shown first; below, the event mapper's timer, mute and cross
            // flags narrow them down.
            ViewUtils.showAll(binding.videoView, binding.imgClose, binding.txtVideoTime, binding.progressBar, binding.imgMuteUnmute);
            binding.scrollView.setBackgroundColor(getResources().getColor(R.color.color_black));
            ViewUtils.hideAll(binding.imgPromo, binding.imgDismiss, binding.groupNormal);

            // Playback starts with the view model's current mute state and with playerListener,
            // whose STATE_ENDED callback advances through dismissPopUp.
            PlayerManager.getInstance().play(binding.videoView, item.getMediaFile().getUrl(), playerListener, this, viewModel.isMuted());

            updateBookmarkState();
            updateProgress();
            // Starts the view model countdown. The seconds LiveData observer calls updateProgress
            // on each value, and dismissPopUp and showNextStory cancel the countdown before moving
            // on.
            viewModel.startCountdown();

            boolean videoTimer = item.getEventMapper().getVideoTimerVisibility();
            ViewUtils.setVisibleOrGoneAll(videoTimer, binding.txtVideoTime, binding.progressBar);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getMuteButtonVisibility(), binding.imgMuteUnmute);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getCrossVisibility(), binding.imgClose);

        }
        // IMAGE
        else {
            // The image path swaps the black video backdrop for the secondary background and shows
            // the normal group with its texts and buttons.
            binding.scrollView.setBackgroundColor(getResources().getColor(R.color.color_background_secondary));
            ViewUtils.showAll(binding.imgPromo, binding.imgDismiss, binding.groupNormal);
            ViewUtils.hideAll(binding.videoView, binding.txtVideoTime, binding.progressBar, binding.imgMuteUnmute, binding.imgClose);

            String detailDesc = "";
            String descWithPlanDetail = "";


            // For the auto-renewal action, the header and both descriptions are format strings
            // filled with the pack's auto-renew discount, formatted by AmountFormatter and
            // followed by '%'. The descriptions also take the pack's plan text as their first
            // argument; this needs pack, which only createIntentWithPack supplies.
            if (item.getEventMapper().getPositiveButtonAction().equalsIgnoreCase(PromoDestination.ENABLE_AUTO_RENEWAL.getValue())) {
                // Every text key is a fixed prefix with the promo code appended, so each promo
                // code needs its own set of strings.
                binding.lblWelcome.setText(String.format(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_welcome_text_" + item.getPromoCode()), new AmountFormatter().formatAmount(pack.getAutoRenewDiscountPercentage()) + "%"));
                binding.lblHint.setText(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_footer_text_" + item.getPromoCode()));

                detailDesc = String.format(LocaleStrings.getStringFromResourcesOrLokalise(this,"general_event_promotion_update_" + item.getPromoCode()), PlanDescriptionHelper.buildPackSpannable(this, pack).build(), new AmountFormatter().formatAmount(pack.getAutoRenewDiscountPercentage()) + "%");
                descWithPlanDetail = String.format(LocaleStrings.getStringFromResourcesOrLokalise(this,"general_event_plan_promotion_update_" + item.getPromoCode()), PlanDescriptionHelper.buildPackSpannable(this, pack).build(), new AmountFormatter().formatAmount(pack.getAutoRenewDiscountPercentage()) + "%");

            } else {
                binding.lblWelcome.setText(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_welcome_text_" + item.getPromoCode()));
                binding.lblHint.setText(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_footer_text_" + item.getPromoCode()));

                detailDesc = LocaleStrings.getStringFromResourcesOrLokalise(this,"general_event_promotion_update_" + item.getPromoCode());
                descWithPlanDetail = LocaleStrings.getStringFromResourcesOrLokalise(this,"general_event_plan_promotion_update_" + item.getPromoCode());
            }

            binding.btnClaim.setText(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_action_positive_" + item.getPromoCode()));
            binding.btnSkip.setText(LocaleStrings.getStringFromResourcesOrLokalise(this, "scr_3803.b_action_negative_" + item.getPromoCode()));

            // Both descriptions are rendered as HTML; the plan variant fills txtClaimed, which the
            // success overlay later shows, and lblPlanDescription.
            HtmlTextUtils.setHtmlText(detailDesc, binding.lblIntroduction);
            HtmlTextUtils.setHtmlText(descWithPlanDetail, binding.txtClaimed);
            HtmlTextUtils.setHtmlText(descWithPlanDetail, binding.lblPlanDescription);

            // Each element's visibility follows its event mapper flag and overrides the showAll
            // above.
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getPositiveButtonVisibility(), binding.btnClaim);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getCrossVisibility(), binding.imgDismiss);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getNegativeButtonVisibility(), binding.btnSkip);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getDescriptionVisibility(), binding.lblIntroduction);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getFooterTitleVisibility(), binding.lblHint);
            ViewUtils.setVisibleOrGoneAll(item.getEventMapper().getHeaderTitleVisibility(), binding.lblWelcome);


            ThemeImageResolver.loadImage(this, item.getMediaFile().getUrl(), binding.imgPromo);
        }

        // The success group is made invisible on every render, so an overlay from a previous claim
        // does not carry over into the next promo.
        ViewUtils.makeInvisible(binding.groupSuccess);

        binding.seekBar.setActiveSegment(index);
    }

    private Player.Listener createPlayerListener() {
        return new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // A finished video is handled like a dismiss: the next promo is shown, or the
                // screen closes.
                if (playbackState == Player.STATE_ENDED) dismissPopUp();
            }
        };
    }


    private void updateProgress() {
        // Both values are seconds scaled by 100. A 30-second duration gives a max of 3000; a
        // getRemainingSeconds value of 12 gives progress 1200 and the label 12, while 5 shows as
        // 05 because of the two-digit minimum. The formatter uses the default locale.
        binding.progressBar.setMax((int) (PlayerManager.getInstance().getDurationSeconds() * 100L));
        long currentSeconds = PlayerManager.getInstance().getRemainingSeconds();
        long pos = currentSeconds;
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMinimumIntegerDigits(2);
        binding.txtVideoTime.setText(formatter.format(pos));
        binding.progressBar.setProgress(((int) pos) * 100);
    }

    private Observer<Response<Void>> createLoadObserver() {
        // Each value posted to the result LiveData shows the success overlay; the response itself
        // is not inspected.
        return response -> {
            showStoryWithTimer(response);
        };
    }

    private void showStoryWithTimer(Response<Void> response) {
        // Animates the switch from the promo controls to the success group. The controls become
        // invisible rather than gone, so the layout keeps its size.
        TransitionManager.beginDelayedTransition(binding.rootLayout);
        ViewUtils.show(binding.txtClaimed);
        ViewUtils.show(binding.groupSuccess);
        ViewUtils.makeInvisibleAll(binding.groupNormal, binding.seekBar, binding.btnLeft, binding.btnRight);

        // After 3 seconds only txtClaimed is hidden and the success group stays. The field keeps
        // the latest runnable so onDestroy can remove it.
        hideRunnable = () -> {
            resetStoryCover();
        };
        handler.postDelayed(hideRunnable, 3000);
    }

    private Observer<? super Long> createTimerObserver() {
        return this::onTimerTick;
    }

    private void onTimerTick(Long second) {
        updateProgress();
    }

    /**
     * Playback is paused and the countdown cancelled before the index changes, so the old video
     * and timer stop. A moveToNext result of -1 closes the screen; otherwise the new current event
     * is drawn.
     */
    private void dismissPopUp() {
        PlayerManager.getInstance().pause();
        viewModel.cancelCountdown();

        int next = viewModel.moveToNext();
        if (next == -1) {
            finishAfterTransition();
        } else {
            renderPromo(viewModel.getCurrentIndex());
        }
    }


    private Observer<? super ObjectDataModel> createStoryObserver() {
        // Each object data value shows the same success overlay as the result observer.
        return objectDataModel -> {
            showStoryAfterDelay(objectDataModel);
        };
    }

    private Runnable hideRunnable = null;

    private void showStoryAfterDelay(ObjectDataModel objectDataModel) {
        TransitionManager.beginDelayedTransition(binding.rootLayout);
        ViewUtils.show(binding.txtClaimed);
        ViewUtils.show(binding.groupSuccess);
        ViewUtils.makeInvisibleAll(binding.groupNormal, binding.seekBar, binding.btnLeft, binding.btnRight);

        hideRunnable = () -> {
            hideStoryCover();
        };
        handler.postDelayed(hideRunnable, 3000);
    }

    /**
     * Hides only the claimed text and leaves the success group visible.
     */
    private void hideStoryCover() {
        ViewUtils.hide(binding.txtClaimed);
    }

    private void resetStoryCover() {
        ViewUtils.hide(binding.txtClaimed);
    }

    /**
     * Like dismissPopUp, this cancels the countdown, but it does not finish at the end. Index
     * bounds are left to advanceIndex.
     */
    private void showNextStory() {
        PlayerManager.getInstance().pause();
        viewModel.cancelCountdown();
        viewModel.moveToNext();
        renderPromo(viewModel.getCurrentIndex());
    }

    /**
     * Despite its name, this syncs mute: the button's selected state and the shared player both
     * take isMuted.
     */
    private void updateBookmarkState() {
        binding.imgMuteUnmute.setSelected(viewModel.isMuted());
        PlayerManager.getInstance().setMuted(viewModel.isMuted());
    }

    @Override
    protected void onPause() {
        // The player is a shared singleton, so it is paused whenever the activity leaves the
        // foreground and resumed in onResume.
        super.onPause();
        PlayerManager.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerManager.getInstance().resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel is null when onCreate returned early. The pending overlay runnable is removed
        // so it cannot touch the cleared binding, and the shared player is released.
        if (viewModel != null) viewModel.cancelCountdown();
        if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
        PlayerManager.getInstance().release();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the launch promo screen as current in FlowState each time the activity starts.
        FlowState.setScreen(AppScreen.LAUNCH_PROMO);
    }

    /**
     * Because super is not called, back does not close the screen; it closes only through the
     * buttons or the end of the list.
     */
    @Override
    public void onBackPressed() {
        // Back press is ignored.
    }

    private void handlePopUpAction(@Nullable String type) {
        // The raw string is the view model's positive or negative action mapped to a
        // PromoDestination; destinations without a case below do nothing.
        PromoDestination action = PromoDestination.ofValue(type);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("arg.popup.type", type);

        switch (action) {
            // SKIP stays on this screen and advances like the dismiss button.
            case SKIP:
                dismissPopUp();
                break;

            case CLAIM:
                PromoEventUiModel currentEvent = viewModel.getCurrentEvent();
                // Nothing happens without a current event or with an empty promo code. Otherwise
                // the view model gets the number and code, and the screen stays open.
                if (currentEvent == null || currentEvent.getPromoCode().isEmpty()) return;
                viewModel.openDashboard(numberDetails.getNumber(), currentEvent.getPromoCode());
                break;

            case SPIN_THE_WHEEL:
                // Routing destinations navigate first and then finish this screen, so it does not
                // remain behind the target.
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.SpinTheWheel));
                finishAfterTransition();
                break;
            case PLAN: {
                // The plan id, pack category, amount, uid, country rate and value passed in the
                // cases below all come from the view model.
                String planId = viewModel.getPlanId();
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.BuyCVMPack,numberDetails, planId));
                finishAfterTransition();
                break;
            }
            case PLANS_LIST: {
                String code = viewModel.getBuyPackCategory();
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.BuyNewPack,numberDetails, code));
                finishAfterTransition();
                break;
            }
            case MESSAGE_CENTER:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.EvtaLia));
                finishAfterTransition();
                break;

            case REDEEM:
            case MGM:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.MGM));
                finishAfterTransition();
                break;
            case REFER_FRIEND:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.ReferFriend));
                finishAfterTransition();
                break;
            case HISTORY:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.UsageHistory));
                finishAfterTransition();
                break;
            case REWARD:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Loyalty, numberDetails));
                finishAfterTransition();
                break;

            case REWARD_HISTORY:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.RewardHistory, numberDetails));
                finishAfterTransition();
                break;
            case OUR_YOUTUBE_CHANNEL:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.OurYoutubeChannel));
                finishAfterTransition();
                break;

            case SERVICES:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Services));
                finishAfterTransition();
                break;

            case LOGIN:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Login));
                finishAfterTransition();
                break;

            case RECHARGE:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Topup, numberDetails, viewModel.getAmount()));
                finishAfterTransition();
                break;
            case PAYMENT_METHOD_MANAGEMENT:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.PaymentMethodManagement, numberDetails, viewModel.getPositiveType()));
                finishAfterTransition();
                break;

            case ADVANCE_CREDIT:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.AdvanceCreditServices));
                finishAfterTransition();
                break;

            case CALL_ME_BACK:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.RenmeLix));
                finishAfterTransition();
                break;

            case INTERNATIONAL_CREDIT_TRANSFER:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.InternationalCreditTransfer));
                finishAfterTransition();
                break;

            case DATA_TRANSFER:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.DataTransfer));
                finishAfterTransition();
                break;

            case FAQ:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.FAQ));
                finishAfterTransition();
                break;


            case SETTINGS:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Settings));
                finishAfterTransition();
                break;
            case CARBON_FOOTPRINT:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Sustainability, numberDetails));
                finishAfterTransition();
                break;

            case STORE_LOCATOR:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.StoreLocator));
                finishAfterTransition();
                break;

            case DASHBOARD:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.Dashboard));
                finishAfterTransition();
                break;

            case MORE:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.More));
                finishAfterTransition();
                break;

            case ADD_ROAMING:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.AddRoaming));
                finishAfterTransition();
                break;

            case CREDIT_TRANSFER:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.CreditTransfer));
                finishAfterTransition();
                break;
            case REDEEM_PROMOTION: {
                String uid = viewModel.getPositiveUid();
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.RedeemPromotion, numberDetails, uid));
                finishAfterTransition();
                break;
            }
            case IN_APP_CHAT:

                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.InAppChat));
                finishAfterTransition();
                break;

            case INTERNATIONAL: {
                // The positive value is narrowed to int for NavigationDetails.
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.International, numberDetails, viewModel.getCountryRate(), (int) viewModel.getPositiveValue()));
                finishAfterTransition();
                break;
            }
            case REWARDS_PROGRAM:
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.RewardsProgram, numberDetails));
                finishAfterTransition();
                break;
            case AUTO_TOP_UP: {
                new NavigationRouter().navigate(this, new NavigationDetails(ActionType.AutoTop, numberDetails, viewModel.getAmount()));
                finishAfterTransition();
                break;
            }
            case ENABLE_AUTO_RENEWAL: {
                // Auto-renewal keeps the screen open and asks the view model to load data for the
                // pack's subscription id, so it needs the pack from createIntentWithPack.
                viewModel.loadPromoData(String.valueOf(pack.getSubscriptionId()), numberDetails.getNumber());
                break;
            }
        }
    }

}
