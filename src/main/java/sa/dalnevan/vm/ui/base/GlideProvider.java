/*
 * Static access to Glide's request manager as a GlideRequests, scoped to the lifecycle of a
 * context, fragment or activity.
 */
package sa.dalnevan.vm.ui.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideProvider {

    @NonNull
    public static GlideRequests getGlide(@NonNull Context context){
        // The cast throws ClassCastException unless Glide.with returns a GlideRequests.
        return (GlideRequests) Glide.with(context);

    }

    @NonNull
    public static GlideRequests getGlide(@NonNull Fragment fragment){
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getGlide(@NonNull FragmentActivity activity){
        return (GlideRequests) Glide.with(activity);
    }

}
