package app.repository;

import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.type.DataSource;

import app.api.ProductApi;
import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import rn.o_2;

@Deprecated
public class ProductRepository extends CachedRepository {

    private static volatile ProductRepository instance;

    protected ProductRepository() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ProductRepository getInstance() {
        if (instance == null) {
            instance = new ProductRepository();
        }
        return instance;
    }

    public o_2<ProductResponse> getProductResponse() {
        return fromNetwork(
                RetrofitProvider.getRetrofit(true).b(ProductApi.class).getCurrentProductAndSave()
        );
    }

    public o_2<ListProduct> getProductList(String productType) {
        return fromNetwork(RetrofitProvider.getRetrofit(true).b(ProductApi.class).getAvailableProductList(productType));
    }

    /**
     * API and any unlisted source fetch and persist the result. CACHE emits the cached model read
     * with flag true. CACHE_THEN_API reads with flag false and uses the cached copy when it is
     * non-null; otherwise it fetches and persists.
     */
    public o_2<ProductResponse> getProductResponseByType(DataSource dataSource) {
        ProductResponse product;
        switch (dataSource) {
            case API:
                return persistResult(RetrofitProvider.getRetrofit(true).b(ProductApi.class).getCurrentProduct());
            case CACHE:
                return o_2.V((ProductResponse) getCachedModel(new ProductResponse(), true));
            case CACHE_THEN_API:
                product = getCachedModel(new ProductResponse(), false);
                return product != null
                        ? o_2.V(product)
                        : persistResult(RetrofitProvider.getRetrofit(true).b(ProductApi.class).getCurrentProduct());
            default:
                return persistResult(RetrofitProvider.getRetrofit(true).b(ProductApi.class).getCurrentProduct());
        }
    }
}
