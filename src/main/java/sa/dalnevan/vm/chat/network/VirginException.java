/*
 * Checked exception whose message parseVirginError copies into the error as its message text.
 */
package sa.dalnevan.vm.chat.network;

public class VirginException extends Exception {

    private String message;

    public VirginException(String message) {
        super();
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
