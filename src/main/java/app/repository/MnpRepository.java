/*
 * Singleton wrapping number-portability calls on MnpApi. Calls whose result is an empty Response
 * go through validateResponse, and calls that return models go through fromNetwork.
 * submitMnpBundle first turns the bundle's operator id string into an int before submitting.
 */
package app.repository;

import java.util.List;

import app.data.base.CachedRepository;

import app.api.MnpApi;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.mnp.MnpCancelResponse;
import sa.dalnevan.vm.model.mnp.MnpOperatorFee;
import sa.dalnevan.vm.model.mnp.MnpOperatorRef;
import sa.dalnevan.vm.model.mnp.MNPStatus;
import sa.dalnevan.vm.ui.mnp.model.MNPBundleInfo;

public class MnpRepository extends CachedRepository {
	private static volatile MnpRepository instance;

	private MnpRepository() {
	}

	public static MnpRepository getInstance() {
		if(instance == null) {
			synchronized(MnpRepository.class) {
				if(instance == null) {
					instance = new MnpRepository();
				}
			}
		}
		return instance;
	}

	/**
	 * This goes to acknowledgeRequestStatus; the cancelPortRequest endpoint is reached through
	 * cancel.
	 */
	public Observable<Response<Void>> cancelMnpRequest(String mnpNumber) {
		return validateResponse(
				getCachedService(MnpApi.class)
						.acknowledgeRequestStatus(mnpNumber)
		);
	}

	/**
	 * Closes a cancelled or rejected porting request, so its number leaves the pending SIMs.
	 */
	public Observable<Response<Void>> submitMnp(String mnpNumber) {
		return validateResponse(
				getCachedService(MnpApi.class)
						.closeRequest(mnpNumber)
		);
	}

	public Observable<MNPStatus> getMnpStatus(String msisdn) {
		return fromNetwork(
				getCachedService(MnpApi.class)
						.getPortStatus(msisdn)
		);
	}

	public Observable<List<MnpOperatorRef>> getMnpOperators() {
		return fromNetwork(
				getCachedService(MnpApi.class)
						.getAvailableOperators()
		);
	}

	public Observable<MnpOperatorFee> getMnpRequest(String mnpNumber) {
		return fromNetwork(
				getCachedService(MnpApi.class)
						.getNumberDetails(mnpNumber)
		);
	}

	/**
	 * Cancels the porting request of a number.
	 */
	public Observable<MnpCancelResponse> cancel(String mnpNumber) {
		return fromNetwork(
				getCachedService(MnpApi.class)
						.cancelPortRequest(mnpNumber)
		);
	}

	/**
	 * Calls the same cancelPortRequest endpoint as cancel, so subscribing sends that request as
	 * well.
	 */
	public Observable<MnpCancelResponse> getMnpPortingInfo(String mnpNumber) {
		return fromNetwork(
				getCachedService(MnpApi.class)
						.cancelPortRequest(mnpNumber)
		);
	}

	/**
	 * Calls requestMnpOtp with both numbers. submitMnpRequest is the call that carries an otp,
	 * sending it with the operator to resubmitPortRequest.
	 */
	public Observable<Response<Void>> updateMnpDetails(String mnpNumber, String mobileNumber) {
		return validateResponse(
				getCachedService(MnpApi.class)
						.requestMnpOtp(mnpNumber, mobileNumber)
		);
	}

	public Observable<Response<Void>> submitMnpRequest(String mnpNumber, String operator, String
			otp
	) {
		return validateResponse(
				getCachedService(MnpApi.class)
						.resubmitPortRequest(mnpNumber, operator, otp)
		);
	}

	public Observable<Response<Void>> submitMnpBundle(MNPBundleInfo bundleInfo) {
		// operatorId stays 0 for a null or empty id and when parsing fails. A decimal string is
		// parsed as a double and truncated, so "12.0" and "12.9" both send 12.
		int operatorId = 0;
		if(bundleInfo.getOperatorId() != null && !bundleInfo.getOperatorId().isEmpty()) {
			try {
				operatorId = (int) Double.parseDouble(bundleInfo.getOperatorId());
			} catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// getProcess().name() sends the enum constant's declared name, so getProcess() must not
		// return null here.
		return validateResponse(getCachedService(MnpApi.class)
				.submitPortRequest(
						bundleInfo.getContactNumber(),
						bundleInfo.getMnpNumber(),
						operatorId,
						bundleInfo.getOtp(),
						bundleInfo.getProcess().name(),
						bundleInfo.getEmail()
				)
		);
	}
}
