package datapool.sharing.configure;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.SingleTitleBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Shows a single title line whose text comes from the string resource id stored in textResId
 * before binding.
 */
public abstract class TextResModel extends EpoxyModelWithHolder<TextResModel.TextHolder> {

    @StringRes
    int textResId;

    @Override
    public void bind(@NonNull TextHolder holder) {
        super.bind(holder);
        Context context = holder.binding.getRoot().getContext();
        // The id is resolved through the root view's context at bind time; an id that is not a
        // string resource makes getString throw.
        holder.binding.titleText.setText(context.getString(textResId));
    }

    /**
     * viewholder for Text model holder.
     */
    public static class TextHolder extends EpoxyHolder {
        SingleTitleBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Epoxy calls this once per inflated item view, so bind can read binding afterwards.
            binding = SingleTitleBinding.bind(itemView);
        }
    }
}
