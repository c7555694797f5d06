package callbacks;

/**
 * Hears the one result a dialog closes with (for example the name of the avatar picked).
 */
public interface ResultListener {

    void onResult(String result);
}
