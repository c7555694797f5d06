/*
 * Builds ChatViewModel instances around the ChatDataManager it was given and rejects every other
 * requested class.
 */
package sa.dalnevan.vm.chat.ui.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import sa.dalnevan.vm.chat.manager.datamanagers.ChatDataManager;
import sa.dalnevan.vm.chat.ui.chat.ChatViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {
    private final ChatDataManager chatDataManager;

    public ViewModelFactory(ChatDataManager chatDataManager) {
        this.chatDataManager = chatDataManager;
    }


    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for ChatViewModel and its supertypes, so asking for
        // ViewModel.class also yields a ChatViewModel; any unrelated class reaches the throw.
        if (modelClass.isAssignableFrom(ChatViewModel.class)) {
            return (T) new ChatViewModel(chatDataManager);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
