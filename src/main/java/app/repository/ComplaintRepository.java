/*
 * Loads complaint categories and submits complaints through ComplaintApi, wrapping both network
 * calls in the inherited fromNetwork. Callers reach it only through getInstance, because the
 * constructor is private.
 */
package app.repository;

import java.util.List;

import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintCategory;
import sa.dalnevan.vm.ui.help.content.complaint.model.ComplaintResponse;

import app.api.ComplaintApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class ComplaintRepository extends CachedRepository {

    private static volatile ComplaintRepository instance;

    private ComplaintRepository() {

    }

    /**
     * Double-checked locking on the class with a volatile field, so concurrent first calls still
     * yield a single instance.
     */
    public static ComplaintRepository getInstance() {
        if (null == instance) {
            synchronized (ComplaintRepository.class) {
                if (null == instance) {
                    instance = new ComplaintRepository();
                }
            }
        }
        return instance;
    }

    public Observable<List<ComplaintCategory>> getComplaints(String applicationName) {
        return fromNetwork(getCachedService(ComplaintApi.class).getComplaintCategories(applicationName));
    }

    // The service takes phone number, subscription id and plans in reverse order.
    public Observable<ComplaintResponse> submitComplaint(String caseType, String category, String subCategory, String description, String notes, String plans, String subscriptionId, String phoneNumber, String emailId) {
        // The caller-facing parameter order stays fixed while the API call receives the values in
        // its own order. All of them are Strings, so swapping two here would send the wrong values
        // with no compile error.
        return fromNetwork(getCachedService(ComplaintApi.class).submitComplaint(caseType, category, subCategory, description, notes, phoneNumber, subscriptionId, plans, emailId));
    }

}
