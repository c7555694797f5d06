package app.chat.dao;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.Poll;

/**
 * The stored polls of the chat's local cache: one row per poll, kept up to date by upsert.
 */
public interface PollDao {

    @Nullable
    Poll get(long pollId);

    /** Stores the poll, merged with the stored one; returns the poll as stored. */
    @NonNull
    Poll upsert(@NonNull Poll poll);

    /** Removes every poll; returns the number removed. */
    int clear();

    @NonNull
    ContentValues toContentValues(@NonNull Poll poll);

    @Nullable
    Poll pollFromCursor(@NonNull Cursor cursor);
}
