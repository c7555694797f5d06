// Stand-in for Instabug internals under the obfuscated names the app's code calls (the served SDK names them
// differently): only the members the app's code calls.
package com.instabug.featuresrequest.ui.custom;

public class g<T> extends androidx.fragment.app.Fragment implements android.view.View.OnClickListener {
    protected T t;
    protected android.widget.RelativeLayout v;
    protected java.util.ArrayList<com.instabug.featuresrequest.ui.custom.l_2> w;
    protected int c5() { return 0; }
    protected String d5() { return null; }
    protected com.instabug.featuresrequest.ui.custom.l_2 e5() { return null; }
    protected void a() { }
    protected void h5(android.view.View p0, android.os.Bundle p1) { }
    protected void v() { }
    protected void B() { }
    protected Object l5(Object p0) { return null; }
    protected String m(int p0) { return null; }
    /** The base fragment's findViewById: a view of this fragment's root, or null before it has one. */
    protected android.view.View T4(int p0) { return getView() != null ? getView().findViewById(p0) : null; }
    public androidx.fragment.app.FragmentActivity getActivity_2() { return getActivity(); }
    protected String V4(int p0, Object... p1) { return getString(p0, p1); }
    public androidx.fragment.app.Fragment k3() { return this; }
    public androidx.fragment.app.Fragment getViewHost() { return this; }
    public void onClick(android.view.View view) { }
    public void finishActivity() { if (getActivity() != null) getActivity().finish(); }
}
