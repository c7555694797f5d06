/*
 * Offer screen for an advance. From the Balance in its arguments, it shows the allowance, a
 * description filled with duration and fee, and a Borrow button enabled only when the balance
 * allows an advance. Tapping Borrow asks the activity-scoped BalanceViewModel to reload the
 * balance; the response comes back through that view model's LiveData, not through this fragment.
 */
package app.payment2;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AdvanceCreditOfferBinding;

import app.payment.ui.BaseBindingFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.payment.Balance;

public class AdvanceFragment extends BaseBindingFragment {
    private AdvanceCreditOfferBinding binding;
    private Balance balance;
    private BalanceViewModel viewModel;

    public static AdvanceFragment newInstance(Balance balance){
        AdvanceFragment fragment = new AdvanceFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("arg.balance",balance);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected View bindView() {
        binding= AdvanceCreditOfferBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void unBindView() {
            binding=null;
    }

    @Override
    protected View getProgress() {
        return super.getProgress();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // Set only when arguments exist; populateViews needs it, so create the fragment
            // through newInstance.
            balance =getArguments().getParcelable("arg.balance");
        }
        viewModel =getViewModel(requireActivity(),BalanceViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateViews();
    }

    private void populateViews() {
         binding.lblAmount.setText(String.valueOf(balance.getAdvanceAllowance()));
        // Duration is passed first and fee second, so the format string's placeholders must follow
        // that order.
        binding.lblAmountDescription.setText(String.format(getString (R.string.scr_3120_aa_amount_description),
                balance.getAdvanceDuration(),balance.getAdvanceFee()));
        // A disabled button delivers no clicks, so onAdvanceClick cannot fire when advances are
        // not allowed.
        binding.actionBorrow.setEnabled(balance.isShouldAllowAdvance());
        viewModel.addRxClick(binding.actionBorrow,this::onAdvanceClick);

    }

    private void onAdvanceClick(View view) throws Exception {
        // Uses the number given to the view model through setNumberDetails, which must be called
        // before this tap.
        viewModel.loadBalance();
    }
}
