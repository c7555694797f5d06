/*
 * Shows the plan cards of one storefront subcategory and returns the picked card's plan ids to its
 * caller through setResults. newInstance puts the title, category index and source into the
 * arguments. onViewCreated shows the title, then setupViewModel asks StorefrontViewModel to load
 * that subcategory and observes its LiveData. Each value that arrives is handed to showCategory,
 * which builds a new Epoxy controller for the cards. The binding lives only between bindView and
 * unBindView, so every use of it must fall inside that span.
 */
package dalvevik;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.binding.SfPlanViewAllBinding;

import app.payment.ui.BaseBindingFragment;

import app.analytics.FlowState;

import app.analytics.event.AppScreen;

import banner.SignUpMode;

import sa.dalnevan.vm.model.storefront.CardItem;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController;
import sa.dalnevan.vm.ui.storefront.SfPlanViewAllListController.CardItemListener;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ViewUtils;

import java.util.ArrayList;

public class PlanViewAllFragment extends BaseBindingFragment implements CardItemListener {

    private SfPlanViewAllBinding binding;
    /**
     * Replaced on every subcategory emission rather than updated, so it always holds the cards of
     * the latest value.
     */
    private SfPlanViewAllListController controller;
    /**
     * Obtained with the host activity passed to getViewModel, not this fragment.
     */
    private StorefrontViewModel viewModel;
    /**
     * These fields belong to each instance; setupViewModel reads them from the arguments that
     * newInstance sets.
     */
    private SignUpMode source;
    /**
     * Stays 0 when the arguments carry no category_index, because setupViewModel passes the
     * current value as the default.
     */
    private int categoryIndex = 0;

    private Observer<SubCategory> createCategoryObserver() {
        return category -> showCategory(category);
    }

    /**
     * Runs for each emission: it hides the spinner that setupViewModel showed, and it overwrites
     * the argument title with the subcategory's localized name key.
     */
    private void showCategory(SubCategory category) {

        ViewUtils.hide(binding.progressLoading);
        controller = new SfPlanViewAllListController(category.getCards(), this);
        binding.epoxyRecyclerPlanList.setController(controller);
        binding.textTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(),category.getNameKey()));
        // Epoxy shows no cards until a model build is requested on the newly attached controller.
        controller.requestModelBuild();
    }

    @Override
    public void onCardItemSelected(CardItem card) {
        Bundle bundle = new Bundle();
        // The flag is always true, even for a null card or one without plans; the id list and
        // service type keys are added only when the card, its extra details and its plans are all
        // non-null.
        bundle.putBoolean("isPlanCardSelected",true);
        if(card != null){
            if(card.getPlanExtraDetails() != null){
                if(card.getPlanExtraDetails().getPlans() != null){
                    // putIntegerArrayList accepts only an ArrayList, so this cast throws
                    // ClassCastException if getPlansIds returns any other List type.
                    bundle.putIntegerArrayList("storefront_plan_selected_id",(ArrayList<Integer>) card.getPlanExtraDetails().getPlans().getPlansIds());
                    bundle.putBoolean("arg_service_type", card.is5GPlan());

                }
            }
        }
        setResults(bundle);
    }

    /**
     * Learn-more and subcategory callbacks from the list controller are ignored on this screen.
     */
    @Override
    public void onCardItemLearnMore(CardItem card) {

    }

    @Override
    public void onSubCategorySelected(SubCategory category) {

    }

    /**
     * The title, index and source go into the arguments.
     */
    public static PlanViewAllFragment newInstance(SignUpMode optSource,String title, int index) {
        Bundle args = new Bundle();

        PlanViewAllFragment fragment = new PlanViewAllFragment();
        args.putString("title",title);
        args.putInt("category_index",index);
        args.putSerializable("source",optSource);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View bindView() {
        // The binding created here is the one the other methods read; unBindView clears it again.
        binding = SfPlanViewAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected View getProgress() {
        return binding.progressLoading;
    }


    @Override
    protected void unBindView() {
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recorded on every start, so coming back to this fragment marks the view-all screen as
        // current again.
        FlowState.setScreen(AppScreen.STOREFRONT_VIEW_ALL);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same title step runs again in setupHeader, and showCategory later overwrites the
        // title once data arrives.
        if(getArguments().containsKey("title") && getArguments().getString("title")!=null) {
            binding.textTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(),getArguments().getString("title")));
        }
        setupViewModel();
        setupHeader();
        applyStatusBarPadding();
    }

    private void setupViewModel() {
        viewModel = getViewModel(getHostActivity(), StorefrontViewModel.class);
        ViewUtils.show(binding.progressLoading);
        if(getArguments() != null) {
            // The source stays null when no arguments exist; StorefrontViewModel treats null like
            // any source other than SING_UP and reads the customer's number.
            categoryIndex = getArguments().getInt("category_index", categoryIndex);
            source = (SignUpMode) getArguments().getSerializable("source");
        }
        viewModel.loadSubCategory(categoryIndex,source);
        // Observing with the view lifecycle owner ties the observer to the view, not the fragment,
        // so the observer ends when the view is destroyed.
        viewModel.getSubCategoryLiveData().observe(getViewLifecycleOwner(), createCategoryObserver());
    }

    private void setupHeader() {
        if(getArguments() != null && getArguments().containsKey("title") && getArguments().getString("title")!=null) {
            binding.textTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(getContext(),getArguments().getString("title")));
        }
        // The back arrow defers to the host activity's own back handling.
        binding.ivBack.setOnClickListener(this::handleBackClick);
    }

    private void handleBackClick(View view) {
        navigateBack(view);
    }

    private void navigateBack(View view) {
        getHostActivity().onBackPressed();


    }

    private void applyStatusBarPadding() {

        Resources resources = getResources();
        // The height comes from the platform's "status_bar_height" dimen looked up by name;
        // getDimensionPixelSize throws Resources.NotFoundException if that lookup returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        // Top padding only, pushing the content below the status bar.
        binding.getRoot().setPadding(0,statusBarHeight,0,0);

    }
}
