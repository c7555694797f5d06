/*
 * Activity base that uses the v_2.m layout, installs the u_2.X toolbar as the action bar with an
 * up button, then fills the u_2.D view stub with the subclass's content layout.
 */
package mvp;

import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.instabug.library.c_2;
import com.instabug.library.s_2;
import com.instabug.library.u_2;
import com.instabug.library.v_2;

public abstract class BaseToolbarActivity<P extends Presenter> extends Analytics<P> {

    @Nullable
    protected Toolbar toolbar;

    private void setupToolbar() {
        toolbar = findViewById(u_2.X);
        // Toolbar setup is skipped when the layout has no view with id u_2.X.
        if (toolbar != null) {
            toolbar.setBackgroundColor(c_2.l());
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationIcon(s_2.d);
        }
    }

    @Override
    protected int getLayoutId() {
        return v_2.m;
    }

    @Override
    protected void initViews() {
        setupToolbar();

        // This stub must exist in the getLayoutId layout, since it is used without a null check.
        ViewStub viewStub = findViewById(u_2.D);
        viewStub.setLayoutResource(getContentLayout());
        viewStub.inflate();

        // Runs only after the stub is inflated, so subclasses can look up their content views
        // here.
        onContentInflated();
    }

    protected abstract int getContentLayout();
    protected abstract void onContentInflated();
}
