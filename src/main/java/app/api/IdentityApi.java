package app.api;

import java.util.List;

import http.a_2;
import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;
import retrofit2.Response;
import app.idscan.IdImagePair;
import app.signature.VerifyResponse;
import sa.dalnevan.vm.model.paci.Governorates;
import sa.dalnevan.vm.ui.scanner.id.UserData;

public interface IdentityApi {
    @f_2("user_identy/get_governorates_areas")
    rn.o_2<Response<List<Governorates>>> getGovernoratesAreas();

    /**
     * All eight address parts are Strings, and area is sent alongside area_id.
     */
    @e_2
    @o_2("user_identy/submit_address")
    rn.o_2<Response<Void>> submitAddress(
            @c_2("governorate_id") String governorateId,
            @c_2("area_id") String areaId,
            @c_2("area") String area,
            @c_2("block") String block,
            @c_2("street") String street,
            @c_2("building") String building,
            @c_2("floor") String floor,
            @c_2("direction") String direction);

    @e_2
    @o_2("user_identy/ocr_signature")
    rn.o_2<Response<VerifyResponse>> ocrSignature(
            @c_2("signature") String signature);

    /**
     * image_type is an int and image a String, so the caller must encode the image as text.
     */
    @e_2
    @o_2("user_identy/upload_customer_image")
    rn.o_2<Response<VerifyResponse>> uploadCustomerImage(
            @c_2("image_type") int imageType,
            @c_2("image") String image);

    /**
     * This call and submitOcrImages send one whole object through the annotated parameter instead
     * of separate fields.
     */
    @o_2("user_identy/ocr_data")
    rn.o_2<Response<Void>> submitOcrData(
            @a_2 UserData userData);

    @o_2("user_identy/ocr_images")
    rn.o_2<Response<VerifyResponse>> submitOcrImages(
            @a_2 IdImagePair idImagePair);
}
