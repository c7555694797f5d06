/*
 * Loads the wheel for a number, colours each slice by its category, and either allows a spin or
 * shows a countdown until one is allowed. The rewards live data drives setupWheel. A spin always
 * rotates to the server's suggested slice. When the spin ends, the claim is sent, and its response
 * is handed to the host as a result along with the configured next-spin delay. Errors show an
 * inline retry state once rewards have loaded, and a blocking dialog that closes the flow
 * otherwise. isSpinning is public so the host activity can block back during a spin.
 */
package sa.dalnevan.vm.ui.spinewheel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.binding.FragmentSpinWheelBinding;

import app.payment.ui.BaseBindingFragment;

import app.network.ApiException2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import com.annimon.stream.Stream;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.spinreward.RewardData;
import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.model.spinreward.SpinWheelStatus;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.DialogBuilder;
import sa.dalnevan.vm.util.SpannableStringModel;
import sa.dalnevan.vm.util.SpannableTextUtils;
import sa.dalnevan.vm.util.ViewUtils;
import sa.dalnevan.vm.view.spinewheel.ui.LuckyWheelView;

public class SpinWheelFragment extends BaseBindingFragment {
    private FragmentSpinWheelBinding binding;
    private SpinWheelViewModel viewModel;
    private SpinWheelStatus spinReward;
    private String number;
    /**
     * Defaults to 86400 seconds, which is 24 hours. It is replaced by startCountdownIfNeeded when
     * the status carries a date.
     */
    private long remainingSeconds = 86400;
    private CountDownTimer countDownTimer;
    /**
     * Read by SpinTheWheelActivity.onBackPressed to ignore back while the wheel turns.
     */
    public boolean isSpinning = false;
    /**
     * Becomes true on the first rewards emission. It decides whether an error is shown inline or
     * as a closing dialog.
     */
    private boolean hasLoaded = false;

