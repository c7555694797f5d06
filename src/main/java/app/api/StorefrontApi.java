package app.api;

import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.storefront.StorefrontModel;
import sa.dalnevan.vm.model.storefront.SubCategory;

@Deprecated
public interface StorefrontApi {

    @vq.f_2("/store_front/categories")
    o_2<Response<StorefrontModel>> getAllCategories();

    @vq.f_2("/store_front/sub_categories")
    o_2<Response<SubCategory>> getSubCategoriesById(@vq.t_2("id") String id);

    /**
     * Three methods share this categories path and differ only in the number query and the Family
     * line.
     */
    @vq.f_2("/store_front/categories")
    o_2<Response<StorefrontModel>> getCategoriesForNumber(@vq.t_2("number") String number);

    @vq.f_2("/store_front/sub_categories")
    o_2<Response<SubCategory>> getSubCategoriesForNumber(@vq.t_2("id") String id,
                                                         @vq.t_2("number") String number);

    /**
     * Same path and id as getSubCategoriesById; only the fixed Family process line above sets it
     * apart.
     */
    @vq.k_2("Virgin-Process: Family")
    @vq.f_2("/store_front/sub_categories")
    o_2<Response<SubCategory>> getSubCategoriesByProcess(@vq.t_2("id") String id);

    @vq.k_2("Virgin-Process: Family")
    @vq.f_2("/store_front/categories")
    o_2<Response<StorefrontModel>> getCategories();
}
