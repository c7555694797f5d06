package app.chat.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.UserMessage;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;

import java.util.List;

/**
 * Storage contract for BaseMessage messages. Only get may return null; the list-returning methods are
 * declared non-null, so callers need no null check.
 */
public interface MessageDao {

    long insert(@NonNull BaseMessage message);

    @Nullable
    BaseMessage get(long id);

    boolean removeAll(@NonNull List<? extends BaseMessage> messages);

    @NonNull
    List<BaseMessage> getAllSorted();

    int countByKeys(@NonNull List<String> queryKeys);

    int countById(long id);

    int countByChannel(@NonNull GroupChannel channel);

    @NonNull
    List<BaseMessage> getAllCached();

    int countByKeyAndId(String channelUrl, long id);

    @NonNull
    List<Boolean> upsertAll2(@NonNull List<BaseMessage> messages);

    @NonNull
    List<UserMessage> getByParentId(long messageId);

    int countByUrl(@NonNull String channelUrl);

    void clear();
}
