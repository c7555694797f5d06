package callbacks2;

/**
 * Callback delivering one selected string to whoever registered it.
 */
public interface StringSelectionListener {

    void onStringSelected(String selectedString);

}
