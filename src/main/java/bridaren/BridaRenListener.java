package bridaren;

/**
 * Callback that receives a detected rage tap together with its event object.
 */
public interface BridaRenListener {

    void onBridaRen(com.dynatrace.android.agent.data.b_2 bridaRenEvent, BridaRen bridaRen, boolean newBridaRen);

}
