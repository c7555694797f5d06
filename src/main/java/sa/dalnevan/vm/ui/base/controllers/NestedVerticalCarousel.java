/*
 * An Epoxy carousel whose layout manager stacks its items vertically instead of horizontally, with
 * nested scrolling switched off as soon as the view is constructed.
 */
package sa.dalnevan.vm.ui.base.controllers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;

public class NestedVerticalCarousel extends Carousel {
  public NestedVerticalCarousel(Context context) {
    super(context);
    setNestedScrollingEnabled(false);
  }

  @NonNull
  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // The false argument keeps items in normal top-to-bottom order rather than reversed.
    return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
  }
}
