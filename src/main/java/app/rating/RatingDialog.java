/*
 * Shows a five-star feedback sheet. Tapping a star stores the rating and redraws the stars and
 * centre image, and the rate button maps the rating to a FeedbackChoice string passed to the
 * RatingListener. The sheet is sized to full width on creation, then to 90 percent of display
 * width on resume, and it records the FEEDBACK screen on start. onViewCreated fetches the view
 * model before wiring clicks, because every click binding goes through it.
 */
package app.rating;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.FlowState;
import app.analytics.event.AppScreen;
import app.binding.AppFeedbackSheetBinding;
import app.flow.FeedbackChoice;
import app.payment.ui.BaseDialogFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;

public class RatingDialog extends BaseDialogFragment {

    /**
     * Starts at 4, so pressing rate without touching a star sends POSITIVE.
     */
    private int rating = 4;
    private RatingListener listener;
    private DefaultBaseViewModel viewModel;

    private AppFeedbackSheetBinding binding;

    public static RatingDialog newInstance() {
        return new RatingDialog();
    }

    /**
     * Star k sets rating to k, fills stars 1 through k, empties the rest and shows the matching
     * centre image. For example, the third star gives rating 3, stars 1-3 filled, stars 4-5 empty
     * and image rating_3. An id outside the five stars leaves everything unchanged.
     */
    private void onRatingStarClicked(@NonNull View view) {
        switch (view.getId()) {
            case R.id.iv_start1: {
                rating = 1;
                binding.ivStart1.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart2.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart3.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart4.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart5.setImageResource(R.drawable.ic_unselected_star);
                binding.ivCenterImage.setImageResource(R.drawable.rating_1);
                break;
            }

            case R.id.iv_start2: {
                rating = 2;
                binding.ivStart1.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart2.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart3.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart4.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart5.setImageResource(R.drawable.ic_unselected_star);
                binding.ivCenterImage.setImageResource(R.drawable.rating_2);
                break;
            }

            case R.id.iv_start3: {
                rating = 3;
                binding.ivStart1.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart2.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart3.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart4.setImageResource(R.drawable.ic_unselected_star);
                binding.ivStart5.setImageResource(R.drawable.ic_unselected_star);
                binding.ivCenterImage.setImageResource(R.drawable.rating_3);
                break;
            }

            case R.id.iv_start4: {
                rating = 4;
                binding.ivStart1.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart2.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart3.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart4.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart5.setImageResource(R.drawable.ic_unselected_star);
                binding.ivCenterImage.setImageResource(R.drawable.rating_4);
                break;
            }

            case R.id.iv_start5: {
                rating = 5;
                binding.ivStart1.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart2.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart3.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart4.setImageResource(R.drawable.ic_selected_star);
                binding.ivStart5.setImageResource(R.drawable.ic_selected_star);
                binding.ivCenterImage.setImageResource(R.drawable.rating_5);
                break;
            }
        }
    }

    private void setupListeners() {
        viewModel.addRxClick(this::onRatingStarClicked,
                binding.ivStart1,
                binding.ivStart2,
                binding.ivStart3,
                binding.ivStart4,
                binding.ivStart5);

        // Dismisses first, then reports: ratings 4 and 5 map to POSITIVE, 3 to NEUTRAL, and 1 and
        // 2 to NEGATIVE. setListener must have been called before this button is tapped.
        viewModel.addRxClick(binding.btnRate, v -> {
            dismiss();
            if (rating > 3) {
                listener.onRatingSelected(FeedbackChoice.POSITIVE.toString());
            } else if (rating == 3) {
                listener.onRatingSelected(FeedbackChoice.NEUTRAL.toString());
            } else {
                listener.onRatingSelected(FeedbackChoice.NEGATIVE.toString());
            }
        });

        // Cancel reports DISMISS, which carries no star rating.
        viewModel.addRxClick(binding.btnCancel, v -> {
            dismiss();
            listener.onRatingSelected(FeedbackChoice.DISMISS.toString());
        });
    }

    private void setupViewModel() {
        viewModel = getBaseViewModel();
    }

    @Override
    protected View bindView() {
        // Reuses an existing binding; unBindView clears it, so the next call inflates a fresh
        // layout.
        if (binding == null) {
            binding = AppFeedbackSheetBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    public void setListener(@NonNull RatingListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Width here is match-parent; onResume narrows it once the display size is known.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        if (window != null) {
            if (window.getWindowManager() != null) {
                window.getWindowManager().getDefaultDisplay().getSize(size);

                // For example, a 1080-pixel-wide display gives a 972-pixel dialog, and the int
                // cast truncates any fraction.
                int width = size.x;

                // Dialog spans 90% of the screen width, centered
                window.setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
                super.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the feedback screen as current in FlowState each time the dialog starts, including
        // after returning from the background.
        FlowState.setScreen(AppScreen.FEEDBACK);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupListeners calls viewModel.addRxClick, which needs the view model set
        // first.
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Drops the binding reference when the view is torn down.
        binding = null;
    }


    /**
     * Receives the FeedbackChoice string of the choice made: POSITIVE, NEUTRAL, NEGATIVE or
     * DISMISS.
     */
    public interface RatingListener {
        void onRatingSelected(String rating);
    }
}
