/*
 * Shared base for data managers: builds Retrofit service adapters, wraps RxJava observables so
 * work runs on the io scheduler and results arrive on the main thread, and reads and writes models
 * through a memory store and a disk store. Reads check memory first and fall back to disk.
 * provideVirginRxAdapter depends on getCachedData, so the headers and base config must already be
 * cached before it is called. The composite wrappers save each emitted ObjectDataModel or
 * ListDataModel through CacheDataManager as it passes.
 */
package sa.dalnevan.vm.chat.ui.base.datamanager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.chat.manager.DiskStoreManager;
import sa.dalnevan.vm.chat.manager.MemoryStoreManager;
import sa.dalnevan.vm.chat.manager.datamanagers.CacheDataManager;
import sa.dalnevan.vm.chat.model.ChatHeaders;
import sa.dalnevan.vm.chat.model.ListDataModel;
import sa.dalnevan.vm.chat.model.ObjectDataModel;
import sa.dalnevan.vm.chat.model.VirginBaseConfig;
import sa.dalnevan.vm.chat.network.VirginError;
import sa.dalnevan.vm.chat.network.VirginRestAdapter;
import sa.dalnevan.vm.chat.protocol.DataModel;

import app.rx.android.MainThreads;

public abstract class BaseDataManager {
	public static final String TAG = "BaseDataManagerCallback";

	/*
	 * Provides a service adapter for the given base URL.
	 */
	public <T> T provideRxAdapter(final String baseUrl, final Class<T> service) {

		return VirginRestAdapter.getAdapter(baseUrl, true)
				.create(service);
	}

	/*
	 * Provides a service adapter for the Virgin APIs, using the cached headers and base config.
	 */
	public <T> T provideVirginRxAdapter(final Context context, final Class<T> service) {

		// shouldReturnInstance is false, so a missing cache entry yields null here rather than the
		// fresh instance; the new objects only select which cached model to look up.
		final ChatHeaders headers = getCachedData(context, new ChatHeaders(), false);
		final VirginBaseConfig virginBaseConfig = getCachedData(context, new VirginBaseConfig(), false);

		return VirginRestAdapter.getVirginAdapter(virginBaseConfig.getBaseUrl(),headers, true)
				.create(service);
	}

	/**
	 * Only ObjectDataModel and ListDataModel emissions are saved, and any other value passes
	 * through unchanged; because the flatMap follows observeOn, the save runs on the main thread.
	 */
	protected <T> Observable<T> compositeWrapper(final Context context, Observable<T> observable) {
		return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(MainThreads.mainThread())
				.flatMap(o -> {
					if (o instanceof ObjectDataModel || o instanceof ListDataModel) {
						CacheDataManager.getInstance().save(context, o);
					}

					return Observable.just(o);
				});
	}

	/**
	 * Same threading as compositeWrapper, but emissions are never written to the cache.
	 */
	protected <T> Observable<T> compositeWrapperSkipSave(Observable<T> observable) {
		return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(MainThreads.mainThread());
	}

	protected <T> Observable<T> voidResponseWrapper(Context context, Observable<T> observable) {
		return observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(MainThreads.mainThread())
				.flatMap(o -> {
					if (o instanceof ObjectDataModel || o instanceof ListDataModel) {
						CacheDataManager.getInstance().save(context, o);
					}
					// Every emission is cast to Response<Void>, so callers must pass an observable
					// of that type; anything thrown here inside flatMap reaches subscribers as
					// onError instead of the item.
					VirginError.parseVirginErrorThrowException((Response<Void>)o);
					return Observable.just(o);
				});
	}

	protected <T extends DataModel> boolean deleteFromMemoryStore(T data) {
		return MemoryStoreManager.getInstance()
				.delete(data);
	}

	@Nullable
	protected <T extends DataModel> T getDataFromMemoryStore(T data) {
		return MemoryStoreManager.getInstance().read(data);
	}

	@NonNull
	protected <T extends ObjectDataModel> Observable<T> getObservableCache(Context context, T type) {
		T cachedData = getCachedData(context, type, false);
		if (cachedData == null) {
			return Observable.empty();
		} else {
			cachedData.setIsLoading(true);
			return Observable.just(cachedData);
		}
	}

	@Nullable
	protected <T extends DataModel> T getDataFromDiskStore(Context context, T data, Type type) {
		return DiskStoreManager.read(context, data, type);
	}

	protected <T extends DataModel> boolean deleteFromDiskStore(Context context, T data) {
		return DiskStoreManager.delete(context, data);
	}

	/**
	 * Null data is ignored; otherwise the disk store is cleared first, then the memory store, and
	 * both boolean results are discarded.
	 */
	public <T extends DataModel> void delete(Context context, T data) {
		if (data != null){
			DiskStoreManager.delete(context, data);
			MemoryStoreManager.getInstance().delete(data);
		}
	}

	/**
	 * Objects that are not DataModel are ignored; each model's own flags decide whether it goes to
	 * disk, memory, both or neither.
	 */
	public void save(Context context, Object o) {
		if (o instanceof DataModel) {
			final DataModel data = (DataModel) o;
			if (data.shouldMaintainDiskCache()) {
				DiskStoreManager.save(context, data);
			}
			if (data.shouldMaintainMemoryCache()) {
				MemoryStoreManager.getInstance().save(data);
			}
		}
	}

	@Nullable
	public <T extends DataModel> T getCachedData(Context context, T type, boolean shouldReturnInstance) {
		if (type == null) {
			return null;
		}
		T dataFromMemoryStore = getDataFromMemoryStore(type);
		if (dataFromMemoryStore == null) {
			dataFromMemoryStore = getDataFromDiskStore(context, type, null);
		}
		if (dataFromMemoryStore == null && shouldReturnInstance) {
			dataFromMemoryStore = type;
		}
		return dataFromMemoryStore;
	}

	@Nullable
	public <T extends DataModel> T getCachedDataType(Context context, T dataModel, Type type, boolean shouldReturnInstance) {
		if (dataModel == null) {
			return null;
		}
		T dataFromMemoryStore = getDataFromMemoryStore(dataModel);
		if (dataFromMemoryStore == null) {
			dataFromMemoryStore = getDataFromDiskStore(context, dataModel, type);
		}
		if (dataFromMemoryStore == null && shouldReturnInstance) {
			dataFromMemoryStore = dataModel;
		}
		return dataFromMemoryStore;
	}

	/**
	 * Nothing is logged when virginError is null; otherwise one error-level line names the
	 * concrete subclass and error code, with the technical message appended when present.
	 */
	public <T> void logCallFailed(@NonNull Observable<T> callObserver, @Nullable VirginError virginError) {

		if(virginError == null)
			return;

		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append("API call in class " + this.getClass().getName() + " failed due => "
				+ "(ErrorCode: " +  virginError.getErrorCode()  + ") ");

		if(virginError.getTechnicalErrorMassage() != null) {
			strBuilder.append(" (ErrorCode:" + virginError.getTechnicalErrorMassage()  + ")");
		}

		Log.e(TAG, strBuilder.toString());

	}
}
