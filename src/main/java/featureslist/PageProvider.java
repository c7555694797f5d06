package featureslist;

import androidx.fragment.app.Fragment;

/** Hands the features pager the fragment of each page. */
public interface PageProvider {
    Fragment getPage(int pageNumber);
}
