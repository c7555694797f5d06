package sa.dalnevan.vm.model.homenotification;

import sa.dalnevan.vm.model.BaseCacheList;

public class HomeNotificationRequest extends BaseCacheList<HomeNotification> {

	/**
	 * Returning false keeps home notifications out of the disk cache.
	 */
	@Override
	public boolean shouldMaintainDiskCache() {
		return false;
	}
}
