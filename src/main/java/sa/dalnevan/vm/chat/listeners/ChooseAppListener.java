/*
 * Single-method listener notified when the chat option is chosen.
 */
package sa.dalnevan.vm.chat.listeners;

public interface ChooseAppListener {
    void onChooseChat();
}
