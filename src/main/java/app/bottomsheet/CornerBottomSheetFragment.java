/*
 * Shows a bottom sheet dialog built from BottomSheetScanInfoBinding, styled by the
 * CornerBottomSheetDialog theme over a transparent window background, with a close button that
 * dismisses it. The binding lives between bindView and unBindView, and the view model and click
 * handling are set up once the view exists.
 */
package app.bottomsheet;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BottomSheetScanInfoBinding;

import app.payment.ui.BaseBottomSheetFragment;

import sa.friendimobile.vm.R;

public class CornerBottomSheetFragment extends BaseBottomSheetFragment {

    BottomSheetScanInfoBinding binding;
    CornerBottomSheetViewModel viewModel;

    private void setupListeners() {
        // Needs viewModel to exist already, because the click is registered through it.
        viewModel.addRxClick(binding.btnClose, view -> dismiss());
    }

    private void setupViewModel() {
        viewModel = createViewModel(this, CornerBottomSheetViewModel.class);
    }

    public static CornerBottomSheetFragment newInstance() {
        return new CornerBottomSheetFragment();
    }

    @Override
    protected View bindView() {
        binding = BottomSheetScanInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.CornerBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the dialog window's own background so only the inflated layout draws; this is
        // done before the superclass builds the view.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupListeners, which calls addRxClick on viewModel and would fail while
        // it is null.
        setupViewModel();
        setupListeners();
    }

    @Override
    protected void unBindView() {
        // Releases the binding so the views are not held after teardown; binding is null from here
        // on.
        binding = null;
    }
}
