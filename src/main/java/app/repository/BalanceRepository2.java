/*
 * Lazily created singleton that exposes voucher endpoints of VoucherApi as Rx Observables: the
 * current balance, a digital-voucher check and voucher redemption. Each call gets the API service
 * through getCachedService and wraps the call with a helper from the CachedRepository base class.
 */
package app.repository;

import androidx.annotation.NonNull;

import app.api.VoucherApi;
import app.data.base.CachedRepository;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.payment.ActionCardType;
import sa.dalnevan.vm.model.payment.Balance;
import sa.dalnevan.vm.model.voucher.IsDigitalVoucherResponse;
import sa.dalnevan.vm.model.voucher.VoucherRechargeResponse;
import sa.dalnevan.vm.type.DataSource;

@Deprecated
public class BalanceRepository2 extends CachedRepository {
    private static volatile BalanceRepository2 instance;

    protected BalanceRepository2() {
    }

    public static BalanceRepository2 getInstance() {
        if (instance == null) {
            instance = new BalanceRepository2();
        }
        return instance;
    }

    /**
     * With CACHE_THEN_API the cached Balance is emitted first and the network result after it,
     * because concat subscribes to the network call only once the cache source completes; every
     * other DataSource goes straight to the network.
     */
    public Observable<Balance> getBalance(@NonNull DataSource dataSource, String userNumber, ActionCardType actionCardType) {
        switch (dataSource) {
            case CACHE_THEN_API:
                return Observable.concat(getCachedModel(new Balance()),
                        fromNetwork(
                            getCachedService(VoucherApi.class)
                                    .getCurrentBalance(userNumber, actionCardType.getValue())
                        )
                );
            default:
                return fromNetwork(
                        getCachedService(VoucherApi.class)
                                .getCurrentBalance(userNumber, actionCardType.getValue())
                );
        }

    }

    public Observable<IsDigitalVoucherResponse> isDigitalVoucher(String voucherCode) {
        // Unlike the other two calls, this one is wrapped with applySchedulers rather than
        // fromNetwork.
        return applySchedulers(getCachedService(VoucherApi.class).isDigitalOffer(voucherCode));
    }

    public Observable<VoucherRechargeResponse> rechargeVoucher(String voucherCode, String profileId) {
        return fromNetwork(getCachedService(VoucherApi.class).redeemVoucher(voucherCode, profileId));
    }
}
