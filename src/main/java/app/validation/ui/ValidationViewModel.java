/*
 * Runs a two-step validation: it updates the family flag for the number, then links the SIM card,
 * and posts true to validationResult once the link call emits. flatMap starts the second call only
 * after the first one emits. Neither response's contents is inspected. Subscription and error
 * handling go through the base class's addDisposableDefault.
 */
package app.validation.ui;

import app.repository.FamilyRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class ValidationViewModel extends BaseViewModel2 {

  private final FamilyRepository validationRepository;
  private final SingleLiveEvent2<Boolean> validationResult = new SingleLiveEvent2<>();

  public ValidationViewModel(FamilyRepository validationRepository) {
    this.validationRepository = validationRepository;
  }

  public void submitValidation(String msisdn, String iccId, String code, boolean alreadyTransferred) {

    final Observable<Boolean> submitValidation = validationRepository.updateFamilyFlag(msisdn, code, alreadyTransferred)
            .flatMap(updateFamilyMember -> checkValidation(code, msisdn, iccId, updateFamilyMember));

    addDisposableDefault(submitValidation, validationResult::postValue);
  }

  /**
   * updateFamilyMember is never read; it only orders the SIM link after the flag update.
   */
  private ObservableSource<Boolean> checkValidation(String code, String msisdn, String iccId, Response<Void> updateFamilyMember) throws Exception {
    return validationRepository.linkSimCard(code, msisdn, iccId)
            .flatMap(sim -> emitTrue(sim));
  }

  private static ObservableSource<Boolean> emitTrue(Response<Void> response) throws Exception {
    return Observable.just(true);
  }

  public SingleLiveEvent2<Boolean> getValidationResult() {
    return validationResult;
  }

}
