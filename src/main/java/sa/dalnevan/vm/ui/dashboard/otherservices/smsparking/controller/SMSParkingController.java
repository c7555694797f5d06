package sa.dalnevan.vm.ui.dashboard.otherservices.smsparking.controller;

import com.airbnb.epoxy.EpoxyController;

import app.epoxy.model.ParkingRateItemModel;
import app.epoxy.model.SmsParkingInfoModel;
import app.epoxy.model.SmsRateTitleModel;

/**
 * SMS parking screen: the instructions, the rates title, then one row per rate. rateTitleRes and
 * rateValueRes are parallel: the row at index N shows title N and value N.
 */
public class SMSParkingController extends EpoxyController {

    private final int[] rateTitleRes;
    private final int[] rateValueRes;

    public SMSParkingController(int[] rateTitleRes, int[] rateValueRes) {
        this.rateTitleRes = rateTitleRes;
        this.rateValueRes = rateValueRes;
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        new SmsParkingInfoModel().id("sms_parking_info").addTo(this);
        new SmsRateTitleModel().id("sms_parking_rates_title").addTo(this);

        for (int i = 0; i < rateTitleRes.length && i < rateValueRes.length; i++) {
            new ParkingRateItemModel()
                    .id("sms_parking_rate_" + i)
                    .setDurationTitle(rateTitleRes[i])
                    .setRateValue(rateValueRes[i])
                    .addTo(this);
        }
    }
}
