package sa.dalnevan.vm.ui.plan.planselection.enums;

/**
 * Commitment durations, in billing cycles (months), as compared with a plan's commitmentDuration.
 */
public enum PlanDuration {
    ONE_MONTH(1),
    SIX_MONTH(6);

    private final Integer duration;

    PlanDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getDuration() {
        return duration;
    }
}
