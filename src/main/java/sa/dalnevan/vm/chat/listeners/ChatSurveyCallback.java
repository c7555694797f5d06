/*
 * Single-method callback an implementer uses to open the chat survey.
 */
package sa.dalnevan.vm.chat.listeners;

public interface ChatSurveyCallback {
    void openChatSurvey();
}
