/*
 * Holds the category and template ID strings that Gson reads from a notification's presentation
 * object.
 */
package sa.dalnevan.vm.model.homenotification;

import com.google.gson.annotations.SerializedName;

public class NotificationPresentation {

	@SerializedName("Category")
	private String category;

	@SerializedName("TemplateID")
	private String templateID;
}
