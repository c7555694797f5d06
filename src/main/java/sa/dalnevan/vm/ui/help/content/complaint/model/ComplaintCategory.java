package sa.dalnevan.vm.ui.help.content.complaint.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A complaint category of complaints/categories, with the sub-categories the customer picks from.
 */
public class ComplaintCategory {

    @SerializedName("Id")
    private String id;

    @SerializedName("Category")
    private String category;

    @SerializedName("SubCategories")
    private List<ComplaintSubCategory> subCategories;

    public String getId() {
        return id;
    }

    /** The category's name as shown. */
    public String getCategory() {
        return category;
    }

    public List<ComplaintSubCategory> getSubCategories() {
        return subCategories;
    }
}
