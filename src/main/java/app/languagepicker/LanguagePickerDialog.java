/*
 * Shows a bottom sheet in which the user picks the app language from those the business config
 * supports. On view creation the dialog wires a LanguageOptionController, with itself as the
 * controller's LanguageSelectionListener, and then asks the view model to load the languages. The
 * observer preselects the stored in-app language and fills the controller. Taps on an option come
 * back through onLanguageSelected and only change the local selection, while the Done button
 * passes that selection to the listener set by the host. Closing the sheet notifies the optional
 * dismiss listener.
 */
package app.languagepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.LanguagePickerBinding;

import callbacks2.DismissListener;

import app.payment.ui.BaseBottomSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.annimon.stream.Stream;

import java.util.List;

import languageselection.LanguageSelectionListener;

import org.jetbrains.annotations.NotNull;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.languages.Language;
import sa.dalnevan.vm.ui.languagepicker.controller.LanguageOptionController;
import sa.dalnevan.vm.util.PreferenceHelper;

public class LanguagePickerDialog extends BaseBottomSheetFragment implements LanguageSelectionListener {
    private LanguagePickerBinding binding;
    private LanguageOptionController controller;
    private LanguagePickerViewModel viewModel;
    /**
     * Set by the host; it receives the chosen language only when Done is pressed, whereas taps on
     * an option go from the controller to this dialog.
     */
    private LanguageSelectionListener selectionListener;
    /**
     * The current choice: first the stored language, then whatever was tapped last. It is null
     * before the languages load or when the loaded list is empty.
     */
    private Language selectedLanguage;
    private DismissListener dismissListener;

    public static LanguagePickerDialog newInstance() {
        Bundle args = new Bundle();
        LanguagePickerDialog fragment = new LanguagePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View bindView() {
        binding = LanguagePickerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside or pressing back closes the sheet, which runs onDismiss and with it the
        // dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnShowListener(dialogInterface ->
                applyPeekHeight((BottomSheetDialog) dialogInterface)
        );
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null-checked because the host may never call setDismissListener.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private void setupController() {
        controller = new LanguageOptionController(this);
        binding.languageRecycler.setController(controller);
    }

    private void observeViewModel() {
        viewModel = createSheetViewModel(this, LanguagePickerViewModel.class);
        // The observer calls the controller, so setupController has to run before this in
        // onViewCreated.
        viewModel.getLanguagesLiveData().observe(this, createLanguagesObserver());
        viewModel.loadLanguages();
        viewModel.addRxClick(binding.doneButton, this::onConfirmClicked);
    }

    private Observer<List<Language>> createLanguagesObserver() {
        return this::onLanguagesLoaded;
    }

    private static boolean isLanguageCode(String code, Language language) {
        return language.getCode().equals(code);
    }

    private void onLanguagesLoaded(List<Language> languages) {
        // Example: stored "ar" with languages [en, ar] selects ar. Stored "fr" selects en, the
        // first entry, and setupOptions receives "en". With no languages, setupOptions receives
        // the stored code itself.
        String languageCode = PreferenceHelper.
                getStringWithDefault(getContext(), "fmksa_pref_in_app_language", "en");
        // Falls back to the first language; with an empty list nothing is selected.
        this.selectedLanguage = Stream.of(languages)
                .filter(x -> isLanguageCode(languageCode,x))
                .findFirst()
                .orElse(languages.isEmpty() ? null : languages.get(0));
        this.controller.setupOptions(languages,
                selectedLanguage != null ? selectedLanguage.getCode() : languageCode);
    }

    /**
     * Sends whatever is currently selected. Nothing is reported when no listener was set or no
     * language is selected.
     */
    private void onConfirmClicked(View view) throws Exception {
        if (this.selectionListener != null && this.selectedLanguage != null) {
            this.selectionListener.onLanguageSelected(this.selectedLanguage);
        }
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectionListener(LanguageSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onLanguageSelected(Language language) {
        // The controller calls this for a tapped option, and setDefaultLanguage then gets the
        // tapped code so the controller's state follows the selection.
        this.selectedLanguage = language;
        controller.setDefaultLanguage(language.getCode());
    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupController();
        observeViewModel();
    }
}
