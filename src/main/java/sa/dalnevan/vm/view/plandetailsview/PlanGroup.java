/*
 * Pairs a date with a list of plans, and PlanLabelController treats each instance as one group. It
 * is created through PlanGroupBuilder, whose values are assigned to the new instance at build.
 * After that the date is fixed, while the plan list can still be replaced through setPlans.
 */
package sa.dalnevan.vm.view.plandetailsview;

import java.util.List;

import org.joda.time.DateTime;

import sa.dalnevan.vm.model.currentplan.PlanDetails;

public class PlanGroup {

  private DateTime date;
  private List<PlanDetails> plans;

  public static PlanGroupBuilder builder() {
    return new PlanGroupBuilder();
  }

  public DateTime getDate() {
    return date;
  }

  public List<PlanDetails> getPlans() {
    return plans;
  }

  public void setPlans(List<PlanDetails> plans) {
    this.plans = plans;
  }

  private PlanGroup(PlanGroupBuilder builder) {
    date = builder.date;
    plans = builder.plans;
  }

  public final static class PlanGroupBuilder {

    private DateTime date;
    private List<PlanDetails> plans;

    private PlanGroupBuilder() {
    }

    public PlanGroup build() {
      return new PlanGroup(this);
    }

    public PlanGroupBuilder setDate(final DateTime val) {
      date = val;
      return this;
    }

    public PlanGroupBuilder setPlans(final List<PlanDetails> val) {
      plans = val;
      return this;
    }


  }
}
