package com.sendbird.android;

/**
 * One piece of work on a DAO of the local cache, run by BaseDataSource.execute / executeWrite.
 */
interface DbTask<T, R> {
    R run(T dao);
}
