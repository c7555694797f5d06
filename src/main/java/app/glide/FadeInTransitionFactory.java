package app.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Fades a loaded drawable in over the placeholder. Memory-cache hits get no animation, as with
 * Glide's own cross-fade factory.
 */
public class FadeInTransitionFactory implements TransitionFactory<Drawable> {

    private final DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder().build();

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return crossFade.build(dataSource, isFirstResource);
    }
}
