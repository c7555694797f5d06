package app.chat.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.d3_2;
import com.sendbird.android.n_2;
import com.sendbird.android.r0_2;

import java.util.List;

/**
 * Storage contract for n_2 messages. Only get may return null; the list-returning methods are
 * declared non-null, so callers need no null check.
 */
public interface MessageDao {

    long insert(@NonNull n_2 message);

    @Nullable
    n_2 get(long id);

    boolean removeAll(@NonNull List<? extends n_2> messages);

    @NonNull
    List<n_2> getAllSorted();

    int countByKeys(@NonNull List<String> queryKeys);

    int countById(long id);

    int countByChannel(@NonNull r0_2 channel);

    @NonNull
    List<n_2> getAllCached();

    int countByKeyAndId(String channelUrl, long id);

    @NonNull
    List<Boolean> upsertAll2(@NonNull List<n_2> messages);

    @NonNull
    List<d3_2> getByParentId(long messageId);

    int countByUrl(@NonNull String channelUrl);

    void clear();
}
