/*
 * Renders one scanned identity field into an Epoxy list row. bind reads the shared
 * presentationItem and listener fields, which a subclass sets, then picks which of the row's views
 * to show and fills them with styled text. Rows with a filled value show that value, and mandatory
 * and non-mandatory fields are styled differently. Rows with no value show the field label plus an
 * optional or required suffix as a hint. Checked items appear in an editable text field whose
 * edits go to the listener, while unchecked items appear in a read-only label.
 */
package ocr.dataitem;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.binding.EditFieldBinding;

import com.airbnb.epoxy.EpoxyHolder;

import document.DocumentType;

import identity.scan.IdentityField;
import identity.scan.ScannedField;

import ocr.listener.LoadingView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.ui.base.BaseRxController;
import sa.dalnevan.vm.util.SpannedTextBuilder;
import sa.dalnevan.vm.util.ViewUtils;

public abstract class BaseOcrDataItem extends BaseRxController<BaseOcrDataItem.Holder> {

    /**
     * The field being displayed; bind treats null as nothing to show. It is package-private so the
     * subclass setter can assign it.
     */
    ScannedField presentationItem;
    /**
     * Receives trimmed edits from checked rows and hideLoading calls from address clicks.
     */
    LoadingView listener;

    /**
     * On gaining focus, replaces the styled display text with the raw value, so the user edits the
     * plain string. Losing focus leaves the text as it is.
     */
    private void onFocusChanged(Holder holder, View view, boolean hasFocus) {
        if (hasFocus) {
            holder.binding.editText.setText(presentationItem.getValue());
        }
    }

