package sa.dalnevan.vm.type.plan;

/**
 * supported sim types
 */
@SuppressWarnings("unused")
public enum SimType {

    /**
     * Physical sim
     */
    SIM,

    /**
     * denotion for an internet of thing product
     */
    IoT,
    
}
