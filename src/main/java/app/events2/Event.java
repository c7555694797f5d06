/*
 * Immutable event descriptor with a required payload, a priority, and an optional code and
 * optional product data. Each static factory builds an EventRecord with a null code. The factories
 * differ only in priority (DEFAULT, VERY_LOW, HIGHEST) or in the attached product data.
 */
package app.events2;

import androidx.annotation.Nullable;

public abstract class Event<T> {

  public static <T> Event<T> of(T payload) {
    return new EventRecord<>(
            null, payload, Priority.DEFAULT, null
    );
  }

  /**
   * Passing null productData gives an event equal to of(payload).
   */
  public static <T> Event<T> ofWithProductData(T payload, @Nullable ProductData productData) {
    return new EventRecord<>(
            null, payload, Priority.DEFAULT, productData
    );
  }

  public static <T> Event<T> veryLow(T payload) {
    return new EventRecord<>(
            null, payload, Priority.VERY_LOW, null
    );
  }

  public static <T> Event<T> highest(T payload) {
    return new EventRecord<>(
            null, payload, Priority.HIGHEST, null
    );
  }

  @Nullable
  public abstract Integer code();

  public abstract T payload();

  public abstract Priority priority();

  @Nullable
  public abstract ProductData productData();

}
