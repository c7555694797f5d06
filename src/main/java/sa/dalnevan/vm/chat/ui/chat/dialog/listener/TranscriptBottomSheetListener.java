/*
 * Callback that receives the address only after the transcript dialog has validated it.
 */
package sa.dalnevan.vm.chat.ui.chat.dialog.listener;

public interface TranscriptBottomSheetListener {

    void addEmail(String emailAddress);

}
