/*
 * View callback to hide a loading indicator or show an error message.
 */
package ocr.listener;

public interface LoadingView {

    void hideLoading();

    void showError(String error);
}
