package app.api;

import rn.o_2;
import sa.dalnevan.vm.model.HelpCenterResponse;
import sa.dalnevan.vm.model.usagesummary.HelpCenterSuggestedResponse;

public interface HelpCenterApi {

    /**
     * topicId fills the path segment, while lang always travels as a query parameter.
     */
    @vq.f_2("faqs/topics/{topic_id}")
    o_2<HelpCenterResponse> getFaqTopic(@vq.s_2("topic_id") int topicId, @vq.t_2("lang") String lang);

    @vq.f_2("faqs/slug")
    o_2<HelpCenterResponse> getFaqBySlug(@vq.t_2("slug") String slug, @vq.t_2("lang") String lang);

    @vq.f_2("faqs/grouped_search")
    o_2<HelpCenterResponse> searchFaqs(@vq.t_2("lang") String lang, @vq.t_2("query") String query);

    /**
     * Keep the trailing slash; it is part of the path that is sent.
     */
    @vq.f_2("faqs/topics/")
    o_2<HelpCenterResponse> getFaqTopics(@vq.t_2("lang") String lang);

    @vq.f_2("faqs/suggested_popular")
    o_2<HelpCenterSuggestedResponse> getSuggestedFaqs(@vq.t_2("lang") String lang);
}
