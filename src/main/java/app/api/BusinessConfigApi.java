package app.api;

import rn.o_2;
import sa.dalnevan.vm.model.BusinessConfig;

public interface BusinessConfigApi {

	/**
	 * Nothing here names a user or number; the whole config comes back as one object.
	 */
	@vq.f_2("biz_config/app")
	o_2<BusinessConfig> getBusinessConfig();

}
