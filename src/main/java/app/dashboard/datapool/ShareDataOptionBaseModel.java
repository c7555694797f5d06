package app.dashboard.datapool;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

import sa.dalnevan.vm.ui.base.BaseRxController;

/**
 * Abstract base for {@link ShareDataOptionLabelModel}: the fixed label row above the data sharing
 * options. It has no fields; the label's text is the layout's own.
 */
public abstract class ShareDataOptionBaseModel extends BaseRxController<ShareDataOptionBaseModel.ShareDataOptionHolder> {

    public static class ShareDataOptionHolder extends EpoxyHolder {
        View itemView;

        @Override
        protected void bindView(@NonNull View itemView) {
            this.itemView = itemView;
        }
    }
}