    /**
     * Taken from the container view on each bind with a non-null item. All label, colour and
     * suffix lookups below depend on it.
     */
    private Context context;

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // With no item, only the edit text is hidden. Other views keep whatever state an earlier
        // bind left on this reused holder.
        if (this.presentationItem == null) {
            ViewUtils.hide(holder.binding.editText);
            return;
        }
        context = holder.binding.container.getContext();
        // The edit text starts hidden and is shown again only on the checked paths further down.
        ViewUtils.hide(holder.binding.editText);
        // Holders are reused across items, so a watcher attached for an earlier item is removed
        // first. Otherwise edits would also fire that item's watcher, and watchers would pile up
        // on the view.
        if (holder.textWatcher != null) {
            holder.binding.editText.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        // Only checked items become editable. They get the focus handler and a watcher, which is
        // stored on the holder so the next bind can remove it.
        if (this.presentationItem.isChecked()) {
            holder.binding.editText.setOnFocusChangeListener((view, focused) -> onFocusChanged(holder, view, focused));
            holder.textWatcher = new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Any non-empty edit passes the trimmed text to the listener. Clearing the field
                // sends nothing.
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() > 0) {
                        listener.showError(holder.binding.editText.getText().toString().trim());
                    }
                }
            };
            holder.binding.editText.addTextChangedListener(holder.textWatcher);

        }

        // A filled value is rendered as display text. A null or empty value falls through to the
        // hint-only branch at the end.
        if (this.presentationItem.getValue() != null && ViewUtils.isNotEmpty(this.presentationItem.getValue())) {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            // Only the address branches show the edit-detail label again.
            ViewUtils.hide(holder.binding.editDetailLabel);
            // Mandatory rows show a plain value, with the field label in hintLabel and the verify
            // icon visible. The else branch instead puts value, label and an (X) marker on one
            // line.
            if (this.presentationItem.isMandatory()) {
                switch (this.presentationItem.getType()) {
                    case ID_TYPE:
                        // Stays empty if the code matches none of the four cases, in which case an
                        // empty string is appended.
                        String scanType = "";
                        // The value holds the numeric document type code
                        switch (DocumentType.getEnum(Integer.parseInt(this.presentationItem.getValue()))) {
                            case DOC_TYPE_PASSPORT:
                                scanType = context.getString(R.string.scan_type_2);
                                break;
                            case DOC_TYPE_ID_CARD:
                                scanType = context.getString(R.string.scan_type_1);
                                break;
                            case DOC_TYPE_ID_CARD_GCC:
                                scanType = context.getString(R.string.scan_type_3);
                                break;
                            case DOC_TYPE_BEDOON_CARD:
                                scanType = context.getString(R.string.scan_type_4);
                                break;
                        }
                        builder.appendText(new SpannableString(scanType));
                        // getIndex is used as a string resource id for the field's label.
                        holder.binding.hintLabel.setText(context.getString(this.presentationItem.getIndex()));
                        ViewUtils.show(holder.binding.verifyImage);
                        break;
                    case ADDRESS:
                        // Filled address rows display the label rather than the value, and
                        // clicking the row goes to onAddressValueClick.
                        addRxClick(holder.binding.container, this::onAddressValueClick);
                        builder.appendText(new SpannableString(context.getString(this.presentationItem.getIndex())));
                        ViewUtils.hideAll(holder.binding.hintLabel, holder.binding.verifyImage);
                        ViewUtils.show(holder.binding.editDetailLabel);
                        break;
                    default:
                        builder.appendText(new SpannableString(this.presentationItem.getValue()));
                        holder.binding.hintLabel.setText(context.getString(this.presentationItem.getIndex()));
                        ViewUtils.show(holder.binding.verifyImage);
                        break;
                }
            } else {
                // Non-mandatory rows never show the verify icon.
                ViewUtils.hide(holder.binding.verifyImage);
                switch (this.presentationItem.getType()) {
                    case ID_TYPE:
                        String scanType = "";
                        switch (DocumentType.getEnum(Integer.parseInt(this.presentationItem.getValue()))) {
                            case DOC_TYPE_PASSPORT:
                                scanType = context.getString(R.string.scan_type_2);
                                break;
                            case DOC_TYPE_ID_CARD:
                                scanType = context.getString(R.string.scan_type_1);
                                break;
                            case DOC_TYPE_ID_CARD_GCC:
                                scanType = context.getString(R.string.scan_type_3);
                                break;
                            case DOC_TYPE_BEDOON_CARD:
                                scanType = context.getString(R.string.scan_type_4);
                                break;
                        }
                        // The label and the (X) marker both take the error colour, while the
                        // document name gets the value styling.
                        SpannableString docType = new SpannableString(context.getString(this.presentationItem.getIndex()));
                        docType.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.error)), 0, context.getString(this.presentationItem.getIndex()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString errorRequired = new SpannableString("(X)");
                        // "(X)" is three characters long, so the span range 0 to 3 covers the
                        // whole marker.
                        errorRequired.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.error)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString value = new SpannableString(scanType);
                        value.setSpan(new StyleSpan(Typeface.BOLD), 0, scanType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        value.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.foreground_1)), 0, scanType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        value.setSpan(new RelativeSizeSpan(1.2f), 0, scanType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.appendText(value);
                        builder.appendString(" ");
                        builder.appendText(docType);
                        builder.appendString(" ");
                        builder.appendText(errorRequired);
                        break;
                    case ADDRESS:
                        // Empty-state handler for non-mandatory address rows. hintLabel is hidden,
                        // but verifyImage was already hidden above.
                        addRxClick(holder.binding.container, this::onAddressEmptyClick);
                        builder.appendText(new SpannableString(context.getString(this.presentationItem.getIndex())));
                        ViewUtils.hide(holder.binding.hintLabel);
                        ViewUtils.show(holder.binding.editDetailLabel);
                        break;
                    default:
                        SpannableString fieldName = new SpannableString(context.getString(this.presentationItem.getIndex()));
                        fieldName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.error)), 0, context.getString(this.presentationItem.getIndex()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString errorField = new SpannableString("(X)");
                        errorField.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.error)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString val = new SpannableString(this.presentationItem.getValue());
                        val.setSpan(new StyleSpan(Typeface.BOLD), 0, presentationItem.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        val.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.foreground_1)), 0, presentationItem.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        val.setSpan(new RelativeSizeSpan(1.2f), 0, presentationItem.getValue().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Result reads value, space, label, space, (X). For value "Ali" and label
                        // "Name" this gives "Ali Name (X)", with "Ali" bold, 1.2 times the size
                        // and in foreground_1, and "Name (X)" in the error colour.
                        builder.appendText(val);
                        builder.appendString(" ");
                        builder.appendText(fieldName);
                        builder.appendString(" ");
                        builder.appendText(errorField);
                        break;
                }
            }
            // Unchecked rows show the text in the read-only label. Checked rows put it into the
            // edit text, where focusing swaps it for the raw value.
            if (!this.presentationItem.isChecked()) {
                ViewUtils.hide(holder.binding.editText);
                ViewUtils.show(holder.binding.fieldNameLabel);
                holder.binding.fieldNameLabel.setText(builder.build());
            } else {
                ViewUtils.show(holder.binding.editText);
                holder.binding.editText.setText(builder.build());
            }
        } else {
            SpannedTextBuilder builder = new SpannedTextBuilder();
            // The label and a trailing space are built here. hintLabel is set before the optional
            // or required suffix is appended.
            builder.appendString(context.getString(this.presentationItem.getIndex()));
            builder.appendString(" ");
            holder.binding.hintLabel.setText(builder.build());
            // On a passport scan, the field is optional if it is a verified gender or nationality,
            // or if it is a contact number. Any other passport field, such as an unverified
            // gender, is marked required. Non-passport scans mark every empty field optional.
            if (this.presentationItem.isPassportScan()) {
                if ((this.presentationItem.isVerified() &&
                        (this.presentationItem.getType() == IdentityField.GENDER || this.presentationItem.getType() == IdentityField.NATIONALITY)) ||
                        this.presentationItem.getType() == IdentityField.CONTACT_NUMBER) {
                    builder.appendString(context.getString(R.string.scr_1418_lbl_optional));
                } else {
                    builder.appendString(context.getString(R.string.scr_1418_lbl_required));
                }
            } else {
                builder.appendString(context.getString(R.string.scr_1418_lbl_optional));
            }
            // The full label plus suffix, for example label "Name" followed by the required text,
            // becomes the read-only label's hint.
            holder.binding.fieldNameLabel.setHint(builder.build());

            // Empty address rows also show the edit-detail label and are clickable.
            if (this.presentationItem.getType() == IdentityField.ADDRESS) {
                ViewUtils.show(holder.binding.editDetailLabel);
                addRxClick(holder.binding.container, this::onAddressFieldClick);
            } else {
                ViewUtils.hide(holder.binding.editDetailLabel);
            }

            // Unchecked empty rows keep hintLabel visible. Checked rows hide the read-only label
            // and show the label plus suffix as the edit text's hint.
            if (!this.presentationItem.isChecked()) {
                ViewUtils.show(holder.binding.hintLabel);
                ViewUtils.hide(holder.binding.editText);
            } else {
                ViewUtils.hide(holder.binding.fieldNameLabel);
                ViewUtils.show(holder.binding.editText);
                holder.binding.editText.setHint(builder.build());
            }
        }
    }

    /**
     * All three address click handlers do the same thing: they call hideLoading on the listener if
     * one is set.
     */
    private void onAddressFieldClick(View view) throws Exception {
        if (listener != null) listener.hideLoading();
    }

    private void onAddressValueClick(View view) throws Exception {
        if (listener != null) listener.hideLoading();
    }

    private void onAddressEmptyClick(View view) throws Exception {
        if (listener != null) listener.hideLoading();
    }

    /**
     * View holder shared by both classes. It keeps the generated view binding and the watcher
     * attached by the last bind.
     */
    public static class Holder extends EpoxyHolder {

        EditFieldBinding binding;
        TextWatcher textWatcher;

        @Override
        protected void bindView(@NonNull View itemView) {
            // Called by Epoxy when the row view is created, so binding is populated before any
            // bind runs.
            binding = EditFieldBinding.bind(itemView);
        }
    }

}
