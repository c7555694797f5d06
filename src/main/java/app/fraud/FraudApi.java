package app.fraud;

import java.util.ArrayList;

import retrofit2.Response;

import sa.dalnevan.vm.ui.protection_channel.ProtectionChannelDataModel;

import http.c_2;
import http.e_2;
import http.f_2;
import http.o_2;

public interface FraudApi {

    /**
     * The quoted keys are the field names sent to the server. Renaming the Java parameters changes
     * nothing on the wire.
     */
    @e_2
    @o_2("fraud/report_fraud")
    rn.o_2<Response<Void>> reportFraud(@c_2("ReportingMSISDN") String ReportingMSISDN, @c_2("ReportedMSISDN") String ReportedMSISDN, @c_2("UserName") String UserName,
                                       @c_2("FraudRequestTypeID") int FraudRequestTypeID, @c_2("Notes") String Notes, @c_2("OTP") String OTP);

    /**
     * The fragment only ever uses the first group in this list.
     */
    @f_2("fraud/types")
    rn.o_2<ArrayList<ProtectionChannelDataModel>> fetchFraudTypes();
}
