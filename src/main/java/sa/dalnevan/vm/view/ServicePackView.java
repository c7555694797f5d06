/*
 * Compound view that inflates a content service layout and shows either one service pack's plan
 * name with its logo, or a count of further packs in the same label.
 */
package sa.dalnevan.vm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.ContentServiceViewBinding;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.packs.ServicePack;
import sa.dalnevan.vm.util.ThemeImageResolver;

public class ServicePackView extends FrameLayout {

    View inflatedView;

    private ContentServiceViewBinding binding;

    public ServicePackView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        inflatedView=View.inflate(getContext(),R.layout.content_service_view,this);
        binding = ContentServiceViewBinding.bind(inflatedView);
        Context context = getContext();
    }

    public void bindServicePack(ServicePack servicePack, boolean more){
        // The plan name gets " + " appended when more is true. The logo URL is built from the plan
        // type's value as text.
        binding.promotionLabel.setText (servicePack.getPlanType().getName(inflatedView.getContext()) + (more?" + ":""));
         ThemeImageResolver.loadImageDirect(getContext(),ThemeImageResolver.getContentServiceLogoUrl(servicePack.getPlanType().getValue().toString()),binding.logoImage);
    }

    public void setContentService(int count) {
        // Replaces the label with the formatted more-items string, with count filling its
        // placeholder, and leaves the logo as it was.
        binding.promotionLabel.setText(String.format(getContext().getString(R.string.pack_item_more), count));
    }
}
