/*
 * Singleton that loads the customer's current product and product lists from ProductApi through
 * fresh Retrofit services. getProductResponse calls getCurrentProductAndSave through fromNetwork.
 * getProductResponseByType instead uses getCurrentProduct through persistResult on its network
 * paths and can answer from the cache. NumberRepository.changeNumber calls getProductResponse
 * after a number is removed.
 */
package app.repository;

import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.type.DataSource;

import app.api.ProductApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

@Deprecated
public class ProductRepository extends CachedRepository {

    /**
     * Volatile for the double-checked locking in getInstance, so a non-null reference seen outside
     * the lock is fully constructed.
     */
    private static volatile ProductRepository instance;

    protected ProductRepository() {
    }

    public static ProductRepository getInstance() {
        if (instance == null) {
            synchronized (ProductRepository.class) {
                if (instance == null) {
                    instance = new ProductRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same stream as getProductResponse.
     */
    public Observable<ProductResponse> getProducts() {
        return getProductResponse();
    }

    public Observable<ProductResponse> getProductResponse() {
        return fromNetwork(
                RetrofitProvider.getRetrofit(true).create(ProductApi.class).getCurrentProductAndSave()
        );
    }

    public Observable<ListProduct> getProductList(String productType) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).create(ProductApi.class).getAvailableProductList(productType));
    }

    /**
     * CACHE reads with updateViewWhenEmpty true. CACHE_THEN_API reads with it false and goes to
     * the network only when the cache yields null. API and any other source fetch through
     * persistResult.
     */
    public Observable<ProductResponse> getProductResponseByType(DataSource dataSource) {
        ProductResponse product;
        switch (dataSource) {
            case API:
                return persistResult(RetrofitProvider.getRetrofit(true).create(ProductApi.class).getCurrentProduct());
            case CACHE:
                return Observable.just(getFromCacheAllowEmpty(new ProductResponse(), true));
            case CACHE_THEN_API:
                product = getFromCacheAllowEmpty(new ProductResponse(), false);
                return product != null
                        ? Observable.just(product)
                        : persistResult(RetrofitProvider.getRetrofit(true).create(ProductApi.class).getCurrentProduct());
            default:
                return persistResult(RetrofitProvider.getRetrofit(true).create(ProductApi.class).getCurrentProduct());
        }
    }
}
