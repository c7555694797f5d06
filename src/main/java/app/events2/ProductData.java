/*
 * Optional product metadata holding a nullable code, created as an AutoProductData.
 */
package app.events2;

import androidx.annotation.Nullable;

public abstract class ProductData {

  public static ProductData create(@Nullable Integer code) {
    return new AutoProductData(code);
  }

  @Nullable
  public abstract Integer code();
}
