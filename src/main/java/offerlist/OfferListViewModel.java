package offerlist;

import app.repository.LoginRepository;
import app.repository.PromotionRepository;

import sa.dalnevan.vm.ui.base.BaseViewModel2;

/**
 * View model that ViewModelFactory builds with the repositories below. No screen of the first
 * commit requests it yet, so it holds its repositories and nothing more.
 */
public class OfferListViewModel extends BaseViewModel2 {

    private final LoginRepository loginRepository;
    private final PromotionRepository promotionRepository;

    public OfferListViewModel(LoginRepository loginRepository, PromotionRepository promotionRepository) {
        this.loginRepository = loginRepository;
        this.promotionRepository = promotionRepository;
    }
}
