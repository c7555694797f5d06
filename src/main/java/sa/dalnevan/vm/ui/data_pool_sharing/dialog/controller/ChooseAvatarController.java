/*
 * Builds the Epoxy item list for an avatar picker, with one AvatarItemModel per supplied avatar
 * name. Each item is told which avatar is current and is handed the selection listener. When the
 * name array is empty, a single placeholder item with an empty name is shown instead. setAvatar
 * replaces the current avatar and requests a rebuild, so every item is rebuilt against the new
 * selection.
 */
package sa.dalnevan.vm.ui.data_pool_sharing.dialog.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import app.avatar.AvatarItemModel;

import sa.dalnevan.vm.util.ListUtils;

public class ChooseAvatarController extends AsyncEpoxyController {

    private String avatar;
    private final String[] LIST_AVATARS;
    private final AvatarSelectionListener chooseAvatarControllerListener;

    public ChooseAvatarController(String currentAvatar,
                                  String[] listAvatar,
                                  AvatarSelectionListener listener) {

        avatar = currentAvatar;
        LIST_AVATARS = listAvatar;
        chooseAvatarControllerListener = listener;
    }

    @Override
    protected void buildModels() {
        // When the array is reported empty, one item with the fixed id placeholder is added so the
        // list is never blank.
        if (ListUtils.isEmptyArray(LIST_AVATARS)) {
            new AvatarItemModel().avatarName("")
                    .currentAvatar(avatar)
                    .chooseAvatarControllerListener(chooseAvatarControllerListener)
                    .id("placeholder")
                    .addTo(this);

            return;
        }

        // Each id is the name appended to avatar_id, e.g. cat gives avatar_idcat, so the name
        // alone identifies an item across rebuilds.
        Stream.of(LIST_AVATARS)
                .forEach(avatarName ->
                        new AvatarItemModel().avatarName(avatarName)
                                .currentAvatar(avatar)
                                .chooseAvatarControllerListener(chooseAvatarControllerListener)
                                .id("avatar_id" + avatarName).addTo(this)
                );
    }

    /**
     * Triggers buildModels again, which here runs asynchronously, so every item is rebound with
     * the new current avatar.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
        requestModelBuild();
    }

    public interface AvatarSelectionListener {
        void onAvatarSelected(String image);
    }

}
