/*
 * Value holder behind the Event factories, storing four fields and comparing and hashing over all
 * of them. A null payload or priority is rejected with NullPointerException at construction. Code
 * and productData may be null.
 */
package app.events2;

import androidx.annotation.Nullable;

final class EventRecord<T> extends Event<T> {

  private final Integer code;
  private final T payload;
  private final Priority priority;
  private final ProductData productData;

  EventRecord(
      @Nullable Integer code,
      T payload,
      Priority priority,
      @Nullable ProductData productData) {
    this.code = code;
    // The checks run before assignment, so a half-built record can never escape with a null
    // payload or priority.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
  }

  @Nullable
  @Override
  public Integer code() {
    return code;
  }

  @Override
  public T payload() {
    return payload;
  }

  @Override
  public Priority priority() {
    return priority;
  }

  @Nullable
  @Override
  public ProductData productData() {
    return productData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Event implementation is compared through its accessors, not only EventRecord. A null
    // code or productData matches only another null.
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return (this.code == null ? that.code() == null : this.code.equals(that.code()))
          && (this.payload.equals(that.payload()))
          && (this.priority.equals(that.priority()))
          && (this.productData == null ? that.productData() == null : this.productData.equals(that.productData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in turn by multiplying by 1000003 and then XOR-ing its hash, with a
    // null field adding 0. Records that equals treats as the same therefore hash the same, and
    // field order affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= payload.hashCode();
    h$ *= 1000003;
    h$ ^= priority.hashCode();
    h$ *= 1000003;
    h$ ^= (productData == null) ? 0 : productData.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Nullable fields appear as the text null through string concatenation rather than failing.
    return "Event{"
        + "code=" + code
        + ", "
        + "payload=" + payload
        + ", "
        + "priority=" + priority
        + ", "
        + "productData=" + productData
        + "}";
  }
}
