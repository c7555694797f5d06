/*
 * Bottom sheet showing a wallet breakdown. newInstance packs balances, dates and the bonus list
 * into the arguments, and onCreate reads them back into fields under the same keys. onViewCreated
 * then shows the wallet total and builds a WalletBreakDownController fed from the view model's
 * sorted sequence and those fields. View access goes through a nullable binding that exists from
 * bindView until unBindView.
 */
package app.wallet

import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.BottomSheetWalletBreakdownBinding
import app.payment.ui.BaseBottomSheetFragment
import sa.friendimobile.vm.R
import sa.dalnevan.vm.model.payment.BonusesHistory
import sa.dalnevan.vm.ui.dashboard.wallet_brakedown.controller.WalletBreakDownController
import sa.dalnevan.vm.util.FormattingUtils

class WalletBreakdownFragment : BaseBottomSheetFragment() {
    /**
     * Copied from the arguments in onCreate; if no arguments were set, they keep these defaults
     * (0.0, 0f or null).
     */
    private var walletBalance = 0.0
    private var rechargeBalance = 0.0
    private var cashbackBalance = 0.0
    private var cashbackDate: String? = null
    private var cashbackBonuses: MutableList<BonusesHistory>? = null
    private var borrowBalance = 0f
    private var expiryDate: String? = null

    /**
     * Set in bindView and cleared in unBindView, so the fragment drops its view reference once the
     * view is torn down.
     */
    private var binding: BottomSheetWalletBreakdownBinding? = null
    private var controller: WalletBreakDownController? = null
    lateinit var viewModel: WalletBreakdownViewModel


    private fun setupView() {
        // The view model is assigned only here, so updateController must run after setupView or
        // reading the lateinit viewModel throws.
        viewModel = getViewModel(this, WalletBreakdownViewModel::class.java)
        // Only the wallet total is written straight to the layout; the other amounts are rendered
        // by the controller.
        binding?.lblWalletBalance?.text = getString(
            R.string.general_currency_formatting, FormattingUtils.formatPrice(
                walletBalance
            )
        )
    }

    override fun bindView(): View {
        binding = BottomSheetWalletBreakdownBinding.inflate(
            layoutInflater
        )
        return binding!!.root
    }

    override fun getTheme(): Int {
        return R.style.CornerBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each key must match the one used in newInstance; a missing key yields 0.0, 0f or null.
        if (arguments != null) {
            walletBalance = requireArguments().getDouble("walletBalance")
            rechargeBalance = requireArguments().getDouble("rechargeBalance")
            cashbackBalance = requireArguments().getDouble("cashbackBalance")
            cashbackDate = requireArguments().getString("cashbackDate")

            // API 33 adds a type-checked overload; older versions need the deprecated one that
            // takes the type from the generic argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cashbackBonuses =
                    requireArguments().getParcelableArrayList(
                        "cashbackBonuses",
                        BonusesHistory::class.java
                    )
            } else {
                @Suppress("DEPRECATION")
                cashbackBonuses =
                    requireArguments().getParcelableArrayList<BonusesHistory>("cashbackBonuses")
            }
            borrowBalance = requireArguments().getFloat("borrowBalance")
            expiryDate = requireArguments().getString("expiryDate")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        updateController()
    }

    fun updateController() {
        // Each call builds a new controller, so calling again replaces the one attached to the
        // list.
        controller = WalletBreakDownController(viewModel.sortedSequence)

        // The controller was just assigned, so the assertion here cannot fail.
        controller!!.setRechargeAmount(rechargeBalance)
        controller?.setBonusAmount(cashbackBalance)
        controller?.setBorrowAmount(borrowBalance)
        // Null dates become empty strings, while a null bonus list is passed through unchanged.
        controller?.setExpiryDate(expiryDate ?: "")
        controller?.setCashBackDate(cashbackDate ?: "")
        controller?.setBonusList(cashbackBonuses)
        // The controller is attached to the list before requestModelBuild, so the models it builds
        // go into this list.
        binding?.epoxyList?.setController(controller!!)
        controller?.requestModelBuild()
    }

    override fun unBindView() {
        binding = null
    }

    companion object {

        @JvmStatic
        fun newInstance(
            walletBalance: Double,
            rechargeBalance: Double,
            cashbackBalance: Double,
            cashbackDate: String?,
            cashbackBonuses: ArrayList<BonusesHistory?>?,
            borrowBalance: Float,
            expiryDate: String?
        ): WalletBreakdownFragment {
            val args = Bundle()
            args.putDouble("walletBalance", walletBalance)
            args.putDouble("rechargeBalance", rechargeBalance)
            args.putDouble("cashbackBalance", cashbackBalance)
            args.putString("cashbackDate", cashbackDate)
            // The list type allows null elements; onCreate reads the same key back as a list of
            // BonusesHistory.
            args.putParcelableArrayList("cashbackBonuses", cashbackBonuses)
            args.putFloat("borrowBalance", borrowBalance)
            args.putString("expiryDate", expiryDate)

            val fragment = WalletBreakdownFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
