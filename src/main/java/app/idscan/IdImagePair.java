/*
 * Gson-mapped pair of ID image strings under the JSON keys front_image and back_image; a new
 * instance holds a null front and an empty back.
 */
package app.idscan;

import com.google.gson.annotations.SerializedName;

public class IdImagePair {
	@SerializedName("front_image")
	private String frontImage;
	@SerializedName("back_image")
	private String backImage = "";

	public String getBackImage() {
		return backImage;
	}

	public String getFrontImage() {
		return frontImage;
	}

	public void setBackImage(String backImage) {
		this.backImage = backImage;
	}

	public void setFrontImage(String frontImage) {
		this.frontImage = frontImage;
	}
}
