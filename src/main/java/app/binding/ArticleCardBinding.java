/*
 * Exposes an article card layout: a CardView root holding an arrow icon, an icon image and an
 * article name label. bind resolves the three children by id in that order. It returns a binding,
 * or throws naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class ArticleCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextIdTextView articleName;

  private ArticleCardBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull AppCompatImageView icon, @NonNull TextIdTextView articleName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.articleName = articleName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break carries the missing view's id out of the block to
    // the message below.
    missingId: {
      id = R.id.ic_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbl_article_name;
      TextIdTextView articleName = ViewBindings.findChildViewById(rootView, id);
      if (articleName == null) {
        break missingId;
      }

      // The root must be a CardView; the cast throws ClassCastException for any other root type,
      // even when every child was found.
      return new ArticleCardBinding((CardView) rootView, arrowIcon, icon, articleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
