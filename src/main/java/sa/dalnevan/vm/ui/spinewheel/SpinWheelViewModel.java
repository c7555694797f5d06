/*
 * Connects SpinWheelFragment to the spin reward repository. loadRewards publishes the wheel status
 * and claimReward publishes the claim response, each on its own single-event live data. Failures
 * in both requests go to the base class's error consumer.
 */
package sa.dalnevan.vm.ui.spinewheel;

import app.repository.SpinRewardRepository;

import sa.dalnevan.vm.model.spinreward.SpinRewardResponse;
import sa.dalnevan.vm.model.spinreward.SpinWheelStatus;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class SpinWheelViewModel extends BaseViewModel2{
   private SpinRewardRepository repository;
   SingleLiveEvent2<SpinWheelStatus> rewardsLiveData = new SingleLiveEvent2<>();
   SingleLiveEvent2<SpinRewardResponse> rewardResponseLiveData = new  SingleLiveEvent2<>();

   public SpinWheelViewModel(SpinRewardRepository spinRewardRepository){
      this.repository =spinRewardRepository;
   }
   /**
    * sliceNumber is the slice id as text. The response is delivered with postValue.
    */
   public void claimReward(String number,String sliceNumber){
      addDisposableDefault( repository.spinWheel(number,sliceNumber),rewardResponseLiveData::postValue ,errorConsumer());
   }
   /**
    * The loaded status is posted to rewardsLiveData, which drives setupWheel in the fragment.
    */
   public void loadRewards(String number){
      addDisposableDefault( repository.getSpinReward(number),rewardsLiveData::postValue ,errorConsumer());
   }

   public SingleLiveEvent2<SpinWheelStatus> getRewardsLiveData() {
      return rewardsLiveData;
   }

   public SingleLiveEvent2<SpinRewardResponse> getRewardResponseLiveData() {
      return rewardResponseLiveData;
   }
}
