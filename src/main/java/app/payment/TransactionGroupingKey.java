/*
 * Three transaction groups, each mapped by Gson from the matching JSON string.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

public enum TransactionGroupingKey {

	@SerializedName("Paid")
	Paid,

	@SerializedName("Spent")
	Spent,

	@SerializedName("Received")
	Received;
}
