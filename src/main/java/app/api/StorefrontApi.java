/*
 * Reads storefront categories and subcategories, either plain, scoped to a number, or with a fixed
 * process header; the interface is marked deprecated, so compilers warn where it is used.
 */
package app.api;

import retrofit2.Response;
import io.reactivex.Observable;
import sa.dalnevan.vm.model.storefront.StorefrontModel;
import sa.dalnevan.vm.model.storefront.SubCategory;

@Deprecated
public interface StorefrontApi {

    @retrofit2.http.GET("/store_front/categories")
    Observable<Response<StorefrontModel>> getAllCategories();

    @retrofit2.http.GET("/store_front/sub_categories")
    Observable<Response<SubCategory>> getSubCategoriesById(@retrofit2.http.Query("id") String id);

    /**
     * Same path as getAllCategories, with the number added as a query parameter.
     */
    @retrofit2.http.GET("/store_front/categories")
    Observable<Response<StorefrontModel>> getCategoriesForNumber(@retrofit2.http.Query("number") String number);

    @retrofit2.http.GET("/store_front/sub_categories")
    Observable<Response<SubCategory>> getSubCategoriesForNumber(@retrofit2.http.Query("id") String id,
                                                         @retrofit2.http.Query("number") String number);

    @retrofit2.http.Headers("Virgin-Process: Family")
    @retrofit2.http.GET("/store_front/sub_categories")
    Observable<Response<SubCategory>> getSubCategoriesByProcess(@retrofit2.http.Query("id") String id);

    @retrofit2.http.Headers("Virgin-Process: Family")
    @retrofit2.http.GET("/store_front/categories")
    Observable<Response<StorefrontModel>> getCategories();
}
