package helpers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows who wrote a feature request: the author's name, or the view is hidden when there is none.
 * The author's avatar address is kept as the view's tag for whoever draws avatars.
 */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    public static void bind(@Nullable String authorName, @Nullable String avatarUrl, @Nullable TextView authorView, Context context) {
        if (authorView == null) {
            return;
        }
        if (TextUtils.isEmpty(authorName) || "null".equalsIgnoreCase(authorName)) {
            authorView.setVisibility(View.GONE);
            return;
        }
        authorView.setVisibility(View.VISIBLE);
        authorView.setText(authorName);
        authorView.setTag(avatarUrl);
    }
}
