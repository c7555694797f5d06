package callbacks2;

import sa.dalnevan.vm.model.content_service.Service;

/**
 * Told which content service the user selected.
 */
public interface ServiceSelectListener {
    void onServiceSelected(Service service);
}
