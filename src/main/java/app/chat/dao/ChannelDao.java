package app.chat.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.r0_2;
import com.sendbird.android.w0_2;

import java.util.Collection;
import java.util.List;

/**
 * Storage contract for r0_2 channels; findByQuery is the only method that may return null.
 */
public interface ChannelDao {

    long insert(@NonNull r0_2 channel);

    @Nullable
    r0_2 findByQuery(@NonNull w0_2.i_2 sortOrder);

    int delete(@NonNull String url);

    boolean saveAll(@NonNull Collection<r0_2> channels);

    @NonNull
    List<r0_2> getAll();

    void clear();

    int countByUrls(@NonNull List<String> urls);
}
