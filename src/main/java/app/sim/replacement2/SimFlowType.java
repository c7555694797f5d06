package app.sim.replacement2;

/*
This is the type of processes that we are able to perform with the sim replacment flow
SIM_REPLACEMENT: physical Sim swap
SWITCH_TO_ESIM: physical Sim to eSim swap
ESIM_REPLACEMENT: eSim swap
SWITCH_TO_SIM: eSim to physical Sim swap
* */
public enum SimFlowType {
    /**
     * ReplaceSimViewModel.isEsimFlow returns true only for SWITCH_TO_ESIM and ESIM_REPLACEMENT.
     */
    SIM_REPLACEMENT,
    SWITCH_TO_ESIM,
    ESIM_REPLACEMENT,
    SWITCH_TO_SIM
}
