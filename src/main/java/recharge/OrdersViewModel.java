/*
 * Holds fourteen one-shot event fields and eight repository references for the orders screen, all
 * final. The constructor only stores the repositories. The event fields are created at
 * declaration, so none of them is ever null. No method here reads a repository or posts to an
 * event, so any loading logic added later has to wire a repository call to one of these fields.
 */
package recharge;

import app.repository.BalanceRepository2;
import app.repository.FamilyRepository;
import app.repository.LoginRepository;
import app.repository.PaymentRepository;
import app.repository.PlanRepository3;
import app.repository.ProductRepository;
import app.repository.RechargeRepository;
import app.repository.TransferRepository;

import retrofit2.Response;

import sa.dalnevan.vm.model.AutoRechargeDetails;
import sa.dalnevan.vm.model.CreditRechargeDetails;
import sa.dalnevan.vm.model.EmptyRecord;
import sa.dalnevan.vm.model.LoginResponse;
import sa.dalnevan.vm.model.OrderDetails;
import sa.dalnevan.vm.model.ProductResponse;
import sa.dalnevan.vm.model.ScheduleRecharge;
import sa.dalnevan.vm.model.currentplan.NextRenewalInfo;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.payment.PaymentMethods;
import sa.dalnevan.vm.ui.base.BaseViewModel2;
import sa.dalnevan.vm.ui.base.SingleLiveEvent2;

public class OrdersViewModel extends BaseViewModel2 {
    /**
     * Both Response<Void> events carry only the HTTP outcome, with no body: one is for a generic
     * void call and one for a cancellation.
     */
    private final SingleLiveEvent2<Response<Void>> voidResultLiveData = new SingleLiveEvent2<>();
    /**
     * Balance has two separate events, this one and refreshedBalanceLiveData, so an observer of
     * one does not see values posted to the other.
     */
    private final SingleLiveEvent2<Balance> balanceLiveData = new SingleLiveEvent2<>();
    /**
     * OrderDetails also has two events, orderLiveData and orderDetailsLiveData, and they are
     * independent streams of the same type.
     */
    private final SingleLiveEvent2<OrderDetails> orderLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<OrderDetails> orderDetailsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<EmptyRecord> checkoutLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<CreditRechargeDetails> creditRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<AutoRechargeDetails> autoRechargeLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Response<Void>> cancelResultLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ProductResponse> productLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<LoginResponse> loginLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<Balance> refreshedBalanceLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<NextRenewalInfo> nextRenewalLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<PaymentMethods> paymentMethodsLiveData = new SingleLiveEvent2<>();
    private final SingleLiveEvent2<ScheduleRecharge> scheduleRechargeLiveData = new SingleLiveEvent2<>();
    /**
     * Field names do not follow the repository types, for example productService holds the
     * LoginRepository, so find a field by its declared type.
     */
    private final FamilyRepository denominationService;
    private final RechargeRepository apiService;
    private final BalanceRepository2 accountService;
    private final TransferRepository balanceService;
    private final ProductRepository orderService;
    private final LoginRepository productService;
    private final PlanRepository3 planService;
    private final PaymentRepository rechargeService;

    /**
     * Arguments are matched by position to eight repository types. Swapping two of them fails to
     * compile only when their types differ, and all eight types here differ.
     */
    public OrdersViewModel(FamilyRepository denominationService, RechargeRepository apiService, BalanceRepository2 accountService, TransferRepository balanceService, ProductRepository orderService, LoginRepository productService, PlanRepository3 planService, PaymentRepository rechargeService) {
        this.denominationService = denominationService;
        this.apiService = apiService;
        this.accountService = accountService;
        this.balanceService = balanceService;
        this.orderService = orderService;
        this.productService = productService;
        this.planService = planService;
        this.rechargeService = rechargeService;
    }
}
