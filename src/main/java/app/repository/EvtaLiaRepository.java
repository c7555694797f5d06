/*
 * Singleton for EvtaLia messages: fetches one message's details, pages through summaries and
 * deletes a set of messages. Details and deletion build EvtaLiaApi from
 * RetrofitProvider.getRetrofit(true) and go through persistResult. Summaries use getCachedService
 * and fromNetwork instead.
 */
package app.repository;

import java.util.ArrayList;

import app.data.base.CachedRepository;

import app.api.EvtaLiaApi;

import app.network.RetrofitProvider;

import retrofit2.Response;

import io.reactivex.Observable;

import sa.dalnevan.vm.model.evtalia.EvtaLiaDetailsResponse;
import sa.dalnevan.vm.model.evtalia.EvtaLiaSummaryResponse;

public class EvtaLiaRepository extends CachedRepository{
    protected EvtaLiaRepository() {
    }

    /*Singleton*/
    private static volatile EvtaLiaRepository instance;
    public static EvtaLiaRepository getInstance() {
        if (instance == null) {
            instance = new EvtaLiaRepository();
        }

        return instance;
    }

    /*API*/
    public Observable<EvtaLiaDetailsResponse> getMessageDetails(Integer messageId) {
        return this.persistResult(
                RetrofitProvider.getRetrofit(true).create(EvtaLiaApi.class).getMessage(messageId)
        );
    }

    /**
     * pageNumber and pageSize are forwarded unchanged to getSummary.
     */
    public Observable<EvtaLiaSummaryResponse> getMessageSummaries(Integer pageNumber, Integer pageSize) {
        return this.fromNetwork(
            this.<EvtaLiaApi>getCachedService(EvtaLiaApi.class).getSummary(pageNumber, pageSize)
        );
    }

    public Observable<Response<Void>> deleteMessages(ArrayList<Integer> selecetedIds) {
        // Joins the ids into one string with a comma only between elements. For example, [3, 7, 9]
        // becomes "3,7,9", a single id has no comma, and an empty list sends "".
        StringBuilder command = new StringBuilder();
        for (int i = 0; i < selecetedIds.size(); i++) {
            command.append(selecetedIds.get(i));
            if(i < selecetedIds.size() -1)
                command.append(",");
        }
        return this.persistResult(
            RetrofitProvider.getRetrofit(true).create(EvtaLiaApi.class).deleteMessages(command.toString())
        );
    }
}
