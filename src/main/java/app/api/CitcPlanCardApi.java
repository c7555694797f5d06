/*
 * Fetches a plan card image for the given plan ids and type; the body is returned directly, so a
 * non-2xx reply ends the stream with an error.
 */
package app.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import data.model.ImageModel;

public interface CitcPlanCardApi {
    @GET("cms/citc_plan_card ")
    io.reactivex.Observable<ImageModel> getCitcPlanCard(
            @Query("plan_ids") String planIds,
            @Query("type") String type);
}
