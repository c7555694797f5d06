/*
 * Groups a plan's details, its type and category, two listener objects, an enabled flag and a list
 * position into one Parcelable object. The constructor sets all seven fields at once. Only the
 * plan details, the plan type and the PlanChangeListener have getters; the other fields are
 * reached through package access.
 */
package sa.dalnevan.vm.ui.dashboard.content_services.model;

import android.os.Parcel;
import android.os.Parcelable;

import sa.dalnevan.vm.model.currentplan.PlanDetails;
import sa.dalnevan.vm.type.plan.PlanType;

import plans.PlanCategory;
import plans.PlanDetailsListener;

import app.talnorio.PlanChangeListener;

public class ManageGarviToDataModel implements Parcelable {

    PlanDetails planDetails;
    PlanDetailsListener serviceConfig;
    PlanType planType;
    PlanCategory serviceInfo;
    boolean enabled;
    /**
     * Index of this item within its list, stored exactly as passed to the constructor.
     */
    int position;
    PlanChangeListener serviceModel;

    public ManageGarviToDataModel(PlanDetails planDetails, PlanDetailsListener serviceConfig, PlanType planType, PlanCategory serviceInfo, boolean enabled, int position, PlanChangeListener serviceModel) {
        this.planDetails = planDetails;
        this.serviceConfig = serviceConfig;
        this.planType = planType;
        this.serviceInfo = serviceInfo;
        this.enabled = enabled;
        this.position = position;
        this.serviceModel = serviceModel;
    }

    public PlanChangeListener getServiceModel() {
        return serviceModel;
    }

    public PlanDetails getPlanDetails() {
        return planDetails;
    }

    public PlanType getPlanType() {
        return planType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
