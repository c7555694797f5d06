/*
 * Renders one editable row of a quick top-up form: a phone number field and an amount field, both
 * backed by a QuickTopUpNumberList item. bind copies the item into the views, styles the row
 * through setBackgroundAndError, and only then attaches focus listeners. Text watchers are added
 * when a field gains focus and removed when it loses focus or on unbind. The watchers write parsed
 * input back into numberItem and report changes with the row position. The context field is set in
 * bind, so the styling and message helpers cannot run before the first bind.
 */
package sa.dalnevan.vm.ui.quickTopup.model

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.EnterAmountBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import listeners.AmountChangeListener
import listeners.NumberChangeListener
import listeners.NumberDeleteListener
import sa.friendimobile.vm.R
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.ui.quickTopup.datamodel.QuickTopUpNumberList
import sa.dalnevan.vm.util.FormattingUtils
import sa.dalnevan.vm.util.PhoneNumberFilter
import sa.dalnevan.vm.util.PhoneNumberUtils2
import sa.dalnevan.vm.util.ValidationUtils2
import sa.dalnevan.vm.util.ViewUtils
import com.annimon.stream.Stream

@EpoxyModelClass
abstract class TopUpNumberModel : BaseRxController<TopUpNumberModel.ViewHolder>() {

    /**
     * Taken from the bound view in bind; errorMsg and every styling helper read it.
     */
    private lateinit var context: Context
    /**
     * The watchers and setBackgroundAndError write back into this item (isValidNumber, amount,
     * errorMsg), so its state persists across rebinds.
     */
    @EpoxyAttribute
    lateinit var numberItem: QuickTopUpNumberList
    /**
     * Sent with every listener callback to identify the row; row 0 also hides its delete button.
     */
    @EpoxyAttribute
    var position: Int = 0
    @EpoxyAttribute
    var showCurrencyLeft: Boolean = false

    @EpoxyAttribute
    var numberChangeListener: NumberChangeListener? = null
    @EpoxyAttribute
    var numberDeleteListener: NumberDeleteListener? = null
    @EpoxyAttribute
    var amountChangeListener: AmountChangeListener? = null

    // Kept so that the same watcher instance can be removed again
    private var numberTextWatcher: TextWatcher? = null
    private var amountTextWatcher: TextWatcher? = null

    private val checkIfAmountValid: Boolean
        get() {
            return numberItem.isAmountValid
        }

    /**
     * Decides only the number field's text colour, so an ineligible but well-formed number keeps
     * primary text while the frame still turns red.
     */
    private val checkIfNumberValid: Boolean
        get() {
            return numberItem.number.isNotEmpty() && numberItem.isValidNumber  && !numberItem.isNumberExist
        }

    /**
     * The row counts as valid only when every flag passes; this gates the neutral frame, the
     * cleared errorMsg and bonus visibility.
     */
    private val checkValidity: Boolean
        get() {
            return numberItem.number.isNotEmpty() &&
                    numberItem.number.isNotEmpty() &&
                    numberItem.isValidNumber &&
                    numberItem.isNumberEligible &&
                    numberItem.isAmountValid &&
                    !numberItem.isNumberExist
        }

    private val errorMsg: String
        get() {
            // The first matching branch wins, so the order sets priority: with an empty number and
            // an amount of 0.0 the user sees the number-required message, and an amount of 0.0
            // shows amount-required rather than the minimum message.
            return when {
                numberItem.number.isEmpty() -> {
                    context.getString(R.string.error_quick_topup_number_required_text)
                }
                numberItem.isNumberExist -> {
                    context.getString(R.string.error_quick_topup_number_already_added_text)
                }
                !numberItem.isValidNumber -> {
                    context.getString(R.string.error_quick_topup_invalid_number_text)
                }
                !numberItem.isNumberEligible -> {
                    context.getString(R.string.error_quick_topup_number_not_eligible_text)
                }
                numberItem.amount == 0.0 -> {
                    context.getString(R.string.error_quick_topup_amount_required_text)
                }
                numberItem.amount > numberItem.maxAmount -> {
                    context.getString(R.string.error_quick_topup_max_amount_text)
                }
                // The minimum is inserted through the currency format string, with an empty string
                // as an extra format argument.
                numberItem.amount < numberItem.minAmount -> {
                    context.getString(
                        R.string.error_quick_topup_min_amount_text,
                        context.getString(
                            R.string.general_currency_formatting,
                            numberItem.minAmount.toString()
                        ), ""
                    )
                }
                else -> context.getString(R.string.error_quick_topup_genral_text)
            }
        }

