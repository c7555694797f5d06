/*
 * Lists feature requests from FeatureRequestStorage in a ListView, sorted by vote count or by
 * date, both descending. The features list is the single store behind the screen: the ArrayAdapter
 * is built over it, onRefresh clears, refills and sorts it in place, and a click looks up its
 * request by position in the same list. The sort flag is read from the arguments in onCreate and
 * can be switched later through onSortChanged; a vote change just reloads.
 */
package features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.instabug.featuresrequest.R;

import app.featurerequest.ui.FeatureRequestDetailFragment;
import featureslist.SortableList;
import listeners.VoteListener;
import model.FeatureRequest;
import storage.FeatureRequestStorage;

/**
 * The features page of the feature-request screen: every known feature request, sorted by votes
 * or by date. Tapping one opens its details.
 */
public class FeaturesFragment extends Fragment implements SortableList, VoteListener {

    protected static final String ARG_SORT_BY_TOP_VOTED = "sort_by_top_voted";

    /**
     * False means date order; it stays false when the arguments or the key are missing.
     */
    protected boolean sortByTopVoted;
    @Nullable
    private ArrayAdapter<FeatureRequest> adapter;
    /**
     * Final and handed to the adapter by reference, so in-place changes here show once
     * notifyDataSetChanged runs.
     */
    private final List<FeatureRequest> features = new ArrayList<>();

    public static FeaturesFragment newInstance(boolean sortByTopVoted) {
        FeaturesFragment fragment = new FeaturesFragment();
        fragment.setArguments(sortArguments(sortByTopVoted));
        return fragment;
    }

    protected static Bundle sortArguments(boolean sortByTopVoted) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SORT_BY_TOP_VOTED, sortByTopVoted);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sortByTopVoted = getArguments().getBoolean(ARG_SORT_BY_TOP_VOTED, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // Passing text1 lets the base class fill it with the item's toString; getView then
        // overwrites both lines.
        adapter = new ArrayAdapter<FeatureRequest>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, features) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                FeatureRequest feature = getItem(position);
                // For a request with 12 votes the second line reads "12 · " followed by its
                // status.
                if (feature != null) {
                    ((TextView) row.findViewById(android.R.id.text1)).setText(feature.getTitle());
                    ((TextView) row.findViewById(android.R.id.text2)).setText(feature.getVotesCount() + " · " + feature.getStatus());
                }
                return row;
            }
        };
        listView.setAdapter(adapter);
        // The click position is used as an index into features, the list the adapter shows.
        listView.setOnItemClickListener(this::onFeatureClicked);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here, after onCreateView has built the adapter, so
        // notifyDataSetChanged reaches it.
        onRefresh();
    }

    /** The requests this page lists. */
    protected List<FeatureRequest> loadFeatures() {
        return FeatureRequestStorage.getAll();
    }

    /** Loads the list again and shows it in the current sort. */
    public void onRefresh() {
        features.clear();
        features.addAll(loadFeatures());
        if (sortByTopVoted) {
            // Comparing b before a gives descending order: votes 3, 10, 7 become 10, 7, 3, and
            // equal counts keep their load order because the sort is stable.
            Collections.sort(features, (a, b) -> Integer.compare(b.getVotesCount(), a.getVotesCount()));
        } else {
            // Larger date values come first.
            Collections.sort(features, (a, b) -> Long.compare(b.getDate(), a.getDate()));
        }
        // Null until onCreateView runs, so a sort or vote change before then only updates the
        // list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSortChanged(boolean sortByTopVoted) {
        this.sortByTopVoted = sortByTopVoted;
        onRefresh();
    }

    @Override
    public void onVoteChanged() {
        onRefresh();
    }

    private void onFeatureClicked(AdapterView<?> parent, View view, int position, long id) {
        // A click after the fragment has left its activity does nothing.
        if (getActivity() == null) {
            return;
        }
        // Shown in the feature-request screen's container, over the pager; Back returns here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.b0, FeatureRequestDetailFragment.newInstance(features.get(position), this))
                .addToBackStack("feature_details")
                .commit();
    }
}
