package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rn.o_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.ListProduct;
import sa.dalnevan.vm.model.ProductResponse;

public interface ProductApi {
    /**
     * The two current-product calls differ only in the fixed save flag. This one returns the bare
     * body, without the status.
     */
    @GET("products/current?save=false")
    o_2<ProductResponse> getCurrentProduct();

    @GET("products/current?save=true")
    o_2<Response<ProductResponse>> getCurrentProductAndSave();

    @GET("products/available")
    o_2<Response<ListProduct>> getAvailableProductList(@Query("productAttribute") String productAttribute);
}
