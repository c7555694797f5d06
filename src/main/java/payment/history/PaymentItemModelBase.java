/*
 * Renders one payment transaction row: the day and short month, a title and subtitle built from
 * the transaction's service and payment details, a colour-coded indicator and a signed amount.
 * bind fills in the date and the connectors, hands the texts to bindTransactionDetails, and then
 * picks the indicator colour and the amount according to the transaction's grouping key. The title
 * and subtitle collapse when they end up empty.
 */
package payment.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EpoxyItemPaymentHistoryBinding;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import app.repository.BusinessConfigRepository;

import app.payment.PaymentTransaction2;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.type.DataSource;
import sa.dalnevan.vm.type.plan.PlanType;
import sa.dalnevan.vm.util.DateTimeUtils3;
import sa.dalnevan.vm.util.FormattingUtils;
import sa.dalnevan.vm.util.TransactionTextUtils;
import sa.dalnevan.vm.util.UsageValueFactory;
import sa.dalnevan.vm.util.ViewUtils;

import app.payment.ServiceTypeDetail;

public abstract class PaymentItemModelBase extends EpoxyModelWithHolder<
    PaymentItemModelBase.PaymentItemHolder> {

  PaymentTransaction2 transactionInfo;
  boolean firstIndex;

  boolean lastIndex;

  @Override
  public void bind(@NonNull PaymentItemHolder holder) {
    super.bind(holder);
    // The context comes from a bound view, so string and colour lookups use the row's theme.
    final Context context = holder.binding.dayText.getContext();
    // The day has two digits and the month is abbreviated: a transaction on the 5th passes "05"
    // and the short month name into the date_formate string.
    holder.binding.dayText.setText(
        context.getString(
            R.string.date_formate,
            transactionInfo.getDateTime().toString("dd"),
            transactionInfo.getDateTime().toString("MMM")
        )
    );
    bindTransactionDetails(holder, transactionInfo);
    // firstIndex hides the connector above the row; lastIndex hides the connector below it and
    // shows the closing divider instead.
    ViewUtils.setVisibleOrGone(holder.binding.topView, !firstIndex);
    ViewUtils.setVisibleOrGone(holder.binding.bottomView, !lastIndex);
    ViewUtils.setVisibleOrGone(holder.binding.dividerBottom, lastIndex);
    // Each handled grouping key gets its own indicator tint and its own rule for the displayed
    // amount.
    switch (transactionInfo.getTransactionGroupingKey()) {
      case Paid:
        holder.binding.indicator.setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.interactive_brand
            )
        );
        // Paid amounts include VAT, so an amount of 100 with VAT of 15 is formatted as 115; Spent
        // and Received show the amount alone.
        holder.binding.valueText
            .setText(
                FormattingUtils.formatSignedPrice(transactionInfo
                    .getAmount() + transactionInfo.getVat())
            );
        break;
      case Spent:
        holder.binding.indicator.setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.color_background_accent_primary
            )
        );
        holder.binding.valueText.setText(FormattingUtils.formatSignedPrice(transactionInfo.getAmount()));
        break;
      case Received:
        holder.binding.indicator.setBackgroundTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.color_background_status_warning_primary
            )
        );
        holder.binding.valueText.setText(FormattingUtils.formatSignedPrice(transactionInfo.getAmount()));
        break;
    }

  }

  private void bindTransactionDetails(PaymentItemHolder holder, PaymentTransaction2 transaction) {
    if (transaction == null) {
      return;
    }

    final Context context = holder.binding.indicator.getContext();

    if (transaction.getServiceType() != null) {
      holder.binding.titleText.setText(
          TransactionTextUtils
              .getTransactionText(
                  context,
                  transaction.getServiceType().getValue()
              )
      );
    } else {
      // Both texts are cleared first so a recycled view does not show another transaction's title
      // or subtitle when this transaction lacks the data.
      holder.binding.titleText.setText("");
    }
    holder.binding.subtitleText.setText("");
    switch (transaction.getTransactionGroupingKey()) {
      case Paid:
      case Received:
        // The subtitle joins the payment method text and the grouping key text with " - "; without
        // a payment method it stays empty.
        if (transaction.getPaymentMethod() != null) {
          String type = TransactionTextUtils
              .getTransactionText(
                  context,
                  transaction.getPaymentMethod().getValue()
              );
          String title = type +
              " - " +
              TransactionTextUtils.getTransactionText(context, transaction.getTransactionGroupingKey().toString());
          holder.binding.subtitleText.setText(
              title
          );
        }
        break;
      case Spent:
        String title = "";
        // Only the first service detail is used.
        if (transaction.getServiceTypeDetails() != null && !transaction.getServiceTypeDetails().isEmpty()) {
          final ServiceTypeDetail serviceDetail = transaction.getServiceTypeDetails().get(0);
          // A line-validity purchase with at least one service pack shows the first pack's
          // validity as the subtitle and replaces the title with the line-validity label.
          if (serviceDetail.getType() == PlanType.LINE_VALIDITY && !transaction.getStandalonePack().getServicePacks().isEmpty()) {
            title = DateTimeUtils3.formatWeeksOrDays(
                context,
                BusinessConfigRepository
                    .getInstance()
                    .getBusinessConfig(DataSource.CACHE)
                    .blockingFirst()
                    .isFeatureShowLineValidityInDays(),
                transaction.getStandalonePack().getServicePacks().get(0).getPlanValidity()
            );
            holder.binding.titleText.setText(R.string.scr_4422_purchase_history_line_validity_addOn);
          } else {
            // Other details show their value with its full unit type; a null unit leaves the
            // subtitle empty.
            if (serviceDetail.getUnit() != null) {
              title = UsageValueFactory
                  .create(
                      serviceDetail.getValue(),
                      serviceDetail.getUnit()
                  )
                  .withFullType(context);
            }

          }
          holder.binding.subtitleText.setText(
              title
          );
        }
        break;
    }

    // These checks run after every setText above, so each view is hidden exactly when its final
    // text is empty.
    ViewUtils.setVisibleOrGone(
        holder.binding.subtitleText,
        !TextUtils.isEmpty(holder.binding.subtitleText.getText())
    );

    ViewUtils.setVisibleOrGone(
        holder.binding.titleText,
        !TextUtils.isEmpty(holder.binding.titleText.getText())
    );
  }

  public static class PaymentItemHolder extends EpoxyHolder {

    EpoxyItemPaymentHistoryBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      // The binding is created once per holder, when Epoxy attaches the row view.
      binding = EpoxyItemPaymentHistoryBinding.bind(itemView);
    }
  }
}
