package app.api;

import http.f_2;
import http.t_2;
import data.model.ImageModel;

public interface CitcPlanCardApi {
    /**
     * plan_ids is one String, and ImageModel comes back unwrapped, without Response.
     */
    @f_2("cms/citc_plan_card ")
    rn.o_2<ImageModel> getCitcPlanCard(
            @t_2("plan_ids") String planIds,
            @t_2("type") String type);
}
