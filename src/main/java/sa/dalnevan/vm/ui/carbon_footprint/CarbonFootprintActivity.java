/*
 * Hosts the carbon footprint screen. The activity inflates one fragment container and reads the
 * NumberDetails passed in through its intent. On first creation it places a
 * CarbonFootprintFragment built from those details into the container. The back arrow is shown
 * from onStart, the screen title is left empty, and leaving uses the forward transition.
 */
package sa.dalnevan.vm.ui.carbon_footprint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import app.binding.ContainerFragmentBinding;

import carbonfootprint.CarbonFootprintFragment;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.activity.BaseActivity4;
import sa.dalnevan.vm.model.number.NumberDetails;
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel;
import sa.dalnevan.vm.util.TransitionUtils;

public class CarbonFootprintActivity extends BaseActivity4 {

    private DefaultBaseViewModel viewModel;
    private ContainerFragmentBinding binding;
    private NumberDetails numberDetails;

    /**
     * Builds the launch intent. The NumberDetails goes under the same "arg.customer.number" key
     * that onCreate reads back, so the two keys must stay in step.
     */
    public static Intent newIntent(Context context, NumberDetails numberDetails) {
        Intent intent = new Intent(context, CarbonFootprintActivity.class);
        intent.putExtra("arg.customer.number", numberDetails);
        return intent;
    }

    private void prepareContent(){
       showBackArrow();
    }

    private void initViewModel() {
        viewModel = initBaseViewModel();
    }

    @Override
    public String getScreenTitle() {
        // Do not provide title
        return "";
    }

    @Override
    protected View bindView() {
        binding = ContainerFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.getForwardTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        numberDetails = getIntent().getParcelableExtra("arg.customer.number");
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_fragment, CarbonFootprintFragment.newInstance(numberDetails), CarbonFootprintFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the back arrow is shown again each time the screen comes back to
        // the foreground.
        prepareContent();

    }

    @Override
    protected void unBindView() {
        this.binding = null;
    }
}
