/*
 * Reads FAQ topics, single FAQs by slug, searches and suggestions, each in the language passed as
 * lang.
 */
package app.api;

import io.reactivex.Observable;
import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;

public interface HelpCenterApi {

    /**
     * topic_id is substituted into the path, so topicId 12 with lang en requests
     * faqs/topics/12?lang=en.
     */
    @retrofit2.http.GET("faqs/topics/{topic_id}")
    Observable<HelpCenterResponse> getFaqTopic(@retrofit2.http.Path("topic_id") int topicId, @retrofit2.http.Query("lang") String lang);

    @retrofit2.http.GET("faqs/slug")
    Observable<HelpCenterResponse> getFaqBySlug(@retrofit2.http.Query("slug") String slug, @retrofit2.http.Query("lang") String lang);

    /**
     * Retrofit URL-encodes the search text passed as query.
     */
    @retrofit2.http.GET("faqs/grouped_search")
    Observable<HelpCenterResponse> searchFaqs(@retrofit2.http.Query("lang") String lang, @retrofit2.http.Query("query") String query);

    /**
     * The trailing slash is part of the path, so the request goes to faqs/topics/ and not
     * faqs/topics.
     */
    @retrofit2.http.GET("faqs/topics/")
    Observable<HelpCenterResponse> getFaqTopics(@retrofit2.http.Query("lang") String lang);

    @retrofit2.http.GET("faqs/suggested_popular")
    Observable<HelpCenterSuggestedResponse> getSuggestedFaqs(@retrofit2.http.Query("lang") String lang);
}
