/*
 * Gson target that wraps the list of chat results found under the "results" key.
 */
package sa.dalnevan.vm.model.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatSearchResults {

    @SerializedName("results")
    List<ChatResult> results;

    public List<ChatResult> getResults() {
        return results;
    }
}
