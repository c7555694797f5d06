package app.repository;

import retrofit2.Response;

import sa.dalnevan.vm.model.datatransfer.DataDenominationsResponse;
import sa.dalnevan.vm.model.datatransfer.TransferValidationResponse;

import app.api.DataTransferApi;

import app.data.base.CachedRepository;

import io.reactivex.Observable;

/**
 * Repository for data transfer operations.
 * Handles getting denominations, validating transfers, and executing transfers.
 */
public class DataTransferRepository extends CachedRepository {
    
    /**
     * Volatile, so the instance built under the lock is fully visible to threads that read it
     * without the lock.
     */
    private static volatile DataTransferRepository instance;
    
    /**
     * Protected, so only subclasses and this package can construct one outside getInstance.
     */
    protected DataTransferRepository() {
    }
    
    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static DataTransferRepository getInstance() {
        if (instance == null) {
            synchronized (DataTransferRepository.class) {
                if (instance == null) {
                    instance = new DataTransferRepository();
                }
            }
        }
        return instance;
    }
    
    /**
     * Get available data denominations.
     * 
     * @param authHeader Bearer auth header
     * @return Observable containing DataDenominationsResponse
     */
    public Observable<DataDenominationsResponse> getDataDenominations(String authHeader) {
        return persistResult(
            getCachedService(DataTransferApi.class)
                .getDenominations(authHeader));
    }
    
    /**
     * Transfer data amount to recipient.
     * 
     * @param authHeader Bearer auth header
     * @param batches    Transfer batches
     * @param channel    Channel identifier
     * @return Observable containing transfer response
     */
    public Observable<Response<Void>> transferData(String authHeader, String batches, int channel) {
        // The response has no body, so it goes through validateResponse rather than fetch.
        return validateResponse(
            getCachedService(DataTransferApi.class)
                .submitTransfer(authHeader, batches, channel));
    }
    
    /**
     * Validate a transfer request.
     * 
     * @param authHeader Bearer auth header
     * @return Observable containing TransferValidationResponse
     */
    public Observable<TransferValidationResponse> validateTransfer(String authHeader) {
        return persistResult(
            getCachedService(DataTransferApi.class)
                .validateDestination(authHeader));
    }
}
