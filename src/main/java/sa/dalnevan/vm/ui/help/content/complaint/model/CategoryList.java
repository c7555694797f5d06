package sa.dalnevan.vm.ui.help.content.complaint.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaint categories loaded for the complaint form; empty until they are set.
 */
public class CategoryList {

    private List<ComplaintCategory> categories = new ArrayList<>();

    public List<ComplaintCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<ComplaintCategory> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
    }
}
