/*
 * Lazily builds one ViewModelFactory over ChatDataManager.getInstance() on the first call and
 * returns that same factory on later calls.
 */
package sa.dalnevan.vm.chat.ui.base;

import sa.dalnevan.vm.chat.manager.datamanagers.ChatDataManager;

public class Injection {
    private static ViewModelFactory INSTANCE;

    public static ViewModelFactory provideViewModelFactory(){
        if(INSTANCE == null){
             INSTANCE = new ViewModelFactory(ChatDataManager.getInstance());
        }
        return INSTANCE;
    }

}
