/*
 * Sends an avatar update for the held number through the repository, then reloads activated
 * numbers from the API and, once that chain emits, posts the held number to a one-shot live event.
 * setNumber must run before updateAvatar, because updateAvatar reads the field directly.
 */
package avatarselection;

import app.repository.NumberRepository;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.numbers.GroupedActivatedNumbers;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class AvatarViewModel extends BaseViewModel2 {
	private SingleLiveEvent2<String> result = new SingleLiveEvent2<>();
	private final NumberRepository repository;
	private String number;

	public AvatarViewModel(NumberRepository repository) {
		this.repository = repository;
	}

	/**
	 * Ignores the grouped numbers and emits the number field as it reads when this step runs, not
	 * when the update started.
	 */
	private ObservableSource fetchNumberGroup(GroupedActivatedNumbers response) throws Exception {
		return Observable.just(number);
	}

	private ObservableSource fetchAvatarsForNumbers(Response response) throws Exception {
		return repository.getActivatedNumbers(DataSource.API).flatMap(this::fetchNumberGroup);
	}

	public SingleLiveEvent2<String> getResult() {
		return result;
	}

	public void updateAvatar(String avatar) {
		if (number.isEmpty()){
			return;
		}
		addDisposableDefault(repository.updateNumber(avatar, number).flatMap(this::fetchAvatarsForNumbers),
				result::postValue);
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
