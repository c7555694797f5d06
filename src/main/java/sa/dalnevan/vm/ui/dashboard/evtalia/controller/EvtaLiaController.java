/*
 * Builds the Epoxy list of messages. updateMessages and updateEditableStatus change state and
 * request a rebuild; buildModels then turns each stored message into a row keyed by its id and
 * gives every row the same listener. Checked state is not stored here but asked from the
 * listener's id list on each build, so the listener owns selection. The loading row comes after
 * the messages.
 */
package sa.dalnevan.vm.ui.dashboard.evtalia.controller;

import com.airbnb.epoxy.AutoModel;
import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import evtalia.epoxy.LoadingItemModel;
import evtalia.epoxy.MessageItemModel;

import java.util.ArrayList;
import java.util.List;

import sa.dalnevan.vm.model.evtalia.Message;
import sa.dalnevan.vm.util.ListUtils;

public class EvtaLiaController extends EpoxyController {

    /**
     * Keeps growing across updateMessages calls unless clear is true, and its order is the display
     * order.
     */
    private ArrayList<Message> messages = new ArrayList<>();
    private MessageListener onMessageListener;
    private boolean isEditable = false;
    private boolean isLoading = false;

    @AutoModel
    LoadingItemModel loadMoreView;

    public EvtaLiaController(MessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
        requestModelBuild();
    }

    private boolean isMessageChecked(int messageId) {
        return onMessageListener.getCheckedMessageIds().contains(messageId);
    }

    @Override
    protected void buildModels() {
        // With no messages nothing is built, so the loading row is hidden too even when isLoading
        // is true.
        if (ListUtils.isEmpty(messages)) {
            return;
        }
        Stream.of(messages)
                .forEach(message ->
                        {
                            MessageItemModel itemModel = new MessageItemModel();
                            itemModel.id(message.getId())
                                    .setSelectable(isEditable);
                            // The checked state only matters while the list is editable
                            if (isEditable) {
                                itemModel.setChecked(isMessageChecked(message.getId()));
                            }
                            itemModel.setOnMessageListener(onMessageListener);
                            itemModel.setMessage(message);
                            itemModel.addTo(this);
                        }
                );
        loadMoreView.addIf(isLoading, this);
    }


    public interface MessageListener {
        void onMessageSelected(Integer messageId);

        void setMessageChecked(boolean checked, Integer messageId);

        ArrayList<Integer> getCheckedMessageIds();
    }

    /**
     * Only stores the flag, which is read on the next model build requested by another method.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void updateEditableStatus(boolean isEditable) {
        this.isEditable = isEditable;
        requestModelBuild();
    }

    /**
     * With clear false the new messages are appended, so 20 stored plus 10 gives 30 rows; with
     * clear true only the 10 remain.
     */
    public void updateMessages(List<Message> messages, boolean clear) {
        if (clear) this.messages.clear();
        this.messages.addAll(messages);
        requestModelBuild();
    }

}
