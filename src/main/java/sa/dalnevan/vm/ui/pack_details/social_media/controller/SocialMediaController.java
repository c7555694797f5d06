/*
 * Lists one Epoxy row per social channel, keyed and typed by the channel. A build is requested
 * only when the constructor or setter receives a non-null list.
 */
package sa.dalnevan.vm.ui.pack_details.social_media.controller;

import com.airbnb.epoxy.EpoxyController;

import socialmedia.SocialMediaModel;

import java.util.List;

import sa.dalnevan.vm.model.packs.SocialChannel;

public class SocialMediaController extends EpoxyController {

    private List<SocialChannel> socialMediaList;

    public SocialMediaController(List<SocialChannel> socialMediaList) {
        this.socialMediaList = socialMediaList;

        // A null list skips the build request, because buildModels iterates the list without a
        // null check.
        if (socialMediaList == null)
            return;

        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        for (SocialChannel socialChannel : socialMediaList) {

            // The id comes from the channel's string form, and the type string is its code value
            // in lower case.
            new SocialMediaModel().id("social"+socialChannel)
                    .setTypeString(socialChannel.getCode().getValue().toLowerCase())
                    .addTo(this);
        }
    }

    public void setSocialMediaList(List<SocialChannel> socialMediaList) {
        this.socialMediaList = socialMediaList;

        if (socialMediaList == null)
            return;
       requestModelBuild();
    }

    /**
     * Leaves the list null and requests no build until setSocialMediaList supplies one.
     */
    public SocialMediaController() {}

}
