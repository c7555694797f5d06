/*
 * Turns a list of Trip objects, each holding payment points, into Epoxy models for the payment
 * history list. Trips and their points are both shown newest first. In grouped mode each trip gets
 * a collapsible header and lists its points only while active; otherwise all points are listed
 * flat, trip after trip. Setting new data or clearing triggers a rebuild, while setGrouped takes
 * effect only on the next build.
 */
package sa.dalnevan.vm.ui.paymenthistory;

import app.schedule.Trip;

import com.airbnb.epoxy.EpoxyController;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import payment.history.PaymentGroupModel;
import payment.history.PaymentItemModel;

import sa.dalnevan.vm.util.ListUtils;

public class PaymentHistoryController extends EpoxyController {
    private List<Trip> paymentBundleObjects;
    /**
     * false selects the flat list.
     */
    private boolean isGrouped = false;
    private PdfExportListener pdfExportListener;
    public PaymentHistoryController(PdfExportListener pdfExportListener) {
        this.pdfExportListener = pdfExportListener;
    }

    @Override
    protected void  buildModels() {
        // Null or empty data builds no models at all.
        if (ListUtils.isEmpty(paymentBundleObjects))
            return;
        if(isGrouped) {
            // Trips without points are dropped here, so they never get a header.
            Stream.of(paymentBundleObjects)
                    .sorted((o1, o2) -> o2.getStartTime().compareTo(o1.getStartTime()))
                    .filter(o -> ListUtils.isNotEmpty(o.getPoints()))
                    .forEach(o -> {
                        // The header id is built from the start time, so it stays stable across
                        // rebuilds of the same trip.
                        new PaymentGroupModel()
                                .id("Payment Group" + o.getStartTime())
                                .setExpanded(o.isActive())
                                .setPdfExportListener(pdfExportListener)
                                .setDateTime(o.getStartTime())
                                .setDetailsListener(() ->
                                {
                                    // Flips the trip's own active flag and rebuilds, so the
                                    // expanded state lives on the Trip object and survives later
                                    // rebuilds of the same list.
                                    o.setActive(!o.isActive());
                                    requestModelBuild();

                                }).addTo(this);

                        if(o.isActive()){
                            // Null points sort after non-null ones and are skipped below; the rest
                            // are ordered by descending date time.
                            Stream.of(o.getPoints())
                                    .sorted((o1, o2) -> o1 == null ? (o2 == null ? 0 : 1)
                                        : o2 == null ? -1 : o2.getDateTime().compareTo(o1.getDateTime()))
                                    .forEachIndexed((x, o1) ->
                                    {
                                        if (o1 != null) {
                                            // First and last flags use the index in the sorted
                                            // list: with three points, index 0 is first and index
                                            // 2 is last; a single point is both.
                                            new PaymentItemModel()
                                                    .setTransactionInfo(o1)
                                                    .setFirstIndex(x == 0 || o.getPoints().size() == 1)
                                                    .setLastIndex(x == o.getPoints().size() -1 || o.getPoints().size() == 1)
                                                    .id("" + x + o1.getDateTime().toString())
                                                    .addTo(this);
                                        }
                                    });
                        }
                    });
        }
        else{
            // Unlike the grouped branch, trips without points are not filtered out; they simply
            // add no models.
            Stream.of(paymentBundleObjects)
                    .sorted((o1, o2) -> o2.getStartTime().compareTo(o1.getStartTime()))
                    .forEachIndexed((x, o) -> {
                        Stream.of(o.getPoints())
                                .sorted((o1, o2) -> o1 == null ? (o2 == null ? 0 : 1)
                                    : o2 == null ? -1 : o2.getDateTime().compareTo(o1.getDateTime()))
                                .forEachIndexed((y, o1) ->
                                {
                                    if (o1 != null) {
                                        // Item ids join the index and the date time text, e.g.
                                        // index 1 gives "1" followed by the time.
                                        new PaymentItemModel()
                                                .setTransactionInfo(o1)
                                                .id("" + y + o1.getDateTime().toString())
                                                .setFirstIndex(y == 0 || o.getPoints().size() == 1)
                                                .setLastIndex(y == o.getPoints().size() -1 || o.getPoints().size() == 1)
                                                .addTo(this);

                                    }
                                });

                    });
        }
    }

    /**
     * Swaps in an empty list rather than null, then rebuilds, which yields no models.
     */
    public void clear() {
        paymentBundleObjects = new ArrayList<>();
        requestModelBuild();
    }




    /**
     * Does not request a build; call setPaymentBundleObjects or requestModelBuild to show the
     * change.
     */
    public void setGrouped(boolean grouped) {
        isGrouped = grouped;
    }

    public void setPaymentBundleObjects(List<Trip> paymentBundleObjects) {
        this.paymentBundleObjects = paymentBundleObjects;
        requestModelBuild();
    }
    public interface PdfExportListener
    {
        void onExportPdf();
    }
}
