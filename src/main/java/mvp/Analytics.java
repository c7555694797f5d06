package mvp;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the MVP activities (the activity twin of BaseFragment): the layout comes from
 * getLayoutId, and initViews runs once it is set.
 */
public abstract class Analytics<P extends Presenter>
        extends AppCompatActivity
        implements ViewContract<AppCompatActivity> {

    @Nullable
    protected P presenter;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    public AppCompatActivity getViewHost() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
