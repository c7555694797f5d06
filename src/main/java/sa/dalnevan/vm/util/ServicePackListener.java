/*
 * Adapts a Context and a fixed set of shared atomic holders into an indexed consumer, so that each
 * service pack visited with its index is handed to PlanDescriptionHelper.accumulateServicePack
 * along with all of those holders. The holders come in groups for load, fetch, save, sync, retry,
 * cancel, done and error, each a double and a boolean, and all but save, cancel, done and error
 * also a reference. The accept method forwards them in the constructor's parameter order, then the
 * index and the item cast to ServicePack. Holders are shared by reference, so the caller and every
 * consumer built from the same objects see any updates made through them.
 */
package sa.dalnevan.vm.util;

import android.content.Context;

import com.annimon.stream.function.IndexedConsumer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.common.util.concurrent.AtomicDouble;

import sa.dalnevan.vm.model.packs.ServicePack;

public final class ServicePackListener implements IndexedConsumer {

	/**
	 * Public final fields fix which holder each name points to after construction, while the
	 * values inside the holders can still change.
	 */
	public final AtomicDouble syncFuture;
	public final AtomicBoolean syncingFlag;
	public final AtomicReference syncResult;
	public final AtomicDouble cancelFuture;
	public final AtomicBoolean cancelFlag;
	public final AtomicDouble doneFuture;
	public final AtomicBoolean doneFlag;
	public final AtomicDouble errorFuture;
	public final AtomicBoolean errorFlag;
	public final Context context;
	public final AtomicDouble loadFuture;
	public final AtomicBoolean loadingFlag;
	public final AtomicReference loadResult;
	public final AtomicDouble fetchFuture;
	public final AtomicBoolean fetchingFlag;
	public final AtomicReference fetchResult;
	public final AtomicDouble saveFuture;
	public final AtomicBoolean savingFlag;
	public final AtomicDouble retryFuture;
	public final AtomicBoolean retryingFlag;
	public final AtomicReference retryResult;

	/**
	 * The parameter order differs from the field order. Callers pass positionally, and many
	 * parameters share a type (AtomicDouble, AtomicBoolean, AtomicReference), so a swapped argument still
	 * compiles.
	 */
	public ServicePackListener(
			AtomicDouble loadFuture,
			AtomicBoolean loadingFlag,
			AtomicReference loadResult,
			final Context context,
			final AtomicDouble fetchFuture,
			final AtomicBoolean fetchingFlag,
			final AtomicReference fetchResult,
			final AtomicDouble saveFuture,
			final AtomicBoolean savingFlag,
			AtomicDouble syncFuture,
			AtomicBoolean syncingFlag,
			AtomicReference syncResult,
			AtomicDouble retryFuture,
			AtomicBoolean retryingFlag,
			AtomicReference retryResult,
			AtomicDouble cancelFuture,
			AtomicBoolean cancelFlag,
			AtomicDouble doneFuture,
			AtomicBoolean doneFlag,
			AtomicDouble errorFuture,
			AtomicBoolean errorFlag)
    {
		// Each field takes the parameter of the same name, so the differing declaration order has
		// no effect on which holder it gets.
		this.loadFuture = loadFuture;
		this.loadingFlag = loadingFlag;
		this.loadResult = loadResult;
		this.context = context;
		this.fetchFuture = fetchFuture;
		this.fetchingFlag = fetchingFlag;
		this.fetchResult = fetchResult;
		this.saveFuture = saveFuture;
		this.savingFlag = savingFlag;
		this.syncFuture = syncFuture;
		this.syncingFlag = syncingFlag;
		this.syncResult = syncResult;
		this.retryFuture = retryFuture;
		this.retryingFlag = retryingFlag;
		this.retryResult = retryResult;
		this.cancelFuture = cancelFuture;
		this.cancelFlag = cancelFlag;
		this.doneFuture = doneFuture;
		this.doneFlag = doneFlag;
		this.errorFuture = errorFuture;
		this.errorFlag = errorFlag;
	}

	@Override
	public final void accept(final int index, final Object servicePack) {
		// These arguments follow the constructor's parameter order, not the field order, so
		// reordering either this call or the helper's parameters must be done on both sides.
		PlanDescriptionHelper.accumulateServicePack(
				this.loadFuture,
				this.loadingFlag,
				this.loadResult,
				this.context,
				this.fetchFuture,
				this.fetchingFlag,
				this.fetchResult,
				this.saveFuture,
				this.savingFlag,
				syncFuture,
				syncingFlag,
				syncResult,
				retryFuture,
				retryingFlag,
				retryResult,
				cancelFuture,
				cancelFlag,
				doneFuture,
				doneFlag,
				errorFuture,
				errorFlag,
				index,
				(ServicePack) servicePack
		);
	}

}
