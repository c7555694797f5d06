/*
 * Supplies site suggestions to an autocomplete text field by turning the search service's callback
 * into a blocking call. fetchSuggestions clears the suggestions field, starts the query and waits
 * on the adapter's monitor until the listener stores a list and calls notifyAll; performFiltering,
 * running on the filter's worker thread, makes that call. publishResults then puts the list into
 * sites, which getItem, getCount and getView read, and each row shows a site's name over its
 * formatted address.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.huawei.hms.site.api.SearchResultListener;
import com.huawei.hms.site.api.SearchService;
import com.huawei.hms.site.api.model.QuerySuggestionRequest;
import com.huawei.hms.site.api.model.QuerySuggestionResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;

import java.util.ArrayList;
import java.util.List;

import sa.friendimobile.vm.R;

public class SiteSuggestAdapter extends ArrayAdapter<Site> implements Filterable {
    SearchService searchService;
    /**
     * Hand-off slot between the listener and the waiting thread: null means no answer has arrived
     * yet.
     */
    List<Site> suggestions = null;

    private List<Site> sites;

    public SiteSuggestAdapter(final Context context, SearchService searchService) {
        // The base adapter inflates the two-line layout with text1; items and counts come from
        // sites through the overrides.
        super(context, R.layout.simple_expandable_list_item_2, android.R.id.text1);

        this.searchService = searchService;
    }
    private List<Site> fetchSuggestions(CharSequence search_key) {
        QuerySuggestionRequest querySuggestionRequest = new QuerySuggestionRequest();
        querySuggestionRequest.setQuery(search_key.toString());


        SearchResultListener queryListener = new SearchResultListener<QuerySuggestionResponse>() {
            @Override
            public void onSearchResult(QuerySuggestionResponse results) {
                List<Site> sites = results.getSites();

                // A null or empty site list both end as an empty, non-null list, which is what
                // releases the wait loop.
                suggestions = new ArrayList<>();
                if (sites != null) {
                    if(sites.size()>0){
                        suggestions = sites;
                    }
                }
                // notifyAll must hold the same monitor the waiting thread waits on, here the
                // adapter itself.
                synchronized (SiteSuggestAdapter.this) {
                    SiteSuggestAdapter.this.notifyAll();
                }

            }

            @Override
            public void onSearchError(SearchStatus status) {
                // An error also stores an empty list, so the waiting thread is released instead of
                // blocking for ever.
                suggestions = new ArrayList<>();

                synchronized (SiteSuggestAdapter.this) {
                    SiteSuggestAdapter.this.notifyAll();
                }
            }
        };
        // cleared so the loop below waits for this query's answer
        suggestions = null;
        searchService.querySuggestion(querySuggestionRequest, queryListener);
        try {
            synchronized (this) {
                // The loop re-checks the slot after each wake-up, so an early or spurious notify
                // does not end the wait.
                while (suggestions == null) {
                    wait();
                }
            }
        } catch (InterruptedException e) {
            // If interrupted, the slot may still be null and null is returned; performFiltering
            // then reports a count of zero.
            e.printStackTrace();
        }

        return suggestions;
    }

    @Override
    public Site getItem(int position) {
        return sites.get(position);
    }

    @Override
    public int getCount() {
        return sites.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(final Object resultValue) {
                if (resultValue instanceof Site) {
                    final Site site = (Site) resultValue;
                        // Choosing a suggestion puts its formatted address into the text field.
                        return site.getFormatAddress();
                }
                return super.convertResultToString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                List<Site> sites =  new ArrayList<>();
                if(constraint!=null)
                    sites = fetchSuggestions(constraint); // this is blocking call
                FilterResults results = new FilterResults();
                results.values = sites;
                if (sites != null) {
                    results.count = sites.size();
                } else {
                    results.count = 0;
                }
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // An empty answer keeps the previous sites list and only invalidates the view.
                if (results != null && results.count > 0) {
                    sites = (List<Site>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = super.getView(position,convertView,parent);
        Site site = getItem(position);
        TextView textView1 = item.findViewById(android.R.id.text1);
        TextView textView2 = item.findViewById(android.R.id.text2);
        textView1.setText(site.getName());
        textView2.setText(site.getFormatAddress());
        return item;
    }
}
