package app.validation.ui;

import app.repository.FamilyRepository;

import retrofit2.Response;

import rn.o_2;
import rn.r_2;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class ValidationViewModel extends BaseViewModel2 {

  private final FamilyRepository validationRepository;
  private final SingleLiveEvent2<Boolean> validationResult = new SingleLiveEvent2<>();

  public ValidationViewModel(FamilyRepository validationRepository) {
    this.validationRepository = validationRepository;
  }

  /**
   * iccId is used only by the SIM link step. The family flag update uses code and
   * alreadyTransferred.
   */
  public void submitValidation(String msisdn, String iccId, String code, boolean alreadyTransferred) {

    final o_2<Boolean> submitValidation = validationRepository.updateFamilyFlag(msisdn, code, alreadyTransferred)
            .I(updateFamilyMember -> checkValidation(code, msisdn, iccId, updateFamilyMember));

    addDisposableDefault(submitValidation, validationResult::postValue);
  }

  /**
   * updateFamilyMember is not read here.
   */
  private r_2<Boolean> checkValidation(String code, String msisdn, String iccId, Response<Void> updateFamilyMember) throws Exception {
    return validationRepository.linkSimCard(code, msisdn, iccId)
            .I(sim -> emitTrue(sim));
  }

  /**
   * The response is ignored, and the value is always true.
   */
  private static r_2<Boolean> emitTrue(Response<Void> response) throws Exception {
    return o_2.V(true);
  }

  public SingleLiveEvent2<Boolean> getValidationResult() {
    return validationResult;
  }

}
