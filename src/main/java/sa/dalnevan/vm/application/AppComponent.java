/*
 * Wires the app's object graph as a tree of nested components. The tree runs from an
 * application-wide AppComponentImpl, through an activity-retained component and one component per
 * activity, down to fragment and ViewModel components that builders create on demand. Each child
 * keeps references to its parents, so shared bindings such as the lazily built Retrofit client are
 * always reached through appComponentImpl. Each SwitchingProvider picks a construction branch by
 * an integer id. Most repositories are obtained from a factory, given the shared Retrofit through
 * RetrofitSetter, and, for the app-level ones, wrapped by a provider method that also takes
 * referenceAdapters.
 */
package sa.dalnevan.vm.application;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import app.account.state.FeatureFlags;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.data.base.RetrofitSetter;

import app.controller.ControllerFactory;

import java.util.Map;
import java.util.Set;

import app.view.BaseView;

import app.network.ApiClientKt;
import app.network.BaseUrlKt;
import app.network.OkHttpBuilderKt;
import app.network.RetrofitFactory;

import flags.AlwaysEnabledFlag;
import flags.AlwaysEnabledToggle;

import app.repository.BalanceRepository3;
import app.repository.BalanceRepositoryImpl;
import repository.BalanceRepositoryImplFactory;
import app.repository.MapperProviderE;
import app.repository.ConfigRepository2;
import app.repository.ProviderFactory;
import app.repository.DataPoolApi;
import app.repository.MapperProviderF;
import app.repository.DataPoolRepositoryImpl;
import app.repository.ServiceFactory;
import app.repository.DocumentRepository;
import app.repository.DocumentRepositoryFactory;
import app.repository.LoginRepository2;
import repository.LoginRepositoryFactory;
import app.repository.NavigationThemeRepository;
import app.repository.ApiFactory;
import app.repository.OfferActionRepository;
import app.repository.SecondaryFactory;
import app.repository.OffersService;
import app.repository.Mapper2Provider;
import app.repository.OnBoardingRepository;
import app.repository.SecondaryFactoryF;
import app.repository.OrderHistoryRepository;
import app.repository.PlanRepository;
import app.repository.PlanRepository2;
import app.repository.PaymentProvider;
import app.repository.Mapper3Provider;
import app.repository.ProductRepository2;
import app.repository.ServiceProvider;
import flags.QuickTopUpViewModel;
import app.repository.QuickTopUpService;
import app.repository.QuickTopUpServiceImpl;
import app.repository.ExtrasFactory;
import app.repository.Mapper4Provider;
import app.repository.RechargeRepository;
import app.repository.ReferenceAdapters;
import app.repository.StorefrontApi;
import repository.StorefrontApiProvider;
import app.repository.StorefrontRepository;
import app.repository.TertiaryFactory;

import retrofit2.Retrofit;

import sa.dalnevan.vm.activity.AppUpdateActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVListControllerInjector;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVListEpoxyController;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.EVMainActivity;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityFragment;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityFragment2;
import sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityViewModel;
import sa.dalnevan.vm.ui.plan.changeplan.controller.ManageYourPlanController;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanBaseFragment;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanConfirmFragment;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanFragment;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanFragment2;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanFragment3;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ChangePlanInjector;
import sa.dalnevan.vm.ui.plan.changeplan.ui.ManageYourPlanActivity;
import sa.dalnevan.vm.ui.quickTopup.PaymentSummaryFragment;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpActivity;
import sa.dalnevan.vm.ui.quickTopup.QuickTopUpFragment;
import sa.dalnevan.vm.ui.splash.Flags;
import sa.dalnevan.vm.ui.splash.SplashActivity;
import sa.dalnevan.vm.ui.splash.SplashViewModel;

/**
 * The only way in is builder(), since Builder's constructor is private.
 */
