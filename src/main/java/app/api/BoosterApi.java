package app.api;

import app.model.BoosterInfo;
import java.util.ArrayList;
import retrofit2.Response;
import rn.o_2;
import sa.dalnevan.vm.model.BoosterDetails;

public interface BoosterApi {

    /**
     * Listing and adding share the boosters path. Adding takes a numeric plan_id, listing takes a
     * plan_type string.
     */
    @vq.f_2("boosters")
    o_2<ArrayList<BoosterDetails>> getBoosters(@vq.t_2("number") String number, @vq.t_2("plan_type") String plantype);

    @vq.e_2
    @vq.o_2("boosters")
    o_2<Response<Void>> addBooster(@vq.c_2("number") String number,
                                   @vq.c_2("plan_id") int planId);

    @vq.f_2("boosters/expiry_date")
    o_2<BoosterInfo> getBoosterExpiryDate(@vq.t_2("number") String number);
}
