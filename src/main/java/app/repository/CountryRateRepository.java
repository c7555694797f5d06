/*
 * Fetches the country rate list and localizes each entry's display name. It also forwards
 * rate-plan updates and roaming bundle lookups and purchases to CountryRateApi. getCountryRates
 * defers its work to subscription time: it reads the cached list, then calls
 * fromNetworkWithFallback with that list when it is usable, or fromNetworkWithLastModified when it
 * is not. It then sets every CountryRate's translated name from the translation matching the
 * device language. The remaining methods wrap one CountryRateApi call each, using validateResponse
 * for Response results and fromNetwork for parsed models.
 */
package app.repository;

import app.data.base.CachedRepository;

import app.api.CountryRateApi;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import sa.dalnevan.vm.model.countryrate.CountryRate;
import sa.dalnevan.vm.model.countryrate.CountryRateList;
import sa.dalnevan.vm.model.countryrate.Translation;
import sa.dalnevan.vm.model.roaming.RoamingInternationalBundle;
import sa.dalnevan.vm.util.DeviceUtils;
import sa.dalnevan.vm.util.ListUtils;

public class CountryRateRepository extends CachedRepository {

	private CountryRateRepository() {
	}

	private static volatile CountryRateRepository instance;

	public static CountryRateRepository getInstance() {
		if (instance == null) {
			synchronized (CountryRateRepository.class) {
				if (instance == null) {
					instance = new CountryRateRepository();
				}
			}
		}
		return instance;
	}

	/*
	 * API
	 * */

	public Observable<CountryRateList> getCountryRates() {
		// defer makes the cache read in fetchCountryRates run on each subscription rather than
		// once when this method is called, so a later subscriber sees whatever the cache holds at
		// that point.
		return applySchedulers(Observable.<CountryRateList>defer(
				this::fetchCountryRates
		));
	}

	// A non-empty cached list is passed along as the fallback for the network call
	private ObservableSource<CountryRateList> fetchCountryRates() throws Exception {
		CountryRateList dataFromCache = this.getFromCacheAllowEmpty(new CountryRateList(), false);
		// Only a non-null cached list with at least one rate counts as usable. The cached branch
		// requests with an empty key, while the first-load branch passes null.
		if (dataFromCache != null && ListUtils.isNotEmpty(dataFromCache.getCountryRateList()))
			return fromNetworkWithFallback(this.getCachedService(CountryRateApi.class)
					.getCountryRatesByKey(""),
					dataFromCache).flatMap(CountryRateRepository::localizeRateList);
		else
			return fromNetworkWithLastModified(this.getCachedService(CountryRateApi.class)
					.getCountryRatesByKey(null)).flatMap(CountryRateRepository::localizeRateListFallback);
	}

	private static ObservableSource<CountryRateList> localizeRateListFallback(CountryRateList cntryratelist) throws Exception {
		Stream.of(cntryratelist.getCountryRateList())
				.forEach(CountryRateRepository::applyLocalisedTranslation);
		return Observable.just(cntryratelist);
	}

	/**
	 * Sets translatedName in place on cr, falling back to countryName when there are no
	 * translations or none matches. For example, on an Arabic device with only an "eng"
	 * translation, the country name is used.
	 */
	private static void applyLocalisedTranslation(CountryRate cr) {
		if (ListUtils.isNotEmpty(cr.getTranslationsList())) {
			Optional<Translation> translationFilter = Stream.of(cr.getTranslationsList())
					.filter(CountryRateRepository::matchesCurrentLocale)
					.findFirst();
			if (translationFilter.isPresent())
				cr.setTranslatedName(translationFilter.get().getName());
			else
				cr.setTranslatedName(cr.getCountryName());
		}
		else
			cr.setTranslatedName(cr.getCountryName());
	}

	/**
	 * Compares case-insensitively against "ar" on an Arabic device and "eng" otherwise, so "AR"
	 * also matches; findFirst keeps the first matching translation.
	 */
	private static boolean matchesCurrentLocale(Translation trans) {
		return trans.getLanguage().equalsIgnoreCase(DeviceUtils.isArabic() ? "ar" : "eng");
	}

	/**
	 * Applies the same per-entry rule as localizeRateListFallback: the list is changed in place
	 * and re-emitted as a single item.
	 */
	private static ObservableSource<CountryRateList> localizeRateList(CountryRateList cntryratelist) throws Exception{
		Stream.of(cntryratelist.getCountryRateList())
				.forEach(CountryRateRepository::applyLocalizedName);
		return Observable.just(cntryratelist);
	}

	private static void applyLocalizedName(CountryRate cr) {
		if (ListUtils.isNotEmpty(cr.getTranslationsList())) {
			Optional<Translation> translationFilter = Stream.of(cr.getTranslationsList())
					.filter(CountryRateRepository::matchesCurrentLanguage)
					.findFirst();
			if (translationFilter.isPresent())
				cr.setTranslatedName(translationFilter.get().getName());
			else
				cr.setTranslatedName(cr.getCountryName());
		}
		else
			cr.setTranslatedName(cr.getCountryName());
	}

	private static boolean matchesCurrentLanguage(Translation trans) {
		return trans.getLanguage().equalsIgnoreCase(DeviceUtils.isArabic() ? "ar" : "eng");
	}


	public Observable<Response<Void>> updateCountryRate(String msisdn, String operator, String notifyFlag) {
		return this.validateResponse(this.<CountryRateApi>getCachedService(CountryRateApi.class)
				.updateCountryRate(msisdn, operator, notifyFlag));
	}

	public Observable<Response<CountryRateList>> getCountryRatesByKey(final String key) {
		return this.validateResponse(this.<CountryRateApi>getCachedService(CountryRateApi.class)
				.getCountryRatesByKey(key));
	}

	/**
	 * fromNetwork yields the parsed bundle model here, while the update and purchase calls return
	 * the bare Response passed through validateResponse.
	 */
	public Observable<RoamingInternationalBundle> getRoamingInternationalBundle(String category, String productCode, String countryCode) {
		return fromNetwork(getCachedService(CountryRateApi.class)
				.getRoamingInternationalBundle(category, productCode, countryCode));
	}

	/**
	 * Buys the roaming or international pack for the line.
	 */
	public Observable<Response<Void>> submitResult(String packCode, String countryCode, String msisdn) {
		return this.validateResponse(this.<CountryRateApi>getCachedService(CountryRateApi.class)
				.subscribeRoamingPack(packCode, countryCode, msisdn));
	}

	public Observable<RoamingInternationalBundle> getRoamingBundle(String msisdn, String cade, String token){
		return fromNetwork(getCachedService(CountryRateApi.class)
				.getRoamingBundle(msisdn, cade, token));

	}
}
