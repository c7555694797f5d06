/*
 * Gson target for one chat search hit: an answer with its question, category, keyword, object ID,
 * image URL, and a link with its label. The fields are package-private and have getters but no
 * setters, so their values come from deserialization or from code in the same package.
 */
package sa.dalnevan.vm.model.chat;

import com.google.gson.annotations.SerializedName;

public class ChatResult {

    @SerializedName("answer")
    String answer;

    @SerializedName("category")
    String category;

    @SerializedName("image_url")
    String image_url;

    @SerializedName("keyword")
    String keyword;

    @SerializedName("objectID")
    String objectId;

    @SerializedName("question")
    String question;

    @SerializedName("url")
    String url;

    @SerializedName("url_label")
    String urlLabel;

    public String getAnswer() {
        return answer;
    }

    public String getCategory() {
        return category;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getQuestion() {
        return question;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlLabel() {
        return urlLabel;
    }
}
