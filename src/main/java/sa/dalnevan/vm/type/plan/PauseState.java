package sa.dalnevan.vm.type.plan;

/**
 * the main purpose of this is to centralize the initial and toggled states for the pause feature
 */
@SuppressWarnings("unused")
public enum PauseState {

    CURRENT_PLAN_PAUSED(0),
    NEXT_PLAN_PAUSED(1),
    NO_PAUSED(2),
    ACTIVE(3),
    UNDEFINED(-1);

    private int state;

    PauseState(int state) {
        this.state = state;
    }

    /**
     * Looks a state up by its int code. Any code that matches no constant yields UNDEFINED instead
     * of throwing.
     */
    public static PauseState valueOf(int state) {

        for(PauseState pause: values()){

            if(pause.state == state){
                return pause;
            }
        }

        return UNDEFINED;
    }
}
