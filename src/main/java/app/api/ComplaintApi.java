package app.api;

import java.util.List;

import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import http.t_2;
import retrofit2.Response;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintCategory;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintResponse;

/**
 * Categories come back as a List inside Response.
 */
public interface ComplaintApi {

    /**
     * @param number the number
     */
    @f_2("complaints/categories")
    rn.o_2<Response<List<ComplaintCategory>>> getComplaintCategories(@t_2("number") String number);

    /**
     * Nine String fields. The otp and contact_number are sent with the complaint itself. Returns
     * ComplaintResponse, unlike the Void replies in ComplaintOtpApi.
     */
    @e_2
    @o_2("complaints/submit")
    rn.o_2<Response<ComplaintResponse>> submitComplaint(
            @c_2("number") String number,
            @c_2("summary") String summary,
            @c_2("description") String description,
            @c_2("ticket_category") String ticketCategory,
            @c_2("ticket_subcategory") String ticketSubcategory,
            @c_2("email") String email,
            @c_2("otp") String otp,
            @c_2("contact_number") String contactNumber,
            @c_2("refund_method") String refundMethod);
}
