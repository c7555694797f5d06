/*
 * Checked exception that keeps its message in its own field and returns it from getMessage.
 */
package sa.dalnevan.vm.network;

public class VirginException extends Exception {

    private String message;

    public VirginException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
