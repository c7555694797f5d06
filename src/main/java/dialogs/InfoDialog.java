/*
 * Shows a centred dialog described by a parcelable DialogViewModel that newInstance places in the
 * arguments and onCreate reads back. setupView sets the title, the progress bar and the optional
 * advice text, and when a second title exists it starts a five-second timer that swaps it in on
 * the main thread. The close button notifies the optional DismissListener and then dismisses.
 * onResume resizes the window to 90% of the display width, and onDestroyView disposes the pending
 * timer.
 */
package dialogs;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.binding.DialogRequestProgressBinding;

import app.payment.ui.BaseDialogFragment;

import app.rx.android.MainThreads;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import sa.dalnevan.vm.model.DialogViewModel;
import sa.dalnevan.vm.util.LogUtils;

public class InfoDialog extends BaseDialogFragment {
    private DialogRequestProgressBinding binding;
    private DialogViewModel viewModel;
    private DismissListener listener;
    /**
     * Set only when the model has a second title; disposed in onDestroyView so the title swap does
     * not run after the view is gone.
     */
    private Disposable timerSubscription;
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Public no-argument constructor for the framework; newInstance is the way to supply content.
     */
    public  InfoDialog(){}

    public static InfoDialog newInstance(DialogViewModel dialogViewModel) {
        InfoDialog fragment = new InfoDialog();
        Bundle args = new Bundle();
        // The model travels in the arguments, so a re-created dialog shows the same content; the
        // listener is not kept.
        args.putParcelable("arg_initialization", dialogViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = DialogRequestProgressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void closeDialog(){
        dismissAllowingStateLoss();
    }

    @Override
    protected boolean notifyBackKeyClicks() {
        return false;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was made by newInstance; otherwise getArguments() is null.
        viewModel = getArguments().getParcelable("arg_initialization");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Initial full-width layout; onResume replaces it with the 90% width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timerSubscription != null && !timerSubscription.isDisposed()){
            timerSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        // Sizing happens only when both the window and its manager are available.
        if (window != null) {
            WindowManager manager = window.getWindowManager();
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                display.getSize(size);

                // Ninety percent of the display width, truncated: a 1080 px wide display gives 972
                // px.
                int width = (int) (size.x * 0.9);

                window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);

                super.onResume();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setupView();
        setupClickListeners();
    }

    private void setupClickListeners() {
        getBaseViewModel().addRxClick(binding.btnCancel, this::onCloseClicked);
    }

    private void setupView() {

        binding.dialogTitle.setText(viewModel.getTitle());

        if (viewModel.isProgressBar()) {
            binding.progressBar.setVisibility(VISIBLE);
        } else {
            binding.progressBar.setVisibility(GONE);
        }

        // With no advice text the view keeps its layout visibility and text; it is not hidden
        // here.
        if (viewModel.getAdviceText() != null) {
            binding.dialogAdvice.setVisibility(VISIBLE);
            binding.dialogAdvice.setText(viewModel.getAdviceText());
        }

        // After 5 seconds the title is replaced by the second title
        if (viewModel.getSecondTitle() != null) {
            // The completion is delayed on the io scheduler and observed on the main thread, so
            // showSecondTitle touches views on the UI thread; an error is only logged.
            timerSubscription = io.reactivex.Completable.complete()
                                                                     .delay(5, TimeUnit.SECONDS)
                                                                     .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                                     .observeOn(MainThreads.mainThread())
                                                                     .subscribe(this::showSecondTitle, InfoDialog::logError);
        }
    }

    private void onCloseClicked(View view) {
        // The listener is told before dismissal.
        if(listener != null) {
            listener.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    private void showSecondTitle() {
        binding.dialogTitle.setText(viewModel.getSecondTitle());
    }

    private static void logError(Throwable throwable) {
        // Logs only the throwable's message, without a stack trace.
        LogUtils.logVerboseWithTag("!!!", "notifyChange: " + throwable.getMessage());
    }

    @Override
    protected void unBindView() {
        binding = null;
    }
}
