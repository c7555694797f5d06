/*
 * Binds a FAQ layout with a ScrollView root to typed fields for a see-all-articles text view, a
 * title label and an EpoxyRecyclerView. bind looks up the three child ids in order, throws a
 * NullPointerException naming the first one absent, and otherwise builds the binding through the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import sa.friendimobile.vm.R;
import sa.dalnevan.vm.view.TextIdTextView;

public final class FaqBinding implements ViewBinding {

    @NonNull private final ScrollView root;

    @NonNull public final AppCompatTextView btnSeeAllArticles;

    @NonNull public final EpoxyRecyclerView recyclerFaqs;

    @NonNull public final TextIdTextView lblTitleFaq;

    /**
     * The constructor takes the title before the recycler, although the fields declare the
     * recycler first; bind passes its arguments in this parameter order.
     */
    private FaqBinding(@NonNull ScrollView root,
            @NonNull AppCompatTextView btnSeeAllArticles,
            @NonNull TextIdTextView lblTitleFaq,
            @NonNull EpoxyRecyclerView recyclerFaqs) {
        this.root = root;
        this.btnSeeAllArticles = btnSeeAllArticles;
        this.recyclerFaqs = recyclerFaqs;
        this.lblTitleFaq = lblTitleFaq;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FaqBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.btn_see_all_articles;
            AppCompatTextView btnSeeAllArticles = ViewBindings.findChildViewById(rootView, id);
            if (btnSeeAllArticles == null) {
                break missingId;
            }

            id = R.id.lbl_title_faq;
            TextIdTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler_faqs;
            EpoxyRecyclerView recyclerFaqs = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFaqs == null) {
                break missingId;
            }

            // The layout root itself must be a ScrollView; any other root type throws
            // ClassCastException once all three lookups succeed.
            return new FaqBinding((ScrollView) rootView, btnSeeAllArticles, title, recyclerFaqs);
        }
        // Reached only through a break, with id left at the failed lookup, so the message names
        // that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
