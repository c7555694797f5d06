/*
 * Relays the fragment's search and close clicks back to its view. The view is read once from
 * viewRef when the presenter is built, and each call is skipped if that view is null.
 */
package app.brabera;

import androidx.annotation.Nullable;

import mvp.BasePresenter;

public class FeaturesRequestPresenter extends BasePresenter<FeaturesRequestView> {
    @Nullable
    private final FeaturesRequestView view = viewRef.get();


    public FeaturesRequestPresenter(FeaturesRequestView view) {
        super(view);
    }

    public void openSearch() {
        if (view != null) {
            view.openSearch();
        }
    }

    public void onCloseClick(){
        if (view !=null){
            view.closeScreen();
        }
    }
}
