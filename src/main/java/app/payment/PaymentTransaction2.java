/*
 * Holds one payment transaction that Gson reads from JSON, filling each field from the key named
 * in its SerializedName annotation. Most getters return the stored value unchanged. getDateTime
 * converts the stored Date to a Joda DateTime in UTC, and getVat drops the sign of the VAT. After
 * parsing, only the amount and the timestamp can be changed.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import sa.dalnevan.vm.model.packs.StandalonePack;
import sa.dalnevan.vm.ui.usagehistory_simple.PaymentMethod;
import sa.dalnevan.vm.ui.usagehistory_simple.ServiceType;

public class PaymentTransaction2 {

	@SerializedName("Amount")
	private double amount;

	@SerializedName("CardNumber")
	private String cardNumber;

	@SerializedName("CardType")
	private String cardType;

	@SerializedName("Datetime")
	private Date datetime;

	@SerializedName("DestinatonNumber")
	private String destinatonNumber;

	@SerializedName("PaymentMethod")
	private PaymentMethod paymentMethod;

	@SerializedName("ServiceType")
	private ServiceType serviceType;

	@SerializedName("ServiceTypeDetails")
	private List<ServiceTypeDetail> serviceTypeDetails;

	@SerializedName("StandalonePack")
	private StandalonePack standalonePack;

	@SerializedName("TransactionGroupingKey")
	private TransactionGroupingKey transactionGroupingKey;

	@SerializedName("VAT")
	private double vat;

	public double getAmount() {
		return amount;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	/**
	 * Builds a new DateTime on each call. The instant stays the same and only its zone is set to
	 * UTC.
	 */
	public DateTime getDateTime() {
		return new DateTime(datetime).withZone(DateTimeZone.UTC);
	}

	public String getDestinatonNumber() {
		return destinatonNumber;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public List<ServiceTypeDetail> getServiceTypeDetails() {
		return serviceTypeDetails;
	}

	public StandalonePack getStandalonePack() {
		return standalonePack;
	}

	public TransactionGroupingKey getTransactionGroupingKey() {
		return transactionGroupingKey;
	}

	/**
	 * For example, a stored VAT of -15.0 is returned as 15.0.
	 */
	public double getVat() {
		return Math.abs(vat);
	}

	/**
	 * Takes an int, so only whole amounts can be set here. The value is widened to double when
	 * stored.
	 */
	public void setAmount(int value){
		amount = value;
	}

	public void setDatetime(Date datetime){
		this.datetime = datetime;
	}
}
