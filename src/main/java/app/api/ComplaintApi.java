/*
 * Loads complaint categories for a number and submits a complaint. Both calls wrap replies in
 * Response, so HTTP failures arrive as normal items and the caller must check the status.
 */
package app.api;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintCategory;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintResponse;

public interface ComplaintApi {

    /**
     * @param number the number
     */
    @GET("complaints/categories")
    io.reactivex.Observable<Response<List<ComplaintCategory>>> getComplaintCategories(@Query("number") String number);

    /**
     * Sends all nine values as form fields; Retrofit leaves out any field whose argument is null
     * instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("complaints/submit")
    io.reactivex.Observable<Response<ComplaintResponse>> submitComplaint(
            @Field("number") String number,
            @Field("summary") String summary,
            @Field("description") String description,
            @Field("ticket_category") String ticketCategory,
            @Field("ticket_subcategory") String ticketSubcategory,
            @Field("email") String email,
            @Field("otp") String otp,
            @Field("contact_number") String contactNumber,
            @Field("refund_method") String refundMethod);
}
