/*
 * Gson model holding the image URL read from the "image_url" JSON field.
 */
package data.model;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