public final class AppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two modules handed to the root component; build2 fills either one that is still null
   * with a new instance.
   */
  public static final class Builder {
    private ReferenceAdapters applicationModule;
    private RetrofitFactory savedStateModule;

    private Builder() {
    }

    /**
     * Only rejects a null argument; the module is not stored, so the call matters only for
     * chaining.
     */
    @Deprecated
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Creates the root component; Hilt_BaseApplication calls this once through its component
     * supplier.
     */
    public ApplicationHost build2() {
      if (applicationModule == null) {
        this.applicationModule = new ReferenceAdapters();
      }
      if (savedStateModule == null) {
        this.savedStateModule = new RetrofitFactory();
      }
      return new AppComponentImpl(applicationModule, savedStateModule);
    }
  }

  /**
   * Collects the SavedStateHandleHolder that an activity-retained component needs before it can be
   * built.
   */
  private static final class ActivityRetainedComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder componentManager;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder componentManager) {
      this.componentManager = dagger.internal.Preconditions.checkNotNull(componentManager);
      return this;
    }

    @Override
    public ComponentHost build() {
      // Fails if savedStateHandleHolder was never called, so a retained component cannot exist
      // without its holder.
      dagger.internal.Preconditions.checkBuilderRequirement(componentManager, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl, componentManager);
    }
  }

  /**
   * Retained component that outlives configuration changes of an activity and hands out one
   * ActivityRetainedLifecycle per instance.
   */
  private static final class ActivityRetainedComponentImpl
    extends ComponentHost {
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference passed to child builders so that every activity component made here points at
     * this same retained instance.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl =
      this;

    private dagger.internal.Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl,
                                          SavedStateHandleHolder componentManager) {
      this.appComponentImpl = appComponentImpl;
      initialize(componentManager);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder componentManager) {
      // DoubleCheck caches the first result with locking, so getActivityRetainedLifecycle returns
      // the same lifecycle object on every call.
      this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(
        appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedLifecycleProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; each activity gets its own component while sharing this retained
      // one.
      return new ActivityComponentBuilder(appComponentImpl,
        activityRetainedComponentImpl);
    }

    /**
     * Chooses what to build from id; here only id 0, the retained lifecycle, exists.
     */
    private static final class SwitchingProvider<T>
      implements dagger.internal.Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
                        ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default:
            // An id with no case is a wiring error, reported immediately rather than returning
            // null.
            throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the Activity that an activity component needs; build fails if activity was never set.
   */
  private static final class ActivityComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ScreenContracts build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl,
        activity);
    }
  }

  /**
   * Per-activity component that supplies the ViewModel factory plumbing and creates fragment
   * component builders.
   */
  private static final class ActivityComponentImpl
    extends ScreenContracts {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
                                  ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                  Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Maps each ViewModel's class-name key to the Boolean from that flag's provider;
     * LazyClassKeyMap lets lookups use a Class while the map stays keyed by strings. The map is
     * rebuilt on each call, so the flag providers are asked again every time.
     */
    public Map<Class<?>, Boolean> featureFlags() {
      return dagger.internal.LazyClassKeyMap.of(ImmutableMap.of(ActivityKeys.extendValidityViewModel,
        sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.FeatureFlags.isEnabled(), ActivityKeys.planViewModel,
        FeatureFlags.isEnabled(), ActivityKeys.quickTopUpViewModel,
        AlwaysEnabledFlag.provide(), ActivityKeys.quickTopUpViewModel2,
        AlwaysEnabledToggle.provide(), ActivityKeys.splashViewModel,
        Flags.isEnabled()));
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the flag map with a fresh ViewModelComponentBuilder; Hilt's default ViewModel
      // factory uses that builder to create a ViewModel component for each ViewModel it makes.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(featureFlags(), new ViewModelComponentBuilder(
        appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call carrying all three parent references, so each fragment's component
      // reaches the same activity and app graphs.
      return new FragmentComponentBuilder(appComponentImpl,
        activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * This and the next four injection methods have empty bodies, so these activities receive no
     * members from this component.
     */
    @Override
    public void inject(EVMainActivity eVMainActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectActivity(QuickTopUpActivity quickTopUpActivity) {
    }

    @Override
    public void injectManageYourPlanActivity(
      ManageYourPlanActivity manageYourPlanActivity) {
    }

    @Override
    public void onAppUpdateActivity(AppUpdateActivity appUpdateActivity) {
    }

    /**
     * Collects the Fragment that a fragment component needs; build fails if fragment was never
     * set.
     */
    private static final class FragmentComponentBuilder
      implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private Fragment fragment;

      private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
                                       ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                       ActivityComponentImpl activityComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public ChangePlanScreens build() {
        dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl,
          activityComponentImpl, fragment);
      }
    }

    /**
     * A ViewModel component needs both a SavedStateHandle and a ViewModelLifecycle; build checks
     * the handle first, then the lifecycle, and fails on whichever is missing.
     */
    private static final class ViewModelComponentBuilder
      implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private SavedStateHandle handle;

      private dagger.hilt.android.ViewModelLifecycle stateOwner;

      private ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
                                        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.handle = dagger.internal.Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle stateOwner) {
        this.stateOwner = dagger.internal.Preconditions.checkNotNull(stateOwner);
        return this;
      }

      @Override
      public AbstractAppComponent build() {
        dagger.internal.Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
        dagger.internal.Preconditions.checkBuilderRequirement(stateOwner, dagger.hilt.android.ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appComponentImpl,
          activityRetainedComponentImpl, handle, stateOwner);
      }
    }

    /**
     * One instance per ViewModel creation, holding a provider for each of the five ViewModels it
     * can build.
     */
    private static final class ViewModelComponentImpl
      extends AbstractAppComponent {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl = this;

      private dagger.internal.Provider<ExtendValidityViewModel> extendValidityViewModelProvider;

      private dagger.internal.Provider<app.account.state.PlanViewModel> planViewModelProvider;

      private dagger.internal.Provider<QuickTopUpViewModel> quickTopUpViewModelProvider;

      private dagger.internal.Provider<flags.QuickTopUpPaymentViewModel> quickTopUpViewModel2Provider;

      private dagger.internal.Provider<SplashViewModel> splashViewModelProvider;

      private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
                                     ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                     SavedStateHandle handleParam, dagger.hilt.android.ViewModelLifecycle stateOwnerParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;

        initialize(handleParam, stateOwnerParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SavedStateHandle handleParam,
                              final dagger.hilt.android.ViewModelLifecycle stateOwnerParam) {
        // The providers are not wrapped in DoubleCheck, so each get() constructs a new ViewModel;
        // ids 0 to 4 must match the cases in SwitchingProvider.get.
        this.extendValidityViewModelProvider = new SwitchingProvider<>(
          appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.planViewModelProvider = new SwitchingProvider<>(appComponentImpl,
          activityRetainedComponentImpl, viewModelComponentImpl, 1);
        this.quickTopUpViewModelProvider = new SwitchingProvider<>(
          appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
        this.quickTopUpViewModel2Provider =
          new SwitchingProvider<>(appComponentImpl,
            activityRetainedComponentImpl, viewModelComponentImpl, 3);
        this.splashViewModelProvider = new SwitchingProvider<>(appComponentImpl,
          activityRetainedComponentImpl, viewModelComponentImpl, 4);
      }

      /**
       * Each repository method asks its factory for an instance, then passes it through the
       * matching inject method before returning it.
       */
      private ConfigRepository2 configRepository() {
        return injectConfigRepository(ProviderFactory.createProvider());
      }

      private OnBoardingRepository onBoardingRepository() {
        return injectOnBoardingRepository(SecondaryFactoryF.provideOnBoardingRepository());
      }

      private DocumentRepository documentRepository() {
        return injectDocumentRepository(DocumentRepositoryFactory.create());
      }

      /**
       * Each inject method sets the shared Retrofit on the instance; retrofitProvider.get() builds
       * the client on its first call and returns the same one after that.
       */
      private ConfigRepository2 injectConfigRepository(ConfigRepository2 instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private OnBoardingRepository injectOnBoardingRepository(OnBoardingRepository instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private DocumentRepository injectDocumentRepository(DocumentRepository instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private LoginRepository2 injectLoginRepository(LoginRepository2 instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private NavigationThemeRepository injectNavigationThemeRepository(
        NavigationThemeRepository instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private ProductRepository2 injectProductRepository(ProductRepository2 instance) {
        RetrofitSetter.assignRetrofit(instance, appComponentImpl.retrofitProvider.get());
        return instance;
      }

      private LoginRepository2 loginRepository() {
        return injectLoginRepository(LoginRepositoryFactory.newInstance());
      }

      private NavigationThemeRepository navigationThemeRepository() {
        return injectNavigationThemeRepository(ApiFactory.newInstance());
      }

      private ProductRepository2 productRepository() {
        return injectProductRepository(ServiceProvider.create());
      }

      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // No ViewModel here takes assisted arguments, so the assisted map is empty.
        return ImmutableMap.of();
      }

      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are class-name strings paired with providers; the raw cast is needed because each
        // field is typed to its own ViewModel while the map's values are Provider<ViewModel>.
        return dagger.internal.LazyClassKeyMap.of(ImmutableMap.of(ViewModelKeys.extendValidityViewModel, (javax.inject.Provider) extendValidityViewModelProvider,
          ViewModelKeys.planViewModel, (javax.inject.Provider) planViewModelProvider, ViewModelKeys.quickTopUpViewModel, (javax.inject.Provider) quickTopUpViewModelProvider,
          ViewModelKeys.quickTopUpViewModel2, (javax.inject.Provider) quickTopUpViewModel2Provider, ViewModelKeys.splashViewModel, (javax.inject.Provider) splashViewModelProvider));
      }

      /**
       * Each string must equal the fully qualified name of its ViewModel class for lookups by
       * Class to match, so renaming or moving a ViewModel means editing its key here and in
       * ActivityKeys.
       */
      private static final class ViewModelKeys {
        static String planViewModel = "app.account.state.PlanViewModel";

        static String quickTopUpViewModel2 = "flags.QuickTopUpPaymentViewModel";

        static String splashViewModel = "sa.dalnevan.vm.ui.splash.SplashViewModel";

        static String extendValidityViewModel = "sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityViewModel";

        static String quickTopUpViewModel = "flags.QuickTopUpViewModel";
      }

      private static final class SwitchingProvider<T>
        implements dagger.internal.Provider<T> {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int id;

        SwitchingProvider(AppComponentImpl appComponentImpl,
                          ActivityRetainedComponentImpl activityRetainedComponentImpl,
                          ViewModelComponentImpl viewModelComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Each case builds its ViewModel from scratch; for example id 2 pairs the app-level
          // QuickTopUpService with a RechargeRepository created just for this ViewModel.
          switch (id) {
            case 0: // sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityViewModel
              return (T) new ExtendValidityViewModel(
                appComponentImpl.provideConfig(), appComponentImpl.provideApiService(),
                app.repository.LoginRepository.getInstance());

            // All five arguments come from app-level provider methods, each of which builds a new
            // repository chain around the shared Retrofit.
            case 1: // app.account.state.PlanViewModel
              return (T) new app.account.state.PlanViewModel(
                appComponentImpl.provideConfig(), appComponentImpl.provideApiService(),
                appComponentImpl.provideTokenStore(), appComponentImpl.provideLogger(),
                appComponentImpl.provideRetrofitClient());

            case 2: // flags.QuickTopUpViewModel
              return (T) new QuickTopUpViewModel(
                appComponentImpl.provideNetworkRepository(), new RechargeRepository());

            case 3: // flags.QuickTopUpPaymentViewModel
              return (T) new flags.QuickTopUpPaymentViewModel();

            // Six repositories come from this component's own methods and OrderHistoryRepository
            // is created directly; the six inject calls all receive the same cached Retrofit.
            case 4: // sa.dalnevan.vm.ui.splash.SplashViewModel
              return (T) new SplashViewModel(
                viewModelComponentImpl.loginRepository(),
                viewModelComponentImpl.configRepository(),
                viewModelComponentImpl.onBoardingRepository(),
                viewModelComponentImpl.navigationThemeRepository(),
                viewModelComponentImpl.productRepository(),
                viewModelComponentImpl.documentRepository(),
                new OrderHistoryRepository());

            default:
              // An id outside 0 to 4 means initialize and this switch disagree.
              throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Keys for featureFlags; they must name the same five classes as ViewModelKeys so that each
     * flag lines up with a provider.
     */
    private static final class ActivityKeys {
      static String quickTopUpViewModel2 = "flags.QuickTopUpPaymentViewModel";

      static String splashViewModel = "sa.dalnevan.vm.ui.splash.SplashViewModel";

      static String extendValidityViewModel = "sa.dalnevan.vm.ui.dashboard.otherservices.extendvalidity.presentation.ExtendValidityViewModel";

      static String quickTopUpViewModel = "flags.QuickTopUpViewModel";

      static String planViewModel = "app.account.state.PlanViewModel";
    }

    /**
     * Per-fragment component; it hands the change-plan fragments a ControllerFactory and the
     * extend-validity fragment a list controller.
     */
    private static final class FragmentComponentImpl extends ChangePlanScreens {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl = this;

      private dagger.internal.Provider<ControllerFactory> controllerFactoryProvider;

      private FragmentComponentImpl(AppComponentImpl appComponentImpl,
                                    ActivityRetainedComponentImpl activityRetainedComponentImpl,
                                    ActivityComponentImpl activityComponentImpl,
                                    Fragment fragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;

        initialize(fragmentParam);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final Fragment fragmentParam) {
        // SingleCheck caches the first ControllerFactory without locking, so every fragment
        // injected through this component reuses one factory.
        this.controllerFactoryProvider = dagger.internal.SingleCheck.provider(
          new SwitchingProvider<ControllerFactory>(appComponentImpl,
            activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
      }

      @Override
      public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so fragments use the same flag map and ViewModel builder
        // setup as their host activity.
        return activityComponentImpl.getHiltInternalFactoryFactory();
      }

      /**
       * All five change-plan injections route through ChangePlanInjector with the cached factory;
       * the quick top-up fragment, the payment summary sheet and ExtendValidityFragment2 are left
       * untouched.
       */
      @Override
      public void injectChangePlanBaseFragment(
        ChangePlanBaseFragment changePlanBaseFragment) {
        injectChangePlanBaseFragmentImpl(changePlanBaseFragment);
      }

      @Override
      public void injectFragment(QuickTopUpFragment quickTopUpFragment) {
      }

      @Override
      public void injectChangePlanFragment(ChangePlanFragment changePlanFragment) {
        injectChangePlanFragmentImpl(changePlanFragment);
      }

      @Override
      public void inject(
        ExtendValidityFragment extendValidityFragment) {
        injectExtendValidityFragmentImpl(extendValidityFragment);
      }

      @Override
      public void injectChangePlanFragment3(ChangePlanFragment3 changePlanFragment3) {
        injectChangePlanFragment3Impl(changePlanFragment3);
      }

      @Override
      public void injectBottomSheet(
        PaymentSummaryFragment paymentSummaryFragment) {
      }

      @Override
      public void injectChangePlanConfirmFragment(
        ChangePlanConfirmFragment changePlanConfirmFragment) {
        injectChangePlanConfirmFragmentImpl(changePlanConfirmFragment);
      }

      @Override
      public void inject(
        ExtendValidityFragment2 extendValidityFragmentJson) {
      }

      @Override
      public void injectChangePlanFragment2(ChangePlanFragment2 changePlanFragment2) {
        injectChangePlanFragment2Impl(changePlanFragment2);
      }

      private ChangePlanBaseFragment injectChangePlanBaseFragmentImpl(
        ChangePlanBaseFragment instance) {
        ChangePlanInjector.inject(instance, controllerFactoryProvider.get());
        return instance;
      }

      private ChangePlanFragment injectChangePlanFragmentImpl(
        ChangePlanFragment instance) {
        ChangePlanInjector.inject(instance, controllerFactoryProvider.get());
        return instance;
      }

      private ExtendValidityFragment injectExtendValidityFragmentImpl(
        ExtendValidityFragment instance) {
        // A new EVListEpoxyController is created on each injection; it is not cached like the
        // controller factory.
        EVListControllerInjector.injectController(instance, new EVListEpoxyController());
        return instance;
      }

      private ChangePlanFragment3 injectChangePlanFragment3Impl(
        ChangePlanFragment3 instance) {
        ChangePlanInjector.inject(instance, controllerFactoryProvider.get());
        return instance;
      }

      private ChangePlanConfirmFragment injectChangePlanConfirmFragmentImpl(
        ChangePlanConfirmFragment instance) {
        ChangePlanInjector.inject(instance, controllerFactoryProvider.get());
        return instance;
      }

      private ChangePlanFragment2 injectChangePlanFragment2Impl(
        ChangePlanFragment2 instance) {
        ChangePlanInjector.inject(instance, controllerFactoryProvider.get());
        return instance;
      }

      private static final class SwitchingProvider<T>
        implements dagger.internal.Provider<T> {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final FragmentComponentImpl fragmentComponentImpl;

        private final int id;

        SwitchingProvider(AppComponentImpl appComponentImpl,
                          ActivityRetainedComponentImpl activityRetainedComponentImpl,
                          ActivityComponentImpl activityComponentImpl,
                          FragmentComponentImpl fragmentComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
          this.fragmentComponentImpl = fragmentComponentImpl;
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          switch (id) {
            case 0:
              // Each create call wraps the given BaseView in a new ManageYourPlanController.
              return (T) new ControllerFactory() {
                @Override
                public ManageYourPlanController create(BaseView listener) {
                  return new ManageYourPlanController(listener);
                }
              };

            default:
              throw new AssertionError(id);
          }
        }
      }
    }
  }

  /**
   * Root component holding the two modules and the two app-wide cached providers; it also builds
   * the app-level repository chains used by ViewModels.
   */
  private static final class AppComponentImpl extends ApplicationHost {
    private final AppComponentImpl self = this;

    private final ReferenceAdapters referenceAdapters;
    private final RetrofitFactory retrofitFactory;

    private dagger.internal.Provider<okhttp3.OkHttpClient.Builder> httpClientBuilderProvider;

    private dagger.internal.Provider<Retrofit> retrofitProvider;

    private AppComponentImpl(ReferenceAdapters referenceAdaptersParam,
                             RetrofitFactory retrofitFactoryParam) {

      this.referenceAdapters = referenceAdaptersParam;
      this.retrofitFactory = retrofitFactoryParam;
      initialize(referenceAdaptersParam, retrofitFactoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReferenceAdapters referenceAdaptersParam,
                            final RetrofitFactory retrofitFactoryParam) {
      // Both providers are assigned here before any get() can run, because building the Retrofit
      // (id 0) reads httpClientBuilderProvider (id 1). DoubleCheck makes each one a single shared
      // instance.
      this.httpClientBuilderProvider = dagger.internal.DoubleCheck.provider(
        new SwitchingProvider<okhttp3.OkHttpClient.Builder>(self, 1));
      this.retrofitProvider = dagger.internal.DoubleCheck.provider(
        new SwitchingProvider<Retrofit>(self, 0));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves Hilt's default behaviour for fragment contexts in place.
      return ImmutableSet.of();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, each bound to this root component.
      return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * Empty body: the application receives no members from this component.
     */
    @Override
    public void inject(BaseApplication applicationParam) {
    }

    /**
     * This and the following inject methods set the shared Retrofit on a repository; the names do
     * not match the repository types, so go by the parameter type.
     */
    private BalanceRepositoryImpl injectAuthService(BalanceRepositoryImpl instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    private DataPoolRepositoryImpl injectSessionService(
      DataPoolRepositoryImpl instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    private OfferActionRepository injectCacheHelper(
      OfferActionRepository instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    private PlanRepository2 injectNetworkHelper(
      PlanRepository2 instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    private QuickTopUpServiceImpl injectAnalytics(
      QuickTopUpServiceImpl instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    private StorefrontRepository injectLocalStore(StorefrontRepository instance) {
      RetrofitSetter.assignRetrofit(instance, retrofitProvider.get());
      return instance;
    }

    /**
     * Each provider method builds a fresh chain. For example, provideConfig calls
     * PaymentProvider.create$app_prodRelease, passes the result through injectNetworkHelper to set
     * Retrofit, then wraps it with Mapper3Provider.providePlanRepository(referenceAdapters, it) to
     * return a PlanRepository.
     */
    private StorefrontApi provideTokenStore() {
      return StorefrontApiProvider.provide(referenceAdapters, createStorefrontRepository());
    }

    private DataPoolApi provideRetrofitClient() {
      return MapperProviderF.provideDataPoolRepository(referenceAdapters, provideSessionManagerLocal());
    }

    private DataPoolRepositoryImpl provideSessionManagerLocal() {
      return injectSessionService(ServiceFactory.newInstance());
    }

    private QuickTopUpServiceImpl provideAuthInterceptor() {
      return injectAnalytics(ExtrasFactory.provideQuickTopUpService());
    }

    private OffersService provideLogger() {
      return Mapper2Provider.provideOfferActionRepository(referenceAdapters, createLogger());
    }

    private OfferActionRepository createLogger() {
      return injectCacheHelper(SecondaryFactory.provideOfferActionRepository());
    }

    private PlanRepository2 provideDataRepository() {
      return injectNetworkHelper(PaymentProvider.create$app_prodRelease());
    }

    private QuickTopUpService provideNetworkRepository() {
      return Mapper4Provider.provideQuickTopUpService(referenceAdapters, provideAuthInterceptor());
    }

    private BalanceRepository3 provideApiService() {
      return MapperProviderE.provideBalanceRepository(referenceAdapters, createBalanceRepository());
    }

    private BalanceRepositoryImpl createBalanceRepository() {
      return injectAuthService(BalanceRepositoryImplFactory.newInstance());
    }

    private StorefrontRepository createStorefrontRepository() {
      return injectLocalStore(TertiaryFactory.provideStorefrontRepository());
    }

    private PlanRepository provideConfig() {
      return Mapper3Provider.providePlanRepository(referenceAdapters, provideDataRepository());
    }

    /**
     * Root-level switch; id 0 builds Retrofit and id 1 builds the OkHttp client builder, each
     * called once thanks to the DoubleCheck wrappers.
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // Combines the module, the shared OkHttp builder and the module's base URL, so
            // changing the endpoint means changing what getBaseUrl returns for retrofitFactory.
            return (T) ApiClientKt.buildRetrofit(appComponentImpl.retrofitFactory,
              appComponentImpl.httpClientBuilderProvider.get(),
              BaseUrlKt.getBaseUrl(appComponentImpl.retrofitFactory));

          case 1:
            return (T) OkHttpBuilderKt.getOkHttpBuilder(
              appComponentImpl.retrofitFactory);

          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
