/*
 * Binds a month header row: it shows the month name, switches between an expanded and a collapsed
 * look, and forwards taps to two optional listeners.
 */
package payment.history;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BillExportBinding;

import com.airbnb.epoxy.EpoxyHolder;

import org.joda.time.DateTime;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.ui.paymenthistory.PaymentHistoryController;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class PaymentGroupModelBase extends BaseRxController<
    PaymentGroupModelBase.PaymentGroupHolder> {

  public interface DetailsListener {

    void onDetailsRequested();
  }

  DetailsListener detailsListener;
  boolean expanded;
  PaymentHistoryController.PdfExportListener pdfExportListener;

  DateTime dateTime;

  @Override
  public void bind(@NonNull PaymentGroupHolder holder) {
    super.bind(holder);
    // dateTime must be set before binding; the pattern renders the full month name and a
    // four-digit year in the default locale.
    holder.binding.monthNameText.setText(dateTime.toString("MMMM yyyy"));
    // Expanded rows show an up arrow and the PDF button and hide the bottom divider; collapsed
    // rows do the opposite.
    holder.binding.extrasToggle.setImageResource(
        expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down
    );
    ViewUtils.setVisibleOrGone(holder.binding.bottomDivider, !expanded);
    ViewUtils.setVisibleOrGone(holder.binding.exportPdfButton, expanded);
    // Clicks are routed through addRxClick from BaseRxController; each handler ignores the tap
    // when its listener is null.
    addRxClick(holder.binding.contentLayout, this::onDetailsClick);
    addRxClick(holder.binding.exportPdfButton, this::onPdfExportClick);
  }

  private void onDetailsClick(View view) throws Exception {
    if (detailsListener != null) detailsListener.onDetailsRequested();
  }

  private void onPdfExportClick(View view) throws Exception {
    if (pdfExportListener != null) pdfExportListener.onExportPdf();
  }

  @Override
  public boolean shouldSaveViewState() {
    // Returning true makes Epoxy save and restore this row's view state across recycling, keyed by
    // the model id.
    return true;
  }

  @Override
  public void unbind(@NonNull PaymentGroupHolder holder) {
    super.unbind(holder);
  }

  public static class PaymentGroupHolder extends EpoxyHolder {

    BillExportBinding binding;

    @Override
    protected void bindView(@NonNull View itemView) {
      // The binding is created once per holder, when Epoxy first attaches the item view.
      binding = BillExportBinding.bind(itemView);
    }

  }
}
