/*
 * Identity calls: load governorates and areas, submit an address, and send a signature, customer
 * images and ID scan data. Form posts carry strings and numbers, while the OCR data and image pair
 * go as request bodies serialized by the configured converter.
 */
package app.api;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Response;
import app.idscan.IdImagePair;
import app.signature.VerifyResponse;
import sa.dalnevan.vm.model.paci.Governorates;
import sa.dalnevan.vm.ui.scanner.id.UserData;

public interface IdentityApi {
    @GET("user_identy/get_governorates_areas")
    io.reactivex.Observable<Response<List<Governorates>>> getGovernoratesAreas();

    /**
     * Every address part is a string; any null part is left out of the form rather than sent
     * blank.
     */
    @FormUrlEncoded
    @POST("user_identy/submit_address")
    io.reactivex.Observable<Response<Void>> submitAddress(
            @Field("governorate_id") String governorateId,
            @Field("area_id") String areaId,
            @Field("area") String area,
            @Field("block") String block,
            @Field("street") String street,
            @Field("building") String building,
            @Field("floor") String floor,
            @Field("direction") String direction);

    @FormUrlEncoded
    @POST("user_identy/ocr_signature")
    io.reactivex.Observable<Response<VerifyResponse>> ocrSignature(
            @Field("signature") String signature);

    /**
     * imageType is an int sent as its decimal text; image is a string, so binary image data has to
     * be text-encoded by the caller first.
     */
    @FormUrlEncoded
    @POST("user_identy/upload_customer_image")
    io.reactivex.Observable<Response<VerifyResponse>> uploadCustomerImage(
            @Field("image_type") int imageType,
            @Field("image") String image);

    /**
     * Not form-encoded: the UserData object becomes the whole request body.
     */
    @POST("user_identy/ocr_data")
    io.reactivex.Observable<Response<Void>> submitOcrData(
            @Body UserData userData);

    @POST("user_identy/ocr_images")
    io.reactivex.Observable<Response<VerifyResponse>> submitOcrImages(
            @Body IdImagePair idImagePair);
}
