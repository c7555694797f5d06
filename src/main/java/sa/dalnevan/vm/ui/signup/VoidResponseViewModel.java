/*
 * View model holding a product repository and a one-shot event for HTTP responses that have no
 * body. Observers read that event through getResultLiveData().
 */
package sa.dalnevan.vm.ui.signup;

import app.repository.ProductRepository;

import retrofit2.Response;

import sa.dalnevan.vm.ui.base.SingleLiveEvent2;
import sa.dalnevan.vm.ui.base.BaseViewModel2;

public class VoidResponseViewModel extends BaseViewModel2 {

    private final ProductRepository repository;

    private final SingleLiveEvent2<Response<Void>> resultLiveData = new SingleLiveEvent2<>();

    public VoidResponseViewModel(ProductRepository repository) {
        this.repository = repository;
    }

    public SingleLiveEvent2<Response<Void>> getResultLiveData() {
        return resultLiveData;
    }

}
