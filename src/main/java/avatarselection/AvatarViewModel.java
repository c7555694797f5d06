package avatarselection;

import app.repository.NumberRepository;

import retrofit2.x_2;

import rn.o_2;
import rn.r_2;

import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

/**
 * Sends the avatar update and posts the outcome once through a single-live event.
 */
public class AvatarViewModel extends BaseViewModel2 {
	private SingleLiveEvent2<String> result = new SingleLiveEvent2<>();
	private final NumberRepository repository;
	private String number;

	public AvatarViewModel(NumberRepository repository) {
		this.repository = repository;
	}

	private r_2 fetchNumberGroup(GroupedActivatedNumbers response) throws Exception {
		return o_2.V(number);
	}

	private r_2 fetchAvatarsForNumbers(x_2 response) throws Exception {
		return repository.getActivatedNumbers(DataSource.API).I(this::fetchNumberGroup);
	}

	public SingleLiveEvent2<String> getResult() {
		return result;
	}

	public void updateAvatar(String avatar) {
		// An empty value sends no request and posts nothing.
		if (number.isEmpty()){
			return;
		}
		// The update is chained to a reload of activated numbers from the API. result::postValue
		// receives what that chain emits.
		addDisposableDefault(repository.updateNumber(avatar, number).I(this::fetchAvatarsForNumbers),
				result::postValue);
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
