package app.chat.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.ChannelListQuery;

import java.util.Collection;
import java.util.List;

/**
 * Storage contract for GroupChannel channels; findByQuery is the only method that may return null.
 */
public interface ChannelDao {

    long insert(@NonNull GroupChannel channel);

    @Nullable
    GroupChannel findByQuery(@NonNull ChannelListQuery.ChannelSortOrder sortOrder);

    int delete(@NonNull String url);

    boolean saveAll(@NonNull Collection<GroupChannel> channels);

    @NonNull
    List<GroupChannel> getAll();

    void clear();

    int countByUrls(@NonNull List<String> urls);
}
