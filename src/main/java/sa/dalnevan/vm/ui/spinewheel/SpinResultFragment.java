/*
 * Shows the outcome of a wheel spin. The reward passed in the arguments is rendered as a type
 * icon, a two-part styled value label, an optional validity date and a win message. A countdown
 * keeps the play button disabled until the next spin is allowed. Arguments are read in onCreate,
 * and the view model, reward and clicks are wired in onViewCreated. The timer and the delayed
 * progress-hide callback are cancelled when the view is unbound. Both buttons report back to the
 * host only through flag results under "arg_try_again" or "arg_close_dialog".
 */
package sa.dalnevan.vm.ui.spinewheel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.SpinWheelResultBinding;

import app.payment.ui.BaseBindingFragment;

import java.util.Locale;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

public class SpinResultFragment extends BaseBindingFragment {
    private SpinResultViewModel viewModel;
    private SpinWheelResultBinding binding;
    private SpinRewardResponse rewardResponse;
    /**
     * Holds the seconds until the next spin, as read from the arguments. It seeds the timer's
     * length and is also the value shown, decremented once per tick.
     */
    private long remainingSeconds;
    private CountDownTimer countDownTimer;
    /**
     * Bound to the main looper so the delayed hideProgress runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so unBindView can remove the delayed hide before the binding is cleared.
     */
    private Runnable pendingRunnable;

    private void startCountdown() {
        try {
            // Cancels any earlier timer so two timers never decrement remainingSeconds at the same
            // time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The total length is remainingSeconds in milliseconds, ticking every second. For
            // example, 90 seconds gives a 90000 ms timer.
            countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity() == null) {
                        return;
                    }
                    // The label is drawn before the decrement, so with 90 seconds the first tick
                    // reads 00:01:30.
                    getActivity().runOnUiThread(() -> {
                        updateRetryLabel(remainingSeconds);
                        remainingSeconds--;
                    });
                }

