/*
 * Wraps one nullable integer code as a value: equality, hash and text all follow the code alone.
 */
package app.events2;

import androidx.annotation.Nullable;

import java.util.Objects;

/** The value class behind {@link ProductData#create}. */
final class AutoProductData extends ProductData {

  @Nullable
  private final Integer code;

  AutoProductData(@Nullable Integer code) {
    this.code = code;
  }

  @Nullable
  @Override
  public Integer code() {
    return code;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductData)) return false;
    // Compares through code(), so any ProductData with an equal code matches; two null codes are
    // equal, and a null code hashes to 0.
    return Objects.equals(code, ((ProductData) o).code());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(code);
  }

  @Override
  public String toString() {
    return "ProductData{code=" + code + "}";
  }
}
