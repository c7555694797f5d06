/*
 * Success screen for an advance credit. It shows the advance credit amount from the Balance passed
 * in its arguments, and its Done button closes the hosting activity. BalanceViewModel is scoped to
 * the activity, so it is shared with the activity's other fragments.
 */
package app.payment2;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.AdvanceCreditSuccessBinding;

import app.payment.ui.BaseBindingFragment;

import sa.dalnevan.vm.model.payment.Balance;

public class AdvanceCreditFragment extends BaseBindingFragment {
    private Balance balance;
    private BalanceViewModel viewModel;
    private AdvanceCreditSuccessBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // balance is set only here, and onViewCreated needs it, so create the fragment through
            // newInstance, which stores it under this key.
            balance=getArguments().getParcelable("arg.balance");
        }
        viewModel=getViewModel(requireActivity(),BalanceViewModel.class);
    }

    @Override
    protected View bindView() {
        binding=AdvanceCreditSuccessBinding.inflate(getLayoutInflater());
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

    public static AdvanceCreditFragment newInstance(Balance balance){

        AdvanceCreditFragment fragment = new AdvanceCreditFragment();
        Bundle bundle= new Bundle();
        bundle.putParcelable("arg.balance",balance);
        fragment.setArguments(bundle);
        return fragment;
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
        // The amount is shown as the plain string form of the value, with no formatting.
        binding.lblAmount.setText(String.valueOf(balance.getAdvanceCredit()));
        viewModel.addRxClick(binding.actionDone,this::onCloseClick);


    }

    private void onCloseClick(View view) throws Exception {
        // Closes the whole activity, not just this fragment.
        finishActivity();
    }
}
