/*
 * Holds the complaint category tree and the user's current category, sub-category and detail
 * choice for ComplaintFragment. loadCategories posts the repository result to categoriesData
 * without keeping it, and the list is stored only when the fragment calls setCategories. The name
 * arrays are built in list order, so a dialog index picks the same element from getCategories,
 * getSubCategories or getDetails. Unset choices yield empty IDs, which the fragment treats as not
 * chosen and which are sent with submitComplaint.
 */
package help.complaint;

import app.repository.ComplaintRepository;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.help.content.complaint.model.CategoryList;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintCategory;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintResponse;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintSubCategory;

public class ComplaintViewModel extends BaseViewModel2 {

    private final SingleLiveEvent2<List<ComplaintCategory>> categoriesData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ComplaintResponse> responseData = new SingleLiveEvent2<>();
    private ComplaintRepository repository;
    private CategoryList categoryList;
    private ComplaintCategory category = null;
    private ComplaintSubCategory subCategory = null;
    private ComplaintSubCategory detail = null;

    public ComplaintViewModel(ComplaintRepository repository1) {
        this.repository = repository1;
        // Starts with a new container that setCategories fills, and the pickers read categories
        // only from it.
        this.categoryList = new CategoryList();
    }

    public SingleLiveEvent2<List<ComplaintCategory>> getCategoriesLiveData() {
        return categoriesData;
    }

    public SingleLiveEvent2<ComplaintResponse> getResponseLiveData() {
        return responseData;
    }

    public void loadCategories(String number) {
        addDisposableDefault(repository.getComplaints(number)  , categoriesData::postValue);
    }

    public List<ComplaintCategory> getCategories() {
        return categoryList.getCategories();
    }

    public String[] getCategoryNames() {
        String [] names = new String[categoryList.getCategories().size()];
        // Index i of the result matches index i of getCategories. For example, two categories give
        // a two-element array whose entry 1 is the second category's name.
        Stream.of(categoryList.getCategories()).forEachIndexed((i,category)->
        {
            fillCategoryName(names, i, category);
        });
        return names;
    }

    private void fillCategoryName(String[] categoryNames, int index, ComplaintCategory category) {
        categoryNames[index] = categoryList.getCategories().get(index).getCategory();
    }

    public List<ComplaintSubCategory> getSubCategories() {
        // Without a chosen category an empty list is returned, so the fragment's pick handler
        // returns early.
        if(category == null) {
            return new ArrayList<>();
        }
        return category.getSubCategories();
    }

    public String[] getSubCategoryNames() {
        if(category == null) {
            return new String[]{};
        }

        String [] names = new String[category.getSubCategories().size()];
        Stream.of(category.getSubCategories()).forEachIndexed((i,category)->
                {
                    fillSubCategoryName(names, i, category);
                });
        return names;
    }

    private void fillSubCategoryName(String[] categoryNames, int index, ComplaintSubCategory subCategory) {
        categoryNames[index] = category.getSubCategories().get(index).getCategory();
    }

    public List<ComplaintSubCategory> getDetails() {
        if(subCategory == null) {
            return new ArrayList<>();
        }
        return subCategory.getMethods();
    }

    public String[] getDetailNames() {
        // A missing methods list is treated like an empty one, giving an empty array and a hidden
        // detail spinner in the fragment.
        if(subCategory == null || subCategory.getMethods() == null) {
            return new String[]{};
        }

        String [] names = new String[subCategory.getMethods().size()];
        Stream.of(subCategory.getMethods()).forEachIndexed((i,category)->
                {
                    fillDetailName(names, i, category);
                });
        return names;
    }

    private void fillDetailName(String[] categoryNames, int index, ComplaintSubCategory subCategory) {
        // The parameter shadows the field, so this.subCategory is needed to read the chosen
        // sub-category.
        categoryNames[index] = this.subCategory.getMethods().get(index).getCategory();
    }

    public void submitComplaint(String otpNumber, String subject, String description, String email, String otpCode, String mobileNumber) {
        // The IDs are read at call time from the current selection. The repository takes its
        // arguments in a different order from this method's parameters.
        addDisposableDefault(repository.submitComplaint(otpNumber, subject, description, getCategoryId(), getSubCategoryId(), mobileNumber, otpCode, email, getDetailId()), responseData::postValue);
    }

    public String getDetailId() {
        // Returns an empty string rather than null when nothing is chosen.
        return detail == null?"":detail.getId();
    }

    public String getCategoryId() {
        return category == null?"":category.getId();
    }

    public String getSubCategoryId() {
        return subCategory == null?"":subCategory.getId();
    }

    public void setCategory(ComplaintCategory category) {
        this.category = category;
    }

    public void setSubCategory(ComplaintSubCategory subCategory) {
        this.subCategory = subCategory;
    }

    public void setDetail(ComplaintSubCategory detail) {
        this.detail = detail;
    }

    public void setCategories(List<ComplaintCategory> categoryList) {
        this.categoryList.setCategories(categoryList);
    }

}
