/*
 * Shows each scanned field as one OCR data row. setOcrDataFields stores the list and asks for a
 * rebuild, and buildModels then adds one row per field, each row carrying the shared loading
 * listener.
 */
package sa.dalnevan.vm.ui.scanner.scan_identification.controller;

import com.airbnb.epoxy.AsyncEpoxyController;

import com.annimon.stream.Stream;

import identity.scan.ScannedField;

import java.util.List;

import ocr.dataitem.OcrDataItem;
import ocr.listener.LoadingView;

import sa.dalnevan.vm.util.ListUtils;

public class OCRDataController extends AsyncEpoxyController {
    private List<ScannedField> ocrDataFields;

    private LoadingView listener;

    @Override
    protected void buildModels() {
        // A null or empty list adds no models, so the list shows nothing. Ids come from position
        // alone, so the third field gets "item 2" and rows are matched by index rather than by
        // field content.
        if (ListUtils.isNotEmpty(ocrDataFields)) {
            Stream.of(ocrDataFields)
                    .forEachIndexed((index, value) -> new OcrDataItem()
                            .setPresentationItem(value)
                            .setListener(listener)
                            .id("item " + index)
                            .addTo(this));
        }
    }

    /**
     * This doesn't trigger a rebuild, and buildModels reads the listener only while building, so
     * call it before setOcrDataFields for the rows to receive it.
     */
    public void setListener(LoadingView listener) {
        this.listener = listener;
    }

    public void setOcrDataFields(List<ScannedField> ocrDataFields) {
        this.ocrDataFields = ocrDataFields;
        requestModelBuild();
    }
}
