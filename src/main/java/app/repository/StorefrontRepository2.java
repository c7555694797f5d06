/*
 * Lazily created singleton that loads storefront categories and subcategories from StorefrontApi.
 * It chooses the endpoint by SignUpMode: FAMILY_ONBOARDING, SING_UP, or any other mode, which
 * sends the msisdn. getStorefront also takes a DataSource that chooses between cache and network,
 * while getSubCategory always uses the network.
 */
package app.repository;

import androidx.annotation.NonNull;

import banner.SignUpMode;

import sa.dalnevan.vm.model.storefront.StorefrontModel;
import sa.dalnevan.vm.model.storefront.SubCategory;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.util.ListUtils;

import app.api.StorefrontApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

@Deprecated

public class StorefrontRepository2 extends CachedRepository {

  private static volatile StorefrontRepository2 instance;

  protected StorefrontRepository2() {
  }

  public static StorefrontRepository2 getInstance() {
    if (instance == null) {
      instance = new StorefrontRepository2();
    }
    return instance;
  }

  /**
   * gets all main-offer categories.
   *
   * @param signUpMode SignUpMode
   * @param msisdn     MSISDN
   * @param source     Data source
   * @return main-offer categories
   */

  public Observable<StorefrontModel> getStorefront(SignUpMode signUpMode, String msisdn,
                                            @NonNull DataSource source) {
    switch (source) {
      case CACHE:
        // CACHE returns the cached model as is, even if its main category list is empty;
        // Observable.just rejects null.
        return Observable.just(getFromCache(new StorefrontModel()));

      case CACHE_THEN_API:
        StorefrontModel storefrontModel = getFromCache(new StorefrontModel());

        // The cache is used only if it exists and its main category list has items. A cached model
        // with zero categories goes to the network instead.
        if (storefrontModel != null && ListUtils.hasItems(storefrontModel.getMainCategoryList())) {
          return Observable.just(storefrontModel);
        } else {
          // This branch takes StorefrontApi from getCachedService, while the API branch below
          // creates it per call from RetrofitProvider.getRetrofit(true).
          return fromNetwork(signUpMode == SignUpMode.FAMILY_ONBOARDING
              ? getCachedService(StorefrontApi.class).getCategories() :
              signUpMode == SignUpMode.SING_UP
                  ? getCachedService(StorefrontApi.class)
                  .getAllCategories()
                  : getCachedService(StorefrontApi.class)
                  .getCategoriesForNumber(msisdn));
        }

      case
          API:
      default:
        // FAMILY_ONBOARDING calls getCategories and SING_UP calls getAllCategories. Any other
        // mode, including null, calls getCategoriesForNumber with msisdn.
        if (signUpMode == SignUpMode.FAMILY_ONBOARDING) {
          return fromNetwork(RetrofitProvider.getRetrofit(true)
              .create(StorefrontApi.class).getCategories());
        } else {
          return fromNetwork(signUpMode == SignUpMode.SING_UP
              ? RetrofitProvider.getRetrofit(true)
              .create(StorefrontApi.class).getAllCategories()
              : RetrofitProvider.getRetrofit(true)
              .create(StorefrontApi.class).getCategoriesForNumber(msisdn));
        }
    }
  }

  /**
   * gets the NewPlanSubCategory by categories
   *
   * @param signUpMode   SignUpMode
   * @param msisdn       MSISDN
   * @param categoryId sub-Categories id
   * @return sub categories under main category
   */
  public Observable<SubCategory> getSubCategory(SignUpMode signUpMode, String msisdn,
                                         int categoryId) {
    // categoryId is turned into a String with String.valueOf, so 42 becomes "42". Only the path
    // that is neither onboarding nor sign-up also sends msisdn.
    if (signUpMode == SignUpMode.FAMILY_ONBOARDING) {
      return fromNetwork(RetrofitProvider.getRetrofit(true)
          .create(StorefrontApi.class).getSubCategoriesByProcess(String.valueOf(categoryId)));
    } else {
      return fromNetwork(
          signUpMode == SignUpMode.SING_UP
              ? RetrofitProvider.getRetrofit(true)
              .create(StorefrontApi.class).getSubCategoriesById(String.valueOf(categoryId))
              : RetrofitProvider.getRetrofit(true)
              .create(StorefrontApi.class).getSubCategoriesForNumber(String.valueOf(categoryId), msisdn)
      );
    }
  }

}
