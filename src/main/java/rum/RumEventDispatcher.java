package rum;

import org.json.JSONObject;

/** Takes real-user-monitoring events (as JSON) to be sent. */
public interface RumEventDispatcher {
    void dispatch(JSONObject event);
}
