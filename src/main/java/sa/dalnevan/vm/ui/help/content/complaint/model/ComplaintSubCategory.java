package sa.dalnevan.vm.ui.help.content.complaint.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A sub-category of a complaint category; its methods are the details the customer picks last
 * (e.g. the refund method), each an entry of the same shape.
 */
public class ComplaintSubCategory {

    @SerializedName("Id")
    private String id;

    @SerializedName("Category")
    private String category;

    @SerializedName("Methods")
    private List<ComplaintSubCategory> methods;

    public String getId() {
        return id;
    }

    /** The entry's name as shown. */
    public String getCategory() {
        return category;
    }

    public List<ComplaintSubCategory> getMethods() {
        return methods;
    }
}
