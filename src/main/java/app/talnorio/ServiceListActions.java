/*
 * Callbacks to refresh the service lists, report a dropped service and flag either list as empty.
 */
package app.talnorio;

import sa.dalnevan.vm.model.content_service.Service;

public interface ServiceListActions {
    void refreshServiceLists();
    void onServiceDropped(Service service);
    void setTopListEmpty(boolean isEmpty);
    void setBottomListEmpty(boolean isEmpty);
}
