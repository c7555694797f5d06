/*
 * Declares product lookups: the current product, read with save=false or save=true, and the
 * available products filtered by an attribute.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.Observable;
import retrofit2.Response;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ProductResponse;

public interface ProductApi {
    /**
     * Returns the body directly, so error statuses surface as stream errors, while
     * getCurrentProductAndSave wraps its result in a Response.
     */
    @GET("products/current?save=false")
    Observable<ProductResponse> getCurrentProduct();

    @GET("products/current?save=true")
    Observable<Response<ProductResponse>> getCurrentProductAndSave();

    @GET("products/available")
    Observable<Response<ListProduct>> getAvailableProductList(@Query("productAttribute") String productAttribute);
}
