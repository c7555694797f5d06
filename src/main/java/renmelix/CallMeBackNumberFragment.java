/*
 * Collects a phone number for a callback request, typed in, chosen from the recently used list, or
 * picked from contacts. The contact picker opens from the input's right button after READ_CONTACTS
 * is granted. The confirm button and the keyboard Done action both validate the number and pass it
 * to the activity-scoped CallMeBackViewModel, which is shared with CallMeBackRequestFragment.
 * History loads when the view is created, and its arrival toggles the recent list. setupViewModel
 * runs before setupView because setupView registers listeners through viewModel.
 */
package renmelix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.RenmeLixBinding;

import app.payment.ui.VirginFragment2;

import widget.OnRightButtonClickListener;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.renmelix.RenmeLixHistory;
import sa.dalnevan.vm.ui.dashboard.otherservices.renmelix.controller.PeldaNorController;
import sa.dalnevan.vm.util.ListUtils;
import sa.dalnevan.vm.util.PermissionRequester;
import sa.dalnevan.vm.util.ValidationUtils2;
import sa.dalnevan.vm.util.ViewUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CallMeBackNumberFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CallMeBackNumberFragment extends VirginFragment2 implements PeldaNorController.Listener, OnRightButtonClickListener {
    /**
     * Lets onActivityResult tell the contact picker result apart from other results.
     */
    private static int REQUEST_CODE_PICK_CONTACT = 199;
    private RenmeLixBinding binding;
    private PeldaNorController peldaNorController;
    private CallMeBackViewModel viewModel;

    /**
     * On invalid input the error is shown, the field is focused and confirm is disabled;
     * onNumberChanged enables it again once the text validates.
     */
    private void requestCallBack() {
        String number = binding.editNumber.getText().toString();
        if (ValidationUtils2.isEmailOrPhone(number)) {
            viewModel.requestCallBack(number);
        } else {
            binding.editNumber.setError(getString(R.string.src_3790_a_number_error));
            binding.editNumber.requestFocus();
            binding.btnConfirm.setEnabled(false);
        }
    }

    public static CallMeBackNumberFragment newInstance() {
        CallMeBackNumberFragment fragment = new CallMeBackNumberFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    /**
     * Reads the Phone.NUMBER column of the first row at the returned URI. It returns null when
     * detached from a context and swallows any exception, such as a missing URI or column,
     * returning null then too; the cursor is closed in finally.
     */
    @Nullable
    private String getPhoneNumberFromIntent(Intent data) {
        if (getContext() == null) {
            return null;
        }
        String phoneNumber = null;
        try {
            Cursor cursor = null;
            Uri uri = data.getData();
            cursor = getContext().getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int phoneNumberColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phoneNumber = cursor.getString(phoneNumberColumn);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumber;
    }

    private void setupView() {
        peldaNorController = new PeldaNorController(this);
        binding.epoxyRecentlyUsed.setController(peldaNorController);
        // Confirm starts enabled even with empty text, and a click then goes through the error
        // path in requestCallBack.
        binding.btnConfirm.setEnabled(true);
        viewModel.addRxClick(binding.btnConfirm, this::onCallClicked);
        binding.editNumber.setListener(this);
        viewModel.addTextWatcherNoFilter(binding.editNumber, this::onNumberChanged);
        // detect the keyboard's Done action
        binding.editNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    requestCallBack();
                    try {
                        InputMethodManager imm = (InputMethodManager) getHolderActivity2().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            if (getHolderActivity2().getCurrentFocus() != null) {
                                imm.hideSoftInputFromWindow(getHolderActivity2().getCurrentFocus().getWindowToken(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setupViewModel() {
        // Activity scope shares the stored number with the success fragment. The observer is tied
        // to the fragment lifecycle, and the loaded history arrives later through historyData.
        viewModel = getViewModel(requireActivity(), CallMeBackViewModel.class);
        viewModel.getHistory().observe(this, historyObserver());
        viewModel.loadHistory();
    }

    private void onCallClicked(View v) throws Exception {
        requestCallBack();
    }

    private void onNumberChanged(CharSequence s) throws Exception {
        binding.btnConfirm.setEnabled(ValidationUtils2.isEmailOrPhone(binding.editNumber.getText().toString()));
    }

    private void onHistoryChanged(RenmeLixHistory history) {
        // An empty history hides both the label and the list, but the items are still handed to
        // the controller.
        boolean hasHistory = ListUtils.isNotEmpty(history.getRenmeLixHistory());
        ViewUtils.setVisibleOrGoneAll(hasHistory,
                binding.lblRecentlyUsed,
                binding.epoxyRecentlyUsed);
        peldaNorController.setItems(history.getRenmeLixHistory());
    }

    private void launchContactPicker() {
        // Picking from the Phone content URI makes the returned row carry the NUMBER column that
        // getPhoneNumberFromIntent reads.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(i, REQUEST_CODE_PICK_CONTACT);
    }

    private Observer<? super RenmeLixHistory> historyObserver() {
        return this::onHistoryChanged;
    }

    @Override
    public void onNumberSelected(String number) {
        binding.editNumber.setText(number);
        // Puts the cursor at the end of the inserted number.
        binding.editNumber.setSelection(binding.editNumber.getText().length());
    }

    @Override
    protected View bindView() {
        binding = RenmeLixBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_CONTACT) {
            String phoneNumber = getPhoneNumberFromIntent(data);
            if (phoneNumber != null) {
                // Only digits and plus signs are kept, so "+1 (555) 010-0199" becomes
                // "+15550100199".
                phoneNumber = phoneNumber.replaceAll("[^0-9+]", "");
                onNumberSelected(phoneNumber);
                binding.editNumber.setText(phoneNumber);
                binding.editNumber.setSelection(binding.editNumber.getText().length());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewModel();
        setupView();
    }

    @Override
    protected void unBindView() {
        // The binding is only valid between bindView and unBindView.
        binding = null;
    }

    @Override
    public void onRightClickedButton() {
        // After the permission is granted, the contact picker opens. A rationale is shown, and
        // denial offers the app settings.
        PermissionRequester.PermissionRequest.PermissionRequestBuilder builder = PermissionRequester.PermissionRequest.builder();
        builder.permission(Manifest.permission.READ_CONTACTS);
        builder.onGranted(this::launchContactPicker);
        builder.openSettingsOnDeny(true);
        builder.showRationale(true);
        builder.titleResId(R.string.popup_permission_title);
        builder.messageResId(R.string.popup_rationale_read_phone_numbers_permission);
        getHolderNavigator().requestPermission(builder.build());
    }
}
