/*
 * Shows a screen shown after a failed ID verification that offers two ways forward: calling member
 * care or visiting a store. bindView inflates the layout and stores it in binding. onViewCreated
 * then fills that binding with the title, a message containing the configured member care number,
 * and two click handlers, one that dials that number and one that opens the store locator.
 */
package app.idscan

import android.os.Bundle
import android.text.Html
import android.view.View
import app.binding.FragmentOtherIdBinding
import sa.friendimobile.vm.R
import okhttp.tracing.Trace
import app.payment.ui.VirginFragment2

class CustomerCareFragment : VirginFragment2() {

  lateinit var binding: FragmentOtherIdBinding

  companion object {

    @JvmStatic
    fun newInstance(): CustomerCareFragment {
      return CustomerCareFragment().apply { arguments = Bundle() }
    }

  }

  override fun bindView(): View {
    // binding is lateinit, so it has to be set here before onViewCreated reads it, or that access
    // throws.
    binding = FragmentOtherIdBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setTitle(R.string.scr_1416_cc_other_id_title)

    val message = String.format(
        getString(R.string.scr_1416_cc_failed_verification_message, businessConfig.memberCareCallNumber)
    )
    // The message is parsed as HTML, so markup in the string resource is shown as styled text
    // rather than literally.
    binding.lblFailedDesc.text = Html.fromHtml(message)

    // Each click is reported to the tracer before and after it is handled.
    binding.actionCallMemberCare.setOnClickListener { clicked ->
      Trace.enterClick(clicked)
      try {
        dialNumber(businessConfig.memberCareCallNumber)
      } finally {
        Trace.exitClick()
      }
    }

    binding.btnActionVisitStore.setOnClickListener { clicked ->
      Trace.enterClick(clicked)
      try {
        openStoreLocator()
      } finally {
        Trace.exitClick()
      }
    }
  }
}