                @Override
                public void onFinish() {
                    if (getActivity() == null) {
                        return;
                    }
                    // Re-enables play, which every tick had disabled through updateRetryLabel.
                    getActivity().runOnUiThread(() -> binding.btnPlay.setEnabled(true));
                }
            }.start();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    private void onCloseClicked(View sender) throws Exception {
        // SpinTheWheelActivity reads this key from the fragment result and returns to the home
        // screen.
        setFlagResult("arg_close_dialog");
    }

    private void hideProgress() {
        if (binding != null) {
            ViewUtils.hide(binding.animationView);
        }
    }

    private void onTryAgainClicked(View sender) throws Exception {
        // The host reacts to this flag by opening a new wheel fragment.
        setFlagResult("arg_try_again");
    }

    /**
     * Both values travel in the arguments bundle, under the same keys that onCreate reads back.
     */
    public static SpinResultFragment newInstance(SpinRewardResponse spinRewardResponse, long nextSpinDuration) {
        SpinResultFragment fragment = new SpinResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_data_reward", spinRewardResponse);
        args.putLong("arg_remaining_time", nextSpinDuration);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The four data plan types show the data icon and AIRTIME shows the credit icon. Every other
     * type falls to the voice icon.
     */
    private void showRewardIcon(PlanType planType) {
        switch (planType) {
            case DATA:
            case DATA_CAPPED:
            case DATA_ROAMING:
            case DATA_SOCIAL:
                ViewUtils.show(binding.ivRewardData);
                break;
            case AIRTIME:
                ViewUtils.show(binding.ivRewardCredit);
                break;
            default:
                ViewUtils.show(binding.ivRewardVoice);
                break;
        }
    }

    private void setupClicks() {
        viewModel.addRxClick(binding.ivBack, this::onCloseClicked);
    }

    /**
     * The currency prefix is drawn regular at font_16 and the amount bold at font_34, so the
     * amount is the prominent part.
     */
    private void setAirtimeLabel(TextView textView, String fullText, String clickableText) {
        SpannableTextUtils.appendClickableText(new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(getContext())
                .setFullText(fullText)
                .setFullTextTypeface(R.font.virgin_font_regular)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_light))
                .setClickableText(clickableText)
                .setSeparatorText(" ")
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_34))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_light))
                .build());
    }

    /**
     * A zero delay starts no timer, so the play button keeps the state set by its layout.
     */
    private void startCountdownIfNeeded() {
        if (remainingSeconds == 0) {
            return;
        }
        startCountdown();
    }

    /**
     * Splits the seconds into hours, minutes and seconds. For example, 3725 gives 1, 2 and 5,
     * shown as "01:02:05".
     */
    private void updateRetryLabel(long remainingTime) {
        int hours = (int) remainingTime / 3600;
        int minutes = (int) (remainingTime % 3600) / 60;
        int seconds = (int) remainingTime % 60;

        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        String text = getString(R.string.scr_3290_ab_try_again_in);
        binding.btnPlay.setText(text + " " + time);
        // Disabled on every tick; only the timer's onFinish enables it again.
        binding.btnPlay.setEnabled(false);
    }

    private void setDataLabel(TextView textView, String fullText, String clickableText) {
        SpannableTextUtils.appendClickableText(new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(getContext())
                .setFullText(fullText)
                .setFullTextTypeface(R.font.virgin_font_bold)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_34))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_light))
                .setClickableText(clickableText)
                .setSeparatorText(" ")
                .setClickAbleTextTypeface(R.font.virgin_font_regular)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_light))
                .build());
    }

    /**
     * Shows the loading animation, the icon and the countdown first. The animation is hidden after
     * 5000 ms by the posted runnable.
     */
    private void populateReward() {
        if (rewardResponse == null) {
            return;
        }
        ViewUtils.show(binding.animationView);
        showRewardIcon(rewardResponse.getPromotionDetails().getType());
        startCountdownIfNeeded();
        pendingRunnable = this::hideProgress;
        handler.postDelayed(pendingRunnable, 5000);
        String rewardValue;
        // Airtime values are formatted as a price inside the currency string. Other types go
        // through UsageValueFactory with the unit in short form. Both paths parse the value as a
        // double.
        if (rewardResponse.getPromotionDetails().getType() == PlanType.AIRTIME) {
            rewardValue = getString(R.string.general_currency_formatting, FormattingUtils.formatPrice(Double.parseDouble(rewardResponse.getPromotionDetails().getValue())));
        } else {
            rewardValue = UsageValueFactory.create(Double.parseDouble(rewardResponse.getPromotionDetails().getValue()), rewardResponse.getPromotionDetails().getUnit()).withShortType(getContext());
        }
        // Only the first two space-separated tokens reach the big label. A value with no space
        // leaves lblDataValue unchanged.
        String[] split = rewardValue.split(" ");
        if (split.length > 1) {
            // When the first token is the currency text, the amount is the second token and gets
            // the large style. Otherwise the first token is the number and the second is its unit.
            if (split[0].equals(getString(R.string.general_currency))) {
                setAirtimeLabel(binding.lblDataValue, split[0], split[1]);
            } else {
                setDataLabel(binding.lblDataValue, split[0], split[1]);
            }
        }
        // The validity label is only set when an expiry date exists; otherwise it keeps its layout
        // text.
        if (rewardResponse.getPromotionDetails() != null && rewardResponse.getPromotionDetails().getExpiryDate() != null) {
            binding.lblValidityValue.setText(DateTimeUtils3.formatDateTimeLabel(rewardResponse.getPromotionDetails().getExpiryDate()));
        }

        // The win message embeds the whole formatted value, not the split tokens.
        binding.lblWinText.setText(getString(R.string.scr_3290_ab_you_won_dont_forget_to_try_again, rewardValue));
    }

    private void bindViewModel() {
        // The view model is scoped to this fragment. Its click helper maps the play button to "try
        // again".
        viewModel = getFragmentScopedViewModel(this, SpinResultViewModel.class);
        viewModel.addRxClick(binding.btnPlay, this::onTryAgainClicked);
    }

    @Override
    protected View bindView() {
        binding = SpinWheelResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, rewardResponse stays null so populateReward draws nothing, and
        // remainingSeconds stays 0 so no countdown starts.
        if (getArguments() != null) {
            rewardResponse = getArguments().getParcelable("arg_data_reward");
            remainingSeconds = getArguments().getLong("arg_remaining_time");
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViewModel must run first, because setupClicks registers through viewModel.
        bindViewModel();
        populateReward();
        setupClicks();
    }

    @Override
    protected void unBindView() {
        // Stops the timer and removes the pending hide before the binding is cleared, so neither
        // touches a released view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding = null;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }
}
