/*
 * Supplies place suggestions to an autocomplete text field. When the field filters,
 * performFiltering runs on the filter's worker thread and calls fetchPredictions, which sends the
 * query with the stored session token to the Places client and blocks until the answer arrives.
 * Back on the main thread, publishResults swaps the predictions field that getItem, getCount and
 * getView read, and getView fills the two rows of the item layout from that prediction.
 * convertResultToString decides the text placed in the field when a suggestion is picked.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import sa.friendimobile.vm.R;

public class PlacesAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {
    /**
     * One span object reused for every row; the Places model applies it to the parts of the text
     * that match the query.
     */
    private static final CharacterStyle BOLD_STYLE = new StyleSpan(Typeface.BOLD);
    private List<AutocompletePrediction> predictions;

    private PlacesClient placesClient;
    /**
     * Sent with every request, so the queries typed in a row belong to one autocomplete session.
     */
    private AutocompleteSessionToken sessionToken;

    public PlacesAutocompleteAdapter(final Context context, PlacesClient placesClient,AutocompleteSessionToken sessionToken) {
        // The base adapter inflates the two-line layout and expects text1 inside it; no list is
        // passed to it, so counts and items come from the overrides below.
        super(context, R.layout.simple_expandable_list_item_2, android.R.id.text1);
        this.sessionToken=sessionToken;
        this.placesClient=placesClient;
    }
    private List<AutocompletePrediction> fetchPredictions(CharSequence search_key) {
        List<AutocompletePrediction> predictions = null;

// Use the builder to create a FindAutocompletePredictionsRequest.
                FindAutocompletePredictionsRequest request =
                        FindAutocompletePredictionsRequest.builder()
                                .setSessionToken(sessionToken)
                                .setQuery(search_key.toString())
                                .build();

                Task<FindAutocompletePredictionsResponse> response= placesClient.findAutocompletePredictions(request);

                try {
                    // Blocks the calling thread for at most 60 seconds; a failure, interruption or
                    // timeout is only printed, and the check below decides the result.
                    Tasks.await(response, 60, TimeUnit.SECONDS);} catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                }

                // isSuccessful is false for a failed or still-unfinished task, so a timeout leaves
                // predictions null instead of throwing.
                if (response.isSuccessful() && response.getResult()!=null) {
                    predictions =response.getResult().getAutocompletePredictions();
                }



        return predictions;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public int getCount() {
        return this.predictions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public CharSequence convertResultToString(final Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    final AutocompletePrediction result = (AutocompletePrediction) resultValue;
                    return result.getFullText(null);
                }
                return super.convertResultToString(resultValue);
            }

            @Override
            protected FilterResults performFiltering(final CharSequence constraint) {
                List<AutocompletePrediction> predictions =  new ArrayList<>();
                // A null constraint skips the request and yields an empty list with count zero.
                if(constraint!=null)
                     predictions = fetchPredictions(constraint); // this is blocking call
                FilterResults results = new FilterResults();
                results.values = predictions;
                // fetchPredictions returns null on failure, so the count falls back to zero.
                if (predictions != null) {
                    results.count = predictions.size();
                } else {
                    results.count = 0;
                }
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results) {
                // Only a non-empty answer replaces the shown list; an empty or failed one keeps
                // the previous list and just invalidates the view.
                if (results != null && results.count > 0) {
                    predictions = (List<AutocompletePrediction>) results.values;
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
        AutocompletePrediction autocompletePrediction = getItem(position);
        TextView textView1 = item.findViewById(android.R.id.text1);
        TextView textView2 = item.findViewById(android.R.id.text2);
        // Both lines are overwritten from the prediction at this position, replacing whatever text
        // the base adapter put in text1.
        textView1.setText(autocompletePrediction.getPrimaryText(BOLD_STYLE));
        textView2.setText(autocompletePrediction.getSecondaryText(BOLD_STYLE));
        return item;
    }
}
