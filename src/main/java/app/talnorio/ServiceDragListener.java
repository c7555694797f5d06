/*
 * Handles drops between two RecyclerViews of services, a top list and a bottom list, both backed
 * by ContentServiceAdapter. A drop on the top list or its frame item removes the dragged service
 * from its source list by the view's tag position and inserts it at index 0 of the top list. The
 * listener then gets the new first top service and empty-list flags. If the top list then holds
 * more than one service, the one pushed to index 1 moves to the front of the bottom list. A drop
 * on any other view moves nothing.
 */
package app.talnorio;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.dortalor.ContentServiceAdapter;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.content_service.Service;

public class ServiceDragListener implements View.OnDragListener {
    /**
     * Set on a drop event; when true, the visibility restore at the end of onDrag is skipped.
     */
    private boolean dropped = false;
    private ServiceListActions listener;

    public ServiceDragListener(ServiceListActions listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
            dropped = true;

            // The local state is the view of the item being dragged, supplied when the drag
            // started.
            View draggableItem = (View) event.getLocalState();
            RecyclerView draggedToView = null;
            RecyclerView sourceView = null;
            // -1 would mean append, but every branch that picks a target sets it to 0.
            int pos = -1;

            if (v.getId() == R.id.frame_layout_item) {
                //dropped on top service layout
                draggedToView = v.getRootView().findViewById(R.id.rvTop);
                pos = 0;
            } else if (v.getId() == R.id.rvBottom) {
                // dropping on the bottom list moves nothing
                draggedToView = null;
            } else if (v.getId() == R.id.rvTop) {
                // dropped top service
                draggedToView = v.getRootView().findViewById(R.id.rvTop);
                pos = 0;
            } else {
                draggedToView = null;
            }

            if (draggableItem != null && draggedToView != null) {
                sourceView = (RecyclerView) draggableItem.getParent();
                ContentServiceAdapter sourceAdapter = (ContentServiceAdapter) sourceView.getAdapter();
                // The tag holds the item's index in its source list. The int value makes remove
                // below act by index, so a tag of 2 removes the third service.
                int posInDraggedFromList = (Integer) draggableItem.getTag();
                int scrId = sourceView.getId();
                // remove item from original list

                Service currentService = sourceAdapter.getServices().get(posInDraggedFromList);
                List<Service> serviceList = sourceAdapter.getServices();
                serviceList.remove(posInDraggedFromList);
                sourceAdapter.setServices(serviceList);
                sourceAdapter.notifyDataSetChanged();

                ContentServiceAdapter destinationAdapter = (ContentServiceAdapter) draggedToView.getAdapter();
                List<Service> broadBandList = destinationAdapter.getServices();
                if (pos > -1) {
                    broadBandList.add(pos, currentService);
                } else {
                    broadBandList.add(currentService);
                }
                destinationAdapter.setServices(broadBandList);
                destinationAdapter.notifyDataSetChanged();
                // Index 0 of the destination is the service just inserted, so that service is
                // reported.
                listener.onServiceDropped(broadBandList.get(0));

                // The empty flags are only ever set to true here; the bottom flag is set back to
                // false when a service is pushed down from the top.
                if (scrId == R.id.rvBottom) {
                    if (sourceAdapter.getItemCount() < 1) {
                        listener.setBottomListEmpty(true);
                    }
                }
                if (scrId == R.id.rvTop) {
                    if (sourceAdapter.getItemCount() < 1) {
                        listener.setTopListEmpty(true);
                    }
                }
                // keep a single service in the top list, moving the second one to the bottom list

                RecyclerView topRv = v.getRootView().findViewById(R.id.rvTop);
                ContentServiceAdapter adapterTop = (ContentServiceAdapter) topRv.getAdapter();
                // Example: the top list holds A and B is dropped, giving [B, A]; A is removed from
                // index 1 and inserted at index 0 of the bottom list.
                if (adapterTop.getItemCount() > 1) {
                    Service topServiceCurrent = adapterTop.getServices().get(1);
                    List<Service> serviceList2 = adapterTop.getServices();
                    serviceList2.remove(1);
                    adapterTop.setServices(serviceList2);
                    adapterTop.notifyDataSetChanged();

                    RecyclerView bottomRv = v.getRootView().findViewById(R.id.rvBottom);
                    ContentServiceAdapter adapterBottom = (ContentServiceAdapter) bottomRv.getAdapter();
                    List<Service> bottomServicesList = adapterBottom.getServices();
                    if (pos > -1) {
                        bottomServicesList.add(pos, topServiceCurrent);
                    } else {
                        bottomServicesList.add(topServiceCurrent);
                    }
                    adapterBottom.setServices(bottomServicesList);
                    adapterBottom.notifyDataSetChanged();
                    listener.setBottomListEmpty(false);

                }
            }
        }
        // A drag that never dropped leaves the item hidden, so it is shown again.
        if (!dropped && ((View) event.getLocalState()) != null) {
            // Make draggable item visible after drag has finished
            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
        }
        // Returning true for every event keeps this view receiving the rest of the drag's events.
        return true;
    }
}
