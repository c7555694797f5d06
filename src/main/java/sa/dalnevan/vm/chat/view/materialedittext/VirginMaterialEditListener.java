package sa.dalnevan.vm.chat.view.materialedittext;

/**
 * Интерфейс для получения колбеков
 */

public interface VirginMaterialEditListener {
    /**
     * Takes no arguments, so the listener gets no reference to the clicked view.
     */
    void onRightClickedButton();
}
