/*
 * Renders one country row: a flag, a localized name and, when showRoamingRates is set, the
 * preferred carriers gathered from the rate's roaming call rates. bind reads the fields rate,
 * listener, selectedItem and showRoamingRates, then fills the CountryOperatorsBinding held by
 * ViewHolder. It also stores the resolved flag on the rate and registers the carrier text and row
 * click through BaseRxController helpers. A click hands the model's selectedItem and rate to the
 * listener.
 */
package sa.dalnevan.vm.view.countries

import android.content.Context
import android.view.View
import app.binding.CountryOperatorsBinding
import com.airbnb.epoxy.EpoxyHolder
import com.annimon.stream.Stream
import java.util.Locale
import roamingtype.RoamingCategory
import io.reactivex.Observable
import sa.dalnevan.vm.model.countryrate.CountryRate
import sa.dalnevan.vm.ui.base.BaseRxController
import sa.dalnevan.vm.util.CountryUtils
import sa.dalnevan.vm.util.LocaleStrings

abstract class CountryRateModel : BaseRxController<CountryRateModel.ViewHolder>() {
    var rate: CountryRate? = null
    var listener: CountriesController.CountryClickListener? = null
    var selectedItem: RoamingCategory? = null
    var showRoamingRates = false

    /**
     * Does nothing when no listener has been set.
     */
    private fun onRowClicked(model: CountryRateModel, v: View) {
        if (model.listener != null) {
            model.listener?.onCountrySelected(model.selectedItem, model.rate)
        }
    }

    /**
     * Looks up a string keyed "country_" plus the lowercased code, e.g. "country_fr" for FR. An
     * empty result falls back to translatedName, and an empty country code yields an empty name.
     */
    private fun getDisplayName(context: Context, model: CountryRate): String {
        val name: String
        if (model.countryCode.isNotEmpty()) {
            name = LocaleStrings.getStringFromLokaliseOrResources(
                context,
                "country_" + model.countryCode
                        .lowercase(Locale.getDefault())
            )
            return if (name.isEmpty()) model.translatedName
            else name
        }
        return ""
    }

    // Joins the preferred carriers with ", ", using " & " before the last one.
    private fun buildRoamingText(model: CountryRateModel): Observable<StringBuilder> {
        val sb = StringBuilder()
        Stream.of(model.rate!!.roamingCallRates)
            .forEach { cr ->
                Stream.of(cr.preferedCarries)
                    .forEachIndexed { i, c ->
                        if (sb.isNotEmpty()) sb.append(if (i == cr.preferedCarries.size - 1) " & " else ", ")
                        sb.append(c)
                    }
            }

        // The text is built synchronously; the Observable only wraps the finished builder.
        return Observable.just(sb)
    }

    private fun bindRoamingRates(holder: ViewHolder) {
        // With no rate, or no roaming call rates list, the carrier line is hidden instead of
        // showing stale text.
        if (rate == null || rate!!.roamingCallRates == null) {
            holder.binding.operatorsText.visibility = View.GONE
            return
        }

        holder.binding.operatorsText.visibility = View.VISIBLE
        // defer delays building the text until subscription, and the emitted builder becomes
        // operatorsText's text.
        addDisposableDefault(
            Observable.defer { buildRoamingText(this@CountryRateModel) },
            holder.binding.operatorsText::setText
        )
    }

    override fun bind(holder: ViewHolder) {
        val context = holder.binding.countryImage.context
        // A flag of 0 means not yet resolved. The id found from iso2 is written back to the rate,
        // so later binds skip the lookup once it is non-zero.
        if (rate != null && rate!!.flag == 0) rate!!.flag =
            CountryUtils.getFlagResId(context, rate!!.iso2)
        rate?.let { holder.binding.countryImage.setImageResource(it.flag) }
        // With a null rate, the name text is set to null and the image is left unchanged.
        holder.binding.countryNameText.text = rate?.let { getDisplayName(context, it) }

        if (showRoamingRates) bindRoamingRates(holder)
        else holder.binding.operatorsText.visibility = View.GONE

        addRxClick(holder.binding.container) { v -> onRowClicked(this, v) }
    }


    /**
     * binding is only usable after bindView has run on the item view.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var binding: CountryOperatorsBinding

        override fun bindView(itemView: View) {
            binding = CountryOperatorsBinding.bind(itemView)
        }
    }
}
