/*
 * Fetches the app's business configuration with one GET; non-2xx statuses arrive as errors.
 */
package app.api;

import io.reactivex.Observable;
import sa.dalnevan.vm.model.BusinessConfig;

public interface BusinessConfigApi {

	@retrofit2.http.GET("biz_config/app")
	Observable<BusinessConfig> getBusinessConfig();

}
