/*
 * Shows a full-height bottom sheet that describes a phone line's status. It reads number details,
 * status and expiry date from its arguments, then tints and labels a status badge, loads an
 * illustration and fills a details text. The format string for that text is looked up by the
 * status value. onViewCreated reads the arguments before populating views and wiring listeners,
 * because both use the fields those reads set. The pay-now button opens the voucher top-up screen
 * for the number and closes the sheet; the okay button just closes it.
 */
package app.dashboard

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import app.binding.AccountStatusBinding
import app.payment.ui.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.JvmStatic
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.number.NumberDetails
import sa.dalnevan.vm.ui.base.DefaultBaseViewModel
import sa.dalnevan.vm.ui.dashboard.enums.LineStatus
import sa.dalnevan.vm.ui.topup.topup_voucher.OneOffVoucherActivity
import sa.dalnevan.vm.util.LocaleStrings
import sa.dalnevan.vm.util.ThemeColors
import sa.dalnevan.vm.util.ThemeImageResolver

class LineStatusDialog : BaseBottomSheetFragment() {

    private lateinit var binding: AccountStatusBinding
    private lateinit var viewModel: DefaultBaseViewModel

    private var numberDetails: NumberDetails? = null
    private var lineStatus: LineStatus? = null
    /**
     * Starts empty, so the details format always gets a string even when no expiry date was
     * passed.
     */
    private var lineExpiryDate: String = ""

    companion object {

        @JvmStatic
        fun newInstance(
            numberDetails: NumberDetails?,
            lineStatus: LineStatus?,
            lineExpiryDate: String
        ): LineStatusDialog {
            val fragment = LineStatusDialog()
            val args = Bundle()
            // Each key must match its read in readArguments; the status is stored under
            // "argument_current_plan_bundle" and read back under the same key.
            args.putParcelable("argument_customer_number", numberDetails)
            args.putParcelable("argument_current_plan_bundle", lineStatus)
            args.putString("argument_line_expiry_date", lineExpiryDate)
            fragment.arguments = args
            return fragment
        }
    }

    override fun needToExpandFull(): Boolean = true

    override fun bindView(): View {
        binding = AccountStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment is built without newInstance. The lifecycle
        // still continues, and readArguments then leaves every field at its default.
        if (arguments == null) {
            showGeneralError()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create the dialog and make it cancelable
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // The cast assumes the dialog from the base class is a BottomSheetDialog; any other type
        // throws ClassCastException when the dialog is shown.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface as BottomSheetDialog)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }

        readArguments()
        setupViewModel()
        populateViews()
        setupListeners()
    }

    private fun readArguments() {
        arguments?.let {
            numberDetails = it.getParcelable("argument_customer_number")
            lineStatus = it.getParcelable("argument_current_plan_bundle")
            // Calling toString on the nullable result turns a missing expiry date into the text
            // "null" rather than null.
            lineExpiryDate = it.getString("argument_line_expiry_date").toString()

        }
    }

    private fun setupViewModel() {
        viewModel = baseViewModel
    }

    private fun populateViews() {
        // A null status still reaches this path: status?.value is null, so the resource names
        // built below end in "null".
        applyStatusStyle(lineStatus)
        ThemeImageResolver.loadImageWithAnimation(
            hostActivity?.baseContext,
            ThemeImageResolver.getLineStatusUrl(lineStatus?.value),
            binding.imgIllustration,
            R.drawable.account_status_illustration
        )
    }

    private fun applyStatusStyle(status: LineStatus?) {
        binding.viewLineStatus.apply {
            // Color.parseColor throws IllegalArgumentException if the color string it gets cannot
            // be parsed, and nothing here catches it.
            background = ThemeImageResolver.tintDrawable(
                Color.parseColor(ThemeColors.getLineStatusColor(status?.value)),
                this@LineStatusDialog.context,
                R.drawable.bg_rounded_corner_blue
            )
            // The label resource is chosen by name, formed as "line_status_" followed by the
            // status value.
            text = LocaleStrings.getStringByName(
                this@LineStatusDialog.context,
                "line_status_" + status?.value
            )
        }
        binding.btnPayNow.text = requireContext().getString(R.string.line_status_details_recharge_now_action)
        // Only three statuses get their own detail method; every other status, and null, falls to
        // setDefaultDetails.
        when (status) {
            LineStatus.COld -> setSuspendedDetails()
            LineStatus.FROZEN -> setAmountDetails()
            LineStatus.INUSE -> setCurrencyDetails()
            else -> setDefaultDetails()
        }
    }

    private fun getMinTopUpAmount(): Double = businessConfig.minimumTopUpAmount

    /**
     * Format arguments come in this order: the minimum top-up with the short currency appended,
     * then the expiry date. For example, a minimum of 10.0 gives "10.0 " plus the currency text.
     * If the string is missing or formatting fails, the exception is caught and the label keeps
     * its previous text.
     */
    private fun setAmountDetails() {
        try {
            binding.lblStatusLineDetails.text =
                String.format(
                    LocaleStrings.getStringByName(
                        context,
                        "line_status_details_" + lineStatus?.value
                    )!!, getMinTopUpAmount().toString() + " " + getString(R.string.general_currency_short), lineExpiryDate
                )
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the same arguments as setAmountDetails; only the status value in the resource name
     * differs.
     */
    private fun setSuspendedDetails() {
        try {
            binding.lblStatusLineDetails.text =
                String.format(
                    LocaleStrings.getStringByName(
                        context,
                        "line_status_details_" + lineStatus?.value
                    )!!, getMinTopUpAmount().toString() + " " + getString(R.string.general_currency_short), lineExpiryDate
                )
        } catch (e: Exception) {
        }
    }

    /**
     * The argument order is reversed here: expiry date first, then the amount wrapped by the
     * general_currency_formatting resource.
     */
    private fun setCurrencyDetails() {
        try {
            binding.lblStatusLineDetails.text =
                String.format(
                    LocaleStrings.getStringByName(
                        context,
                        "line_status_details_" + lineStatus?.value
                    )!!, lineExpiryDate, context?.getString(R.string.general_currency_formatting, getMinTopUpAmount().toString())
                )
        } catch (e: Exception) {
        }
    }

    private fun setDefaultDetails() {
        try {
            binding.lblStatusLineDetails.text =
                String.format(
                    LocaleStrings.getStringByName(
                        context,
                        "line_status_details_" + lineStatus?.value
                    )!!, getMinTopUpAmount().toString() + " " + getString(R.string.general_currency_short), lineExpiryDate
                )
        } catch (e: Exception) {
        }
    }

    private fun setupListeners() {
        viewModel.apply {
            addRxClick(binding.btnPayNow) {
                // The activity is started from the host activity, so its result arrives in that
                // activity's onActivityResult under request code 112, not in this fragment. The
                // number details and an amount of 0.0 are passed along, and the sheet is dismissed
                // right after launching.
                requireActivity().startActivityForResult(
                    OneOffVoucherActivity.newIntent(
                        hostActivity,
                        numberDetails,
                        0.0
                    ), 112)
                dismiss()
            }
            addRxClick(binding.btnOkay) {
                dismiss()
            }
        }
    }
}
