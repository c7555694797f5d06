/*
 * Shows a list of eligibility types in a RecyclerView, each row with the type's text and a themed
 * image, and at most one row marked selected. The adapter keeps the selected index.
 * setSelectedPosition stores it and redraws every row, and onBindViewHolder compares each position
 * with it to set the row's selected state and to load either the selected or the plain image URL
 * through Glide with a fade-in.
 */
package app.eligibility2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.eligibility.EligibilityType;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.view.TextIdTextView;

public class EligibilityTypeAdapter extends RecyclerView.Adapter<EligibilityTypeAdapter.ItemViewHolder> {
    private List<EligibilityType> eligibilityTypes;
    /**
     * NO_POSITION matches no row, so every row binds unselected until setSelectedPosition is
     * called.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    /**
     * Captured from the parent in onCreateViewHolder and used by onBindViewHolder for Glide;
     * RecyclerView creates a holder before it binds one.
     */
    private Context context;

    public EligibilityTypeAdapter(List<EligibilityType> eligibilityTypes) {
        this.eligibilityTypes = eligibilityTypes;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull EligibilityTypeAdapter.ItemViewHolder holder, final int position) {
        EligibilityType eligibilityType = eligibilityTypes.get(position);
        holder.titleView.setText(eligibilityType.getType());
        // With selectedPosition 2, only the third row gets setSelected(true) and the selected
        // image; every other row gets false, which also clears state left on a recycled holder.
        boolean selected = selectedPosition == position;
        holder.parentView.setSelected(selected);
        GlideProvider.getGlide(context)
                .load(ThemeImageResolver.getEligibilityTypeUrl(eligibilityType.getId(), selected))
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein))
                .into(holder.imageView);
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_id_type, parent, false);
        context = parent.getContext();
        return new ItemViewHolder(itemView);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh, because both the previously selected row and the new one must rebind;
        // the position is not checked against the list size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eligibilityTypes.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextIdTextView titleView;
        AppCompatImageView imageView;
        View parentView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.lbl_title);
            imageView = itemView.findViewById(R.id.iv_left_image);
            parentView = itemView.findViewById(R.id.cl_parent);
        }
    }
}
