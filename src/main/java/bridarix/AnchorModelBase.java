/*
 * Abstract Epoxy model base whose holder keeps no view references, because its bindView ignores
 * the inflated view.
 */
package bridarix;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

public abstract class AnchorModelBase extends EpoxyModelWithHolder<AnchorModelBase.AnchorHolder> {

    public static class AnchorHolder extends EpoxyHolder {

        @Override
        protected void bindView(@NonNull View itemView) {

        }
    }
}