    /**
     * Re-validates against the default country's region code on every edit; this watcher updates
     * only isValidNumber, never numberItem.number itself.
     */
    private fun getNumberTextWatcher(holder: ViewHolder): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val regionCode = PhoneNumberUtils2.getDefaultCountry().code
                numberItem.isValidNumber = ValidationUtils2.isValidPhone(s.toString(), regionCode)
                // Invalid partial input, and text equal to the stored number ignoring case, never
                // reach the listener.
                if (numberItem.isValidNumber && !numberItem.number.equals(s.toString(), ignoreCase = true)) {
                    if (numberChangeListener != null)
                        numberChangeListener!!.onNumberChange(s.toString(), position)
                }
                setBackgroundAndError(holder)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }
        }

    }

    private fun getAmountTextWatcher(holder: ViewHolder): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty())
                    // Everything except digits and dots is stripped, so "1,250.5" parses to
                    // 1250.5; text such as "1.2.3" fails to parse and the previous amount is kept.
                    numberItem.amount = s.toString().replace(Regex("[^\\d.]"), "").trim().toDoubleOrNull() ?: numberItem.amount
                else
                    numberItem.amount = numberItem.amount

                setBackgroundAndError(holder)
                setCurrency(holder)
                if (amountChangeListener != null)
                    // The listener receives the cleaned string, which can be empty, not the parsed
                    // number.
                    amountChangeListener!!.onAmountChange(s.toString().replace(Regex("[^\\d.]"), "").trim(), position)

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }
        }

    }

    fun setBackgroundAndError(holder: ViewHolder) {
        // An empty number field is treated as neutral, so a fresh row is not shown with an error
        // frame.
        if (holder.binding.numberInput.text!!.isEmpty() || checkValidity) {
            ViewUtils.hide(holder.binding.errorText)
            holder.binding.inputBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_corners10_with_stroke)
            updateBonuses(numberItem.amount, holder)
            // The item carries the current message, empty whenever the row is valid.
            numberItem.errorMsg = ""
        } else {
            ViewUtils.show(holder.binding.errorText)
            holder.binding.errorText.text = errorMsg
            numberItem.errorMsg = errorMsg
            ViewUtils.hide(holder.binding.bonusText)
            holder.binding.inputBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_rounded_corners10_red_with_stroke)
        }
        // The amount turns red only once something is typed and the item marks the amount invalid.
        if (holder.binding.amountInput.text!!.isNotEmpty() && !checkIfAmountValid) {
            holder.binding.amountInput.setTextColor(
                ContextCompat.getColor(context, R.color.color_background_status_error_primary)
            )
        } else {
            holder.binding.amountInput.setTextColor(
                ContextCompat.getColor(context, R.color.color_text_primary)
            )

        }

        // Colour for the number field is decided separately from the frame, using
        // checkIfNumberValid.
        if (holder.binding.numberInput.text!!.isNotEmpty() &&  !checkIfNumberValid) {
            holder.binding.numberInput.setTextColor(
                ContextCompat.getColor(context, R.color.color_background_status_error_primary)
            )
        } else {
            holder.binding.numberInput.setTextColor(
                ContextCompat.getColor(context, R.color.color_text_primary)
            )

        }

    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        context = holder.binding.root.context

        // The input limits are applied on every bind before any text is restored.
        holder.binding.amountInput.setInputLimits(3, 9, 999999999)
        holder.binding.numberInput.filters += PhoneNumberFilter()
        holder.binding.numberInput.setText(numberItem.number)
        // A non-positive amount leaves the field empty; a positive one is shown through
        // Double.toString, so 50 appears as "50.0".
        if (numberItem.amount > 0.0)
            holder.binding.amountInput.setText(numberItem.amount.toString())
        else holder.binding.amountInput.text?.clear()
        // Moves the cursor to the end of restored text.
        if (holder.binding.amountInput.text != null && holder.binding.amountInput.text!!.isNotEmpty()) holder.binding.amountInput.setSelection(holder.binding.amountInput.length())
        if (holder.binding.numberInput.text != null && holder.binding.numberInput.text!!.isNotEmpty()) holder.binding.numberInput.setSelection(holder.binding.numberInput.length())
        ViewUtils.setVisibleOrGone(holder.binding.deleteButton,position > 0)
        // Runs after both texts are restored because it reads the field contents.
        setBackgroundAndError(holder)
        if (showCurrencyLeft) {
            ViewUtils.show(holder.binding.currencyLeft)
            ViewUtils.hide(holder.binding.currencyRight)
        } else {
            ViewUtils.hide(holder.binding.currencyLeft)
            ViewUtils.show(holder.binding.currencyRight)
        }
        setCurrency(holder)
        setListeners(holder)
    }

    /**
     * Removes whatever watcher was last stored for each field, so a recycled view does not keep
     * writing into this model's item.
     */
    override fun unbind(holder: ViewHolder) {
        numberTextWatcher?.let { holder.binding.numberInput.removeTextChangedListener(it) }
        amountTextWatcher?.let { holder.binding.amountInput.removeTextChangedListener(it) }
    }

    private fun setListeners(holder: ViewHolder) {
        // Each focus gain creates a new watcher and overwrites the stored reference; focus loss
        // removes the stored one.
        holder.binding.numberInput.setOnFocusChangeListener { _, hasFocus ->

            setBackgroundAndError(holder)

            if (hasFocus)
                holder.binding.numberInput.addTextChangedListener(getNumberTextWatcher(holder).also { numberTextWatcher = it })
            else
                numberTextWatcher?.let { holder.binding.numberInput.removeTextChangedListener(it) }

        }
        holder.binding.amountInput.setOnFocusChangeListener { _, hasFocus ->

            setBackgroundAndError(holder)

            if (hasFocus)
                holder.binding.amountInput.addTextChangedListener(getAmountTextWatcher(holder).also { amountTextWatcher = it })
            else
                amountTextWatcher?.let { holder.binding.amountInput.removeTextChangedListener(it) }
        }

        // The click reports only the position; removing the row is left to the listener.
        holder.binding.deleteButton.setOnClickListener {
            if (numberDeleteListener != null)
                numberDeleteListener!!.onRemove(position)
        }
    }

    /**
     * Currency labels use the dim colour while the amount is empty and primary text once anything
     * is typed.
     */
    private fun setCurrency(holder: ViewHolder) {
        if (holder.binding.amountInput.text.toString().isNotEmpty()) {
            holder.binding.currencyLeft.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            holder.binding.currencyRight.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        } else {
            holder.binding.currencyLeft.setTextColor(ContextCompat.getColor(context, R.color.security_text_color))
            holder.binding.currencyRight.setTextColor(ContextCompat.getColor(context, R.color.security_text_color))
        }
    }

    /**
     * The binding is created once per item view and reused for every bind of this model.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var binding: EnterAmountBinding

        override fun bindView(itemView: View) {
            binding = EnterAmountBinding.bind(itemView)
        }
    }

    private fun updateBonuses(amount: Double, holder: ViewHolder) {
        // Finds the first denomination whose value exactly equals the amount, so 100.0 matches a
        // denomination of 100.0 but 99.99 matches nothing; null denominations give a null result.
        val denominationItem = numberItem.denominations?.denominationsTopUp?.let { Stream.of(it) }?.filter { it.value == amount }?.findFirst()

        if (denominationItem?.isPresent() == true) {
            // Bonus text appears only for a positive bonus on a fully valid row; the percentage is
            // multiplied by 100, so 0.05 is shown as 5.
            ViewUtils.setVisibleOrGone(holder.binding.bonusText, denominationItem.get().bonusTopup > 0 && checkValidity)
            holder.binding.bonusText.text = (String.format(context.getString(R.string.scr_quick_topup_get_cashback), FormattingUtils.formatUpToTwoFractionDigits(denominationItem.get().bonusPercentage * 100)
                , String.format(context.getString(R.string.general_currency_formatting), FormattingUtils.formatPriceWithConfig(denominationItem.get().bonusTopup, true))))
        } else if (denominationItem != null)
            ViewUtils.setVisibleOrGone(holder.binding.bonusText, false)
    }

}
