/*
 * Fetches signup-eligibility data and lookup lists and submits an eligibility check, each through
 * EligibilityApi wrapped in fromNetwork. The private constructor and the double-checked
 * getInstance keep one shared instance.
 */
package app.repository;

import java.util.List;

import sa.dalnevan.vm.model.eligibility.CityInfo;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.model.eligibility.EligibleStatus;
import sa.dalnevan.vm.model.eligibility.NationalityInfo;
import sa.dalnevan.vm.ui.signup.eligibility.model.EligibilityInfoBundle;

import app.api.EligibilityApi;
import app.data.base.CachedRepository;
import io.reactivex.Observable;

public class EligibilityRepository extends CachedRepository {

    private static volatile EligibilityRepository instance;

    private EligibilityRepository() {

    }

    public static EligibilityRepository getInstance() {
        if (null == instance) {
            synchronized (EligibilityRepository.class) {
                if (null == instance) {
                    instance = new EligibilityRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Calls checkUserEligibility with no arguments. getEligibilityResult calls a different
     * endpoint, checkEligibility, also with no arguments, so the two are not interchangeable.
     */
    public Observable<EligibleStatus> getEligibilityStatus() {
        return fromNetwork(getCachedService(EligibilityApi.class).checkUserEligibility());
    }

    public Observable<EligibleStatus> checkEligibility(EligibilityInfoBundle eligibilityInfoBundle) {
        // The bundle's getters are read at call time, before anything is subscribed, so a null
        // bundle throws here rather than emitting an error. The fields are passed in this order:
        // id type, id number, nationality, city, contact number.
        return fromNetwork(getCachedService(EligibilityApi.class).submitEligibilityCheck(eligibilityInfoBundle.getIdType(), eligibilityInfoBundle.getIdNumber(), eligibilityInfoBundle.getNationalityId(), eligibilityInfoBundle.getCityId(), eligibilityInfoBundle.getContactNumber()));
    }

    public Observable<List<CityInfo>> getEligibilityList() {
        return fromNetwork(getCachedService(EligibilityApi.class).getAvailableSaudiCities());
    }

    /**
     * language is forwarded unchanged to select the nationality list, and no default is applied
     * here.
     */
    public Observable<List<NationalityInfo>> getEligibilityItems(String language) {
        return fromNetwork(getCachedService(EligibilityApi.class).getAvailableNationalities(language));
    }

    public Observable<EligibleStatus> getEligibilityResult() {
        return fromNetwork(getCachedService(EligibilityApi.class).checkEligibility());
    }

    public Observable<List<EligibilityType>> getEligibilityTypes() {
        return fromNetwork(getCachedService(EligibilityApi.class).getEligibilityTypes());
    }

}
