/*
 * Subscription states with int ids that getValue returns; no Gson names are set, and no state uses
 * id 6.
 */
package sa.dalnevan.vm.type;

public enum  SubscriptionStatus{
    NEW (1),
    ACTIVE (2),
    TERMINATED (3),
    FAILED (4),
    PAUSED (5),
    SUSPEND (7),
    UNKNOWN(Integer.MAX_VALUE);

    private final int id;
    SubscriptionStatus(int id){
        this.id=id;
    }

    public int getValue(){
        return id;
    }
}
