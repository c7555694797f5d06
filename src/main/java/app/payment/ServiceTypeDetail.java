/*
 * Gson fills the four fields from the Name, Type, Unit and Value keys, and the getters expose the
 * type, unit and value.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

import sa.dalnevan.vm.type.UsageUnit;
import sa.dalnevan.vm.type.plan.PlanType;

public class ServiceTypeDetail {

	@SerializedName("Name")
	private String name;

	@SerializedName("Type")
	private PlanType type;

	@SerializedName("Unit")
	private UsageUnit unit;

	@SerializedName("Value")
	private double value;

	public PlanType getType() {
		return type;
	}

	public UsageUnit getUnit() {
		return unit;
	}

	public double getValue() {
		return value;
	}
}