    private void startCountdown() {
        try {
            countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        // Draws the value first and then decrements it, as in the result screen's
                        // timer.
                        updateCountdown(remainingSeconds);
                        remainingSeconds--;
                    });
                }

                @Override
                public void onFinish() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                                // The view may already be unbound when the timer ends.
                                if (binding == null) {
                                    return;
                                }
                                ViewUtils.hide(binding.startInLabel);
                                binding.luckyWheel.setTouchEnabled(true);
                                binding.btnPlay.setEnabled(true);
                            }
                    );
                }
            }.start();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Scans every reward and returns the index whose id matches the suggested slice id. The last
     * match wins, and 0 is returned when none match. For example, ids 5, 7, 9 with suggestion 7
     * give 1. AtomicInteger serves only as a mutable holder inside the lambda.
     */
    private int getSuggestedSliceIndex() {
        AtomicInteger suggestedIndex = new AtomicInteger();
        Stream.of(spinReward.getRewards()).forEachIndexed((index, rewardData) -> {
            if (rewardData.getId().intValue() == spinReward.getSuggestedSliceId()) {
                suggestedIndex.set(index);
            }
        });
        return suggestedIndex.get();
    }

    private void onSpinRewardLoaded(SpinWheelStatus spinWheelStatus) {
        // Set even for a null status, so any later error uses the inline retry state.
        hasLoaded = true;
        ViewUtils.hide(binding.viewDataNotLoaded);
        if (spinWheelStatus == null) {
            return;
        }
        this.spinReward = spinWheelStatus;
        setupWheel();
    }

    /**
     * The delay comes from the business config, not from the status date.
     */
    private void setResultWithReward(SpinRewardResponse spinRewardResponse) {
        Bundle results = new Bundle();
        results.putParcelable("arg_data_reward", spinRewardResponse);
        results.putLong("arg_remaining_time", getBusinessConfig().getNextSpinTimeDifferenceInSeconds());
        setResults(results);
    }

    private void closeDialog() {
        setFlagResult("arg_close_dialog");
    }

    /**
     * Titles are matched exactly against the category values. Anything else, "Calls" included,
     * gets the call icon and colour. The colours are ARGB ints, and each reward object is changed
     * in place.
     */
    private static void applyRewardStyle(RewardData rewardData) {
        if (rewardData.getTitle().equals(SpinRewardCategory.DATA.getValue())) {
            rewardData.setColor(0xFF22BBBE);
            rewardData.setIcon(R.drawable.ic_spin_data);
        } else if (rewardData.getTitle().equals(SpinRewardCategory.CREDIT.getValue())) {
            rewardData.setIcon(R.drawable.ic_spin_credit);
            rewardData.setColor(0xFFE5B417);
        } else if (rewardData.getTitle().equals(SpinRewardCategory.REWARD.getValue())) {
            rewardData.setIcon(R.drawable.ic_spin_reward);
            rewardData.setColor(0xFFE10A0A);
        } else if (rewardData.getTitle().equals(SpinRewardCategory.JACK_POT.getValue())) {
            rewardData.setIcon(R.drawable.ic_spin_jackpot);
            rewardData.setColor(0xFF87499C);
        } else {
            rewardData.setColor(0xFF33615F);
            rewardData.setIcon(R.drawable.ic_spin_call);
        }
    }


    private void onSpinClicked(View sender) throws Exception {
        // Wired to both the play and try-again buttons, so a retry spins the wheel again.
        spin();
    }

    private void onCloseClicked(View sender) throws Exception {
        setFlagResult("arg_close_dialog");
    }


    public static SpinWheelFragment newInstance(String number) {
        SpinWheelFragment fragment = new SpinWheelFragment();
        Bundle args = new Bundle();
        args.putString("arg.number", number);
        fragment.setArguments(args);
        return fragment;
    }

    private Observer<SpinWheelStatus> createSpinRewardObserver() {
        return this::onSpinRewardLoaded;
    }

    private Observer<SpinRewardResponse> createRewardResponseObserver() {
        return this::setResultWithReward;
    }

    private void registerBackCallback() {
        // Tied to this fragment's lifecycle and enabled from the start. Back then reports a close
        // result, which makes the host finish.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                closeDialog();
            }
        });
    }

    private void decorateRewards() {
        Stream.of(spinReward.getRewards()).forEach(SpinWheelFragment::applyRewardStyle);
    }

    private void startCountdownIfNeeded() {
        // Without a date no timer starts, so a wheel locked by setupWheel stays locked.
        if (spinReward.getDate() == null) {
            return;
        }
        // DateTimeUtils3 works out the seconds from now, the status date and the configured
        // next-spin offset.
        remainingSeconds = DateTimeUtils3.secondsBetweenWithOffset(DateTime.now(), spinReward.getDate(), getBusinessConfig().getNextSpinTimeDifferenceInSeconds());
        startCountdown();
    }

    /**
     * The label is built as non-clickable and not underlined. The prefix is semi-bold and the time
     * bold, in different colours.
     */
    private void setCountdownLabel(TextView textView, String fullText, String clickableText) {
        SpannableTextUtils.appendClickableText(new SpannableStringModel.Builder()
                .setTextView(textView)
                .setContext(getContext())
                .setFullText(fullText)
                .setFullTextTypeface(R.font.virgin_font_semi_bold)
                .setFullTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setFullTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_interactive_primary))
                .setClickableText(clickableText)
                .setClickAbleTextTypeface(R.font.virgin_font_bold)
                .setClickableTextFontSize(getResources().getDimensionPixelSize(R.dimen.font_16))
                .setClickableTextFontColor(ContextCompat.getColor(getContext(), R.color.color_text_secondary))
                .setUnderLine(false)
                .setClickAble(false)
                .setSeparatorText(" ")
                .build());
    }

    @Override
    protected Observer<ApiException2> observerError() {
        return this::showErrorDialog;
    }

    private void showErrorDialog(ApiException2 apiException) {
        // Inline error state: it shows try again, hides play and the status text, and re-enables
        // touch so the user can spin again.
        if (hasLoaded) {
            ViewUtils.hide(binding.viewDataNotLoaded);
            ViewUtils.hide(binding.progressLayout.progress);
            ViewUtils.show(binding.btnTryAgain);
            ViewUtils.show(binding.errorGroup);
            ViewUtils.hide(binding.wheelSpinStatus);
            ViewUtils.hide(binding.btnPlay);
            binding.luckyWheel.setTouchEnabled(true);
            binding.btnTryAgain.setEnabled(true);

        } else {
            // Before any data has loaded, the dialog cannot be cancelled, and its only action
            // closes the flow.
            DialogBuilder.create()
                    .setCancelable(false)
                    .setTitle(getString(R.string.popup_21_1_title))
                    .setMessage(apiException.getError())
                    .setPositiveText(getString(R.string.popup_cancel_booking_on_back_action_confirm))
                    .setPositiveAction(this::closeDialog)
                    .build().show(getChildFragmentManager());
        }
    }

    private void setupWheel() {
        decorateRewards();
        // When the server disallows a spin, touch and play are disabled, and the countdown runs if
        // a date is known.
        if (!spinReward.isCanSpin()) {
            binding.luckyWheel.setTouchEnabled(false);
            binding.btnPlay.setEnabled(false);
            startCountdownIfNeeded();
        }
        // The landing slice is fixed to the suggested index before the data is set.
        binding.luckyWheel.setPredeterminedNumber(getSuggestedSliceIndex());
        binding.luckyWheel.setData(spinReward.getRewards());
        binding.luckyWheel.setRound(20);
        // The same handler serves play and try again.
        viewModel.addRxClick(this::onSpinClicked, binding.btnPlay, binding.btnTryAgain);
        binding.luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.OnRoundListener() {
            @Override
            public void onSpinStart() {
                // Set before the binding check so the host still sees the spin even if the view is
                // gone.
                isSpinning = true;
                if (binding == null) {
                    return;
                }
                ViewUtils.hide(binding.back);
                // Only the button currently in use is disabled: try again when it is visible,
                // otherwise play.
                if (ViewUtils.isVisible(binding.btnTryAgain)) {
                    binding.btnTryAgain.setEnabled(false);
                } else {
                    binding.btnPlay.setEnabled(false);
                }
                binding.wheelSpinStatus.setAllCaps(false);
                binding.wheelSpinStatus.setText(getString(R.string.scr_3290_ad_wheel_is_spinning));
                ViewUtils.show(binding.wheelSpinStatus);
                ViewUtils.hide(binding.errorGroup);
            }

            @Override
            public void onSpinEnd(int index) {
                isSpinning = false;
                if (binding == null) {
                    return;
                }
                ViewUtils.show(binding.back);
                // The wheel stays untouchable after one spin; only the claim response moves the
                // flow on.
                binding.luckyWheel.setTouchEnabled(false);
                binding.wheelSpinStatus.setAllCaps(true);
                binding.wheelSpinStatus.setText(getString(R.string.scr_3290_aa_get_daily_rewards));
                // The claim sends the suggested slice id, the same slice spin rotated the wheel
                // to.
                viewModel.claimReward(number,String.valueOf(spinReward.getSuggestedSliceId()));
            }
        });
        viewModel.addRxClick(binding.back, this::onCloseClicked);
    }

    private void updateCountdown(long remainingTime) {
        if (binding == null) {
            return;
        }
        // For example, the default 86400 formats as "24:00:00".
        int hours = (int) remainingTime / 3600;
        int minutes = (int) (remainingTime % 3600) / 60;
        int seconds = (int) remainingTime % 60;

        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        setCountdownLabel(binding.startInLabel, getString(R.string.scr_3290_ab_daily_rewards_in), time);
        ViewUtils.show(binding.startInLabel);
    }

    private void bindViewModel() {
        viewModel = getFragmentScopedViewModel(this, SpinWheelViewModel.class);
        ViewUtils.show(binding.viewDataNotLoaded);
        // The load request is issued before the observers are attached in the lines below.
        viewModel.loadRewards(number);
        viewModel.getRewardsLiveData().observe(getViewLifecycleOwner(), createSpinRewardObserver());
        viewModel.getSimpleProgressLoading().observe(getViewLifecycleOwner(), observerLoadingState());
        viewModel.getRewardResponseLiveData().observe(getViewLifecycleOwner(), createRewardResponseObserver());
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), observerError());
    }

    private void spin() {
        int suggestedIndex = getSuggestedSliceIndex();
        // Spinning always targets the suggested slice, never a random one.
        binding.luckyWheel.rotateTo(suggestedIndex);
    }

    @Override
    protected View bindView() {
        binding = FragmentSpinWheelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public View getProgress() {
        return binding.progressLayout.progress;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null when there are no arguments, and passed on as-is to the load and claim
            // requests.
            number = getArguments().getString("arg.number");
        }
        // Registered in onCreate, so it is active before the view exists.
        registerBackCallback();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only here. Between unBindView and onDestroy, its callbacks rely
        // on their binding null checks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViewModel();
    }


    @Override
    protected void unBindView() {
        binding = null;
    }
}
