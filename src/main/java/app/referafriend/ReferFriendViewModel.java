/*
 * Loads the data for the refer-a-friend screen and publishes each result on its own
 * SingleLiveEvent2: code details, recent referees, the updated date, and referees matched to
 * device contacts. Each load subscribes to a repository stream, posts successes to its live data,
 * sends errors to errorConsumer() and keeps the subscription in the shared disposables. Contact
 * matching reads the latest recent-referees value, so it yields results only after
 * loadRecentReferees has delivered.
 */
package app.referafriend;

import app.repository.InfoRepository;
import app.repository.ReferralRepository;
import com.annimon.stream.Stream;
import app.time.DateTimeHolder;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.mgm_refer_a_friend.CodeDetailsResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.RecentRefereesResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.Referee;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;
import sa.dalnevan.vm.util.ListUtils;

public class ReferFriendViewModel extends BaseViewModel2 {

    private final ReferralRepository referralService;
    private final InfoRepository contactsRepository;
    private final SingleLiveEvent2<CodeDetailsResponse> codeDetailsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<RecentRefereesResponse> recentRefereesLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<DateTimeHolder> dateLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<List<Referee>> refereesLiveData = new SingleLiveEvent2<>();

    public ReferFriendViewModel(ReferralRepository referralService, InfoRepository contactsRepository) {
        this.referralService = referralService;
        this.contactsRepository = contactsRepository;
    }

    private static void matchContact(Referee referee, List<Referee> referees, PhoneContact phoneContact) {
        // Only digits and '+' are kept from the destination before the exact comparison with the
        // msisdn. A referee is added once for each matching contact, and the name from the last
        // match is the one kept.
        if (phoneContact.getDestination().replaceAll("[^0-9+]", "").equals(referee.getMsisdn())) {
            referee.setName(phoneContact.getName());
            referees.add(referee);
        }
    }

    private static void matchReferees(List<PhoneContact> contacts, List<Referee> referees, Referee referee) {
        Stream.of(contacts).forEach(phoneContact -> matchContact(referee, referees, phoneContact));
    }

    private void filterReferees(List<Referee> referees, List<PhoneContact> deviceContacts) throws Exception {
        // Nothing is posted when there are no device contacts or no recent referees yet. In that
        // case the screen keeps whatever list it already shows.
        if (!ListUtils.isEmpty(deviceContacts) && recentRefereesLiveData.getValue() != null && !ListUtils.isEmpty(recentRefereesLiveData.getValue().getReferees())) {
            Stream.of(recentRefereesLiveData.getValue().getReferees()).forEach(referee -> matchReferees(deviceContacts, referees, referee));
            // The posted list holds only referees with at least one matching contact; unmatched
            // referees are left out.
            refereesLiveData.setValue(referees);
        }
    }

    public SingleLiveEvent2<DateTimeHolder> getDateLiveData() {
        return dateLiveData;
    }

    /**
     * Fetch the updated date to display.
     */
    public void loadUpdatedDate() {
        // The date comes from contactsRepository and is posted unformatted; the screen does the
        // formatting.
        compositeDisposable.add(contactsRepository.fetchData().subscribe(dateLiveData::postValue, errorConsumer()));
    }

    /**
     * Fetch the Referral code.
     *
     * @param msisdn the number of the user.
     */
    public void loadCodeDetails(String msisdn) {
        addDisposable(referralService.getReferralCode(msisdn).subscribe(codeDetailsLiveData::postValue, errorConsumer()));
    }

    public SingleLiveEvent2<List<Referee>> getRefereesLiveData() {
        return refereesLiveData;
    }

    /**
     * Get Referees numbers that you referred up to now.
     *
     * @param msisdn the number of the user.
     */
    public void loadRecentReferees(String msisdn) {
        addDisposable(referralService.getRecentReferees(msisdn).subscribe(recentRefereesLiveData::postValue, errorConsumer()));
    }

    /**
     * Get device contacts to match against the referees.
     */
    public void loadContacts() {
        // A fresh list is created on each call, so repeated loads do not pile up earlier matches.
        List<Referee> referees = new ArrayList<>();
        compositeDisposable.add(referralService.getDeviceContacts().subscribe(contacts -> filterReferees(referees, contacts), errorConsumer()));
    }

    public SingleLiveEvent2<CodeDetailsResponse> getCodeDetailsLiveData() {
        return codeDetailsLiveData;
    }

    public SingleLiveEvent2<RecentRefereesResponse> getRecentRefereesLiveData() {
        return recentRefereesLiveData;
    }
}
