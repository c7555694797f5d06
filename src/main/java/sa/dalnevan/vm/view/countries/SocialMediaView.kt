/*
 * Shows social channels in a list driven by a SocialMediaController. Construction reads the
 * orientation attribute, inflates a SocialMediaBinding into this layout and creates the controller
 * for that orientation. Channels come either from a StandalonePack or as a ready list. In both
 * cases, input with no channels leaves the current list as it is.
 */
package sa.dalnevan.vm.view.countries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SocialMediaBinding
import app.styles.StyleableIds
import io.reactivex.disposables.CompositeDisposable
import com.annimon.stream.Stream
import sa.dalnevan.vm.model.packs.ServicePack
import sa.dalnevan.vm.model.packs.SocialChannel
import sa.dalnevan.vm.model.packs.StandalonePack
import sa.dalnevan.vm.type.plan.PlanType
import sa.dalnevan.vm.ui.pack_details.social_media.controller.SocialMediaController
import sa.dalnevan.vm.util.ListUtils

class SocialMediaView(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs), View.OnClickListener {
    private var binding: SocialMediaBinding? = null
    private var controller: SocialMediaController? = null
    private val spanCount = 3
    private var orientation = 1

    private var disposables: CompositeDisposable? = null

    init {
        init(context, attrs);
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.socialMediaViewAttrs)
        // Index 0 holds the orientation. LinearLayout.HORIZONTAL is 0, so the default 1 gives a
        // vertical list.
        orientation = typedArray.getInt(0, 1)
        typedArray.recycle()
        binding = SocialMediaBinding.inflate(
                LayoutInflater.from(getContext()),
                this, true
        );
        disposables = CompositeDisposable()
        // The setters reach the controller through ?., so without this call they would silently do
        // nothing.
        setUpController(orientation)

    }

    override fun onClick(v: View) {

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables?.clear()
    }

    /**
     * Uses the first service pack, in list order, whose plan type is DATA_SOCIAL and whose
     * socialChannels is non-empty. A pack whose service packs are all other plan types changes
     * nothing.
     */
    fun setSocialMediaList(pack: StandalonePack) {
        val servicePack = Stream.of(pack.servicePacks)
                .filter { srvPack: ServicePack ->
                    srvPack.planType == PlanType.DATA_SOCIAL
                            && ListUtils.isNotEmpty(srvPack.socialChannels)
                }
                .findFirst()
        if (servicePack.isPresent && ListUtils.isNotEmpty(servicePack.get().socialChannels)) {
            controller?.setSocialMediaList(servicePack.get().socialChannels)
        }
    }

    /**
     * Null or empty data returns early, keeping the channels already shown.
     */
    fun setSocialMediaList(data: List<SocialChannel>?) {
        if (ListUtils.isNullOrEmpty(data)) return

        controller?.setSocialMediaList(data!!)
    }

    /**
     * Creates a fresh controller each time. Channels handed to the previous controller are not
     * passed to the new one, so they must be set again.
     */
    fun setUpController(orientation: Int) {
        controller = SocialMediaController()
        controller!!.setFilterDuplicates(true)

        binding?.socialMediaList?.itemAnimator = null
        binding?.socialMediaList?.setController(controller!!)

        // Any value other than HORIZONTAL, including an unexpected one, falls through to a
        // vertical LinearLayoutManager.
        binding?.socialMediaList?.setLayoutManager(
                if (orientation == LinearLayout.HORIZONTAL)
                    LinearLayoutManager(
                            getContext(),
                            LinearLayoutManager.HORIZONTAL, false
                    )
                else LinearLayoutManager(
                        getContext()
                )
        )
    }
}
