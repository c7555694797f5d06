package app.api;

import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.model.packs.StandalonePackCache;
import sa.dalnevan.vm.ui.pack_buy.model.PackSubscribeResponse;
import content.PlanSelection;

public interface PackApi {
    /**
     * is_enable is a primitive boolean, so it is always sent. Returns the same
     * PackSubscribeResponse as subscribePack.
     */
    @e_2
    @o_2("plans/update_auto_renew")
    rn.o_2<Response<PackSubscribeResponse>> updateAutoRenew(
            @c_2("number") String number,
            @c_2("subscription_id") String subscriptionId,
            @c_2("is_enable") boolean isEnable);

    /**
     * Same path as getAvailablePacksBasic, which sends only the first three of these values.
     * pack_type is a primitive int and always sent. The cache model comes back unwrapped.
     */
    @f_2("pack/available")
    rn.o_2<StandalonePackCache> getAvailablePacks(
            @t_2("number") String number,
            @t_2("product_codes") String productCodes,
            @t_2("service_types") String serviceTypes,
            @t_2("pack_type") int packType,
            @t_2("filter") String filter,
            @t_2("sort") String sort);

    @f_2("pack/pack_details")
    rn.o_2<Response<StandalonePack>> getPackDetails(@t_2("number") String number,
                                                    @t_2("pack_id") String packId);

    @e_2
    @o_2("pack/pack_opt_in")
    rn.o_2<Response<Void>> optInPack(
            @c_2("number") String number);

    @f_2("pack/current")
    rn.o_2<StandalonePackCache> getCurrentPack(
            @t_2("number") String number);

    /**
     * service_ids is one String, so the caller must join any list of ids.
     */
    @f_2("pack/evaluate_content_services")
    rn.o_2<Response<PlanSelection>> evaluateGarviTo(
            @t_2("number") String number,
            @t_2("service_ids") String serviceIds,
            @t_2("code") String code);

    @e_2
    @o_2("pack/subscribe")
    rn.o_2<Response<PackSubscribeResponse>> subscribePack(@c_2("number") String number,
                                                          @c_2("pack_code") String packCode,
                                                          @c_2("auto_renew") boolean autoRenew);

    /**
     * Reduced form of getAvailablePacks, with no pack type, filter or sort.
     */
    @f_2("pack/available")
    rn.o_2<StandalonePackCache> getAvailablePacksBasic(
            @t_2("number") String number,
            @t_2("product_codes") String productCodes,
            @t_2("service_types") String serviceTypes);
}
