/*
 * Callback interface through which a rage tap and its event are reported to a listener.
 */
package bridaren;

public interface RageTapListener {

    void onRageTap(com.dynatrace.android.agent.data.b_2 rageTapEvent, RageTap rageTap, boolean newRageTap);

}
