/*
 * Lists kinds of intro content. Gson maps each JSON string value to a constant through its
 * @SerializedName, and getId exposes a separate numeric id.
 */
package sa.dalnevan.vm.model.intro;

import com.google.gson.annotations.SerializedName;

public enum IntroCategory {
	@SerializedName("0")
	Features(0),

	@SerializedName("1")
	ImageOffer(1),

	@SerializedName("2")
	VideoOffer(2),

	@SerializedName("3")
	AppFeatures(3),

	@SerializedName("4")
	Support(4),

	@SerializedName("5")
	Testimonials(5),

	@SerializedName("6")
	Awards(6),

	@SerializedName("7")
	Promotions(7),

	/**
	 * Gson maps the string "9" to this constant, while getId returns 8.
	 */
	@SerializedName("9")
	BuildYourOwnPlan(8);

	private int id;

	IntroCategory(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
