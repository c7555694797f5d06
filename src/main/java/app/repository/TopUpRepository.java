package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.util.AppInfo;

import app.api.DeviceApi2;

import app.data.base.CachedRepository;
import app.network.RetrofitProvider;

import io.reactivex.Observable;

public class TopUpRepository extends CachedRepository {

    private static volatile TopUpRepository instance;

    /**
     * Private, so only getInstance creates one and the class cannot be subclassed.
     */
    private TopUpRepository() {
    }

    /**
     * Double-checked locking; the inner check under the lock allows only one instance.
     */
    public static TopUpRepository getInstance() {
        if (instance == null) {
            synchronized (TopUpRepository.class) {
                if (instance == null) {
                    instance = new TopUpRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Submit top-up with voucher code to device.
     *
     * @param deviceSn    Device serial number
     * @param id          Recipient ID
     * @param imsi        SIM IMSI
     * @param voucherCode Voucher code to redeem
     * @param tdt         Transaction/device token
     * @param roaming     Roaming flag
     * @return Observable containing the response
     */
    public Observable<Response<Void>> submitTopUp(
            String deviceSn,
            String id,
            String imsi,
            String voucherCode,
            String tdt,
            boolean roaming) {
        // The app version is read from AppInfo on each call and sent after the caller's arguments.
        return validateResponse(
                RetrofitProvider.getRetrofit(true).create(DeviceApi2.class)
                        .registerDevice(deviceSn, id, imsi, voucherCode, tdt, roaming,
                                AppInfo.getVersionNumber()));
    }
}
