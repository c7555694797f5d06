/*
 * Refer-a-friend support. It reads phone numbers from the device's contacts, fetches referral code
 * details, promotions and recent referees, and submits a referral code. The contact scan runs in
 * full when getDeviceContacts is called and emits the finished list. The other methods wrap
 * ReferAFriendApi calls in fromNetwork or validateResponse.
 */
package app.repository;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import app.data.base.CachedRepository;

import app.api.ReferAFriendApi;

import app.network.RetrofitProvider;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.application.BaseApplication;
import sa.dalnevan.vm.model.mgm_refer_a_friend.CodeDetailsResponse;
import sa.dalnevan.vm.model.mgm_refer_a_friend.RecentRefereesResponse;
import sa.dalnevan.vm.model.promo.MGMPromotionsResponse;
import sa.dalnevan.vm.ui.usagehistorydetails.objects.PhoneContact;

public class ReferralRepository extends CachedRepository {

	private static volatile ReferralRepository instance;

	public static ReferralRepository getInstance() {
		if (instance == null) {
			synchronized (ReferralRepository.class) {
				if (instance == null) {
					instance = new ReferralRepository();
				}
			}
		}
		return instance;
	}

	/**
	 * The ContentResolver queries run on the calling thread before Observable.just is built, so a
	 * subscribeOn scheduler does not move them. Reading contacts needs the READ_CONTACTS
	 * permission.
	 */
	public Observable<List<PhoneContact>> getDeviceContacts() {
		List<PhoneContact> contactsList = new ArrayList<>();

		String phoneNumberColumnName;
		ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
		Cursor cursor = contentResolver.query(
				ContactsContract.Contacts.CONTENT_URI,
				null,
				null,
				null,
				null
		);
		// A null cursor or an empty contacts table skips the scan, and an empty list is emitted.
		if ((cursor != null ? cursor.getCount() : 0) > 0) {
			while (cursor != null && cursor.moveToNext()) {
				String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
				String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				// Contacts without a phone number are skipped. For the rest, a second query bound
				// to contactId through the ? placeholder returns one row per number.
				if (hasPhoneNumber > 0) {
					Cursor contacCursor = contentResolver.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
							new String[]{contactId},
							null
					);
					while (contacCursor.moveToNext()) {
						phoneNumberColumnName = contacCursor.getString(contacCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						// Each number gets its own PhoneContact, so a contact with two numbers
						// appears twice with the same name.
						contactsList.add(
								PhoneContact.builder()
										.name(contactName)
										.destination(phoneNumberColumnName)
										.build()
						);
					}
					contacCursor.close();
				}
			}
		}
		// The outer cursor is closed after the loop; each inner cursor is closed right after its
		// rows are read.
		if (cursor != null) {
			cursor.close();
		}
		return Observable.just(contactsList);
	}

	public Observable<CodeDetailsResponse> getReferralCode(String msisdn) {
		return this.<CodeDetailsResponse>fromNetwork(
				this.<ReferAFriendApi>getCachedService(ReferAFriendApi.class).getCodeDetails(msisdn)
		);
	}

	public Observable<List<MGMPromotionsResponse>> getMgmPromotions(String msisdn) {
		return this.fromNetwork(
				this.<ReferAFriendApi>getCachedService(ReferAFriendApi.class).getMgmPromotions(msisdn)
		);
	}

	public Observable<RecentRefereesResponse> getRecentReferees(String msisdn) {
		return this.fromNetwork(
				this.<ReferAFriendApi>getCachedService(ReferAFriendApi.class).getRecentReferees(msisdn)
		);
	}

	/**
	 * Builds the API from RetrofitProvider.getRetrofit(true) rather than getCachedService, which the
	 * other calls here use.
	 */
	public Observable<Response<Void>> submitReferral(String msisdn, String referralCode) {
		return this.validateResponse(
				RetrofitProvider.getRetrofit(true).create(ReferAFriendApi.class).submitReferralCode(msisdn, referralCode)
		);
	}
}
