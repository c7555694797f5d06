/*
 * Hosts a country list: it inflates a CountriesBinding into itself and drives its countriesList
 * through a CountriesController. Construction reads an orientation attribute, inflates the layout,
 * then builds a default controller with no selection or click listener. Callers may call
 * setUpController again to install one that carries a selection and listener. Rows come either
 * from ISO codes matched against a rate list (setCountries) or from a ready rate list
 * (setupCountries). Both paths write into whichever controller is current.
 */
package sa.dalnevan.vm.view.countries

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CountriesBinding
import app.styles.StyleableIds
import io.reactivex.disposables.CompositeDisposable
import com.annimon.stream.Stream
import roamingtype.RoamingCategory
import sa.dalnevan.vm.model.countryrate.CountryRate
import sa.dalnevan.vm.util.ListUtils
import java.util.Locale

class CountriesView(context: Context, attrs: AttributeSet?) :
        LinearLayout(context, attrs), View.OnClickListener {
    private var binding: CountriesBinding? = null
    private var controller: CountriesController? = null
    private val spanCount = 3
    private var orientation = 1
    private var disposables: CompositeDisposable? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.countriesViewAttrs)
        // Index 0 of the styled array is the orientation. LinearLayout.HORIZONTAL is 0, so the
        // default 1 gives a vertical list.
        orientation = typedArray.getInt(0, 1)
        typedArray.recycle()
        binding = CountriesBinding.inflate(LayoutInflater.from(getContext()), this@CountriesView, true)
        disposables = CompositeDisposable()
        // The setters below dereference controller with !!, so a controller has to exist before
        // any of them runs.
        setUpController(null, null)
    }

    /**
     * Replaces the controller and reattaches it to the list. The new one is built only from
     * selectedItem and listener, so countries given to the old controller are not passed on.
     */
    fun setUpController(selectedItem: RoamingCategory?, listener: CountriesController.CountryClickListener?) {
        controller = CountriesController(selectedItem, listener)
        controller!!.setFilterDuplicates(true)
        binding?.countriesList?.setItemAnimator(null)
        controller?.setOrientation(orientation == LinearLayout.HORIZONTAL)
        binding?.countriesList?.setController(controller!!)
        // The layout manager follows the same orientation flag given to the controller, so rows
        // and scroll direction agree.
        binding?.countriesList?.setLayoutManager(
                if (orientation == LinearLayout.HORIZONTAL) LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) else LinearLayoutManager(
                        getContext()
                )
        )
    }

    /**
     * Output follows the order of countries, not countryRates. For each ISO code, the first rate
     * whose countryCode matches ignoring case is added. For example, codes ["FR","de"] with rates
     * for de and fr give [fr, de]. Unmatched codes are skipped, and a repeated code adds its rate
     * twice. Null or empty countryRates returns before touching the controller.
     */
    fun setCountries(countries: List<String>, countryRates: List<CountryRate>?) {
        if (ListUtils.isNullOrEmpty(countryRates)) return
        val countryList: MutableList<CountryRate> = ArrayList()
        for (iso in countries) {
            val aCountry = Stream.of(
                    countryRates!!
            )
                    .filter { cr: CountryRate? -> cr!!.countryCode.lowercase(Locale.getDefault()) == iso.lowercase(Locale.getDefault()) }.findFirst()
            if (aCountry.isPresent) countryList.add(aCountry.get())
        }
        controller!!.setCountryList(countryList)
    }

    override fun onClick(v: View) {

    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposables != null) disposables!!.clear()
    }

    fun setNeedShowOperators(needShowOperators: Boolean) {
        controller!!.setNeedShowOperators(needShowOperators)
    }

    /**
     * Null or empty data leaves the current list unchanged.
     */
    fun setupCountries(data: List<CountryRate>?) {
        if (ListUtils.isNullOrEmpty(data)) return
        controller!!.setCountryList(data)
    }
}
