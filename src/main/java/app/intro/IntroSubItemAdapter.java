/*
 * Shows a list of testimonials in a RecyclerView: each row inflates item_subitem and fills a
 * title, an optional description, a rating bar and an icon. One IntroCategory, given at
 * construction, applies to every row. It decides whether the rating bar shows and whether the icon
 * is shrunk or moved down. onCreateViewHolder stores the parent's Context in a field that every
 * holder's bind reads. Rows are therefore bound only after this adapter has created at least one
 * holder.
 */
package app.intro;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.model.intro.IntroCategory;
import sa.dalnevan.vm.model.intro.Testimonial;
import sa.dalnevan.vm.ui.base.GlideProvider;
import sa.dalnevan.vm.util.LocaleStrings;
import sa.dalnevan.vm.util.ThemeImageResolver;
import sa.dalnevan.vm.util.ViewUtils;

public class IntroSubItemAdapter extends RecyclerView.Adapter<IntroSubItemAdapter.IntroSubItemViewHolder> {

  /**
   * Stored as given, not copied; read by position in onBindViewHolder and sized in getItemCount.
   */
  private List<Testimonial> items;
  /**
   * One category for the whole adapter, so all rows follow the same layout rules.
   */
  private IntroCategory type;

  /**
   * Set from the parent in onCreateViewHolder and read by the inner holders for strings and
   * dimensions.
   */
  private Context context;

  public IntroSubItemAdapter(List<Testimonial> testimonialList, IntroCategory type) {
    this.items = testimonialList;
    this.type = type;
  }

  @Override
  public void onBindViewHolder(@NonNull IntroSubItemAdapter.IntroSubItemViewHolder holder, int position) {
    holder.bind(items.get(position), type);
  }

  @NonNull
  @Override
  public IntroSubItemAdapter.IntroSubItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Saved here so bind, which runs after creation, can resolve strings and dimensions.
    context = parent.getContext();
    // attachToRoot is false because RecyclerView attaches the row view itself.
    return new IntroSubItemViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subitem, parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Inner rather than static so bind can reach the adapter's context field.
   */
  class IntroSubItemViewHolder extends RecyclerView.ViewHolder {

    public IntroSubItemViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    /**
     * Finds its four views on every call instead of caching them in the holder.
     */
    void bind(Testimonial subItem, IntroCategory type) {
      TextView tvTitle = itemView.findViewById(R.id.tvTitle);
      TextView tvDescription = itemView.findViewById(R.id.tvDescription);
      ImageView ivIcon = itemView.findViewById(R.id.ivIcon);
      RatingBar ratingBar = itemView.findViewById(R.id.rattingBar);

      tvTitle.setText(LocaleStrings.getStringFromLokaliseOrResources(context, subItem.getName()));
      // The description is hidden in two cases: when the raw content is empty, where no lookup is
      // made, and when the lookup yields empty text. Otherwise it is shown.
      if (!TextUtils.isEmpty(subItem.getContent())) {
        tvDescription.setText(LocaleStrings.getStringFromLokaliseOrResources(context, subItem.getContent()));
        ViewUtils.setVisibleOrGone(tvDescription, !tvDescription.getText().toString().isEmpty());
      } else {
        ViewUtils.setVisibleOrGone(tvDescription, false);
      }
      // Only testimonials show the bar, with a maximum of five; any other category hides it, which
      // also resets recycled rows.
      if(type == IntroCategory.Testimonials) {
        ViewUtils.setVisibleOrGone(ratingBar, true);
        ratingBar.setRating(subItem.getRating());
        ratingBar.setMax(5);
      } else {
        ViewUtils.setVisibleOrGone(ratingBar, false);
      }

      // Feature categories use the small icon size for both sides; getDimension returns pixels as
      // a float, and the int cast truncates them.
      if(type == IntroCategory.Features || type == IntroCategory.AppFeatures) {
        ivIcon.getLayoutParams().height =
                (int) context.getResources().getDimension(R.dimen.intro_cell_subitem_icon_small_size);
        ivIcon.getLayoutParams().width =
                (int) context.getResources().getDimension(R.dimen.intro_cell_subitem_icon_small_size);
      }
      // Awards keep the icon's left, right and bottom margins and replace only the top one with
      // margin_m; the cast needs the icon's parent to be a ConstraintLayout.
      if(type == IntroCategory.Awards){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ivIcon.getLayoutParams();
        ((ConstraintLayout.LayoutParams) ivIcon.getLayoutParams()).setMargins(
                layoutParams.leftMargin,
                (int) context.getResources().getDimension(org.xms.R.dimen.margin_m),
                layoutParams.rightMargin, layoutParams.bottomMargin
        );
      }
      // Loads through the icon's own Context, fading in, directly into the view.
      GlideProvider.getGlide(ivIcon.getContext())
          .load(ThemeImageResolver.getIntroImageUrl(subItem.getIcon()))
          .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fadein))
          .into(ivIcon);
    }
  }
}
