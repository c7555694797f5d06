package com.sendbird.android;

import logging.LogCategory;
import logging.Logger;

/**
 * A data source backed by one DAO of the local cache. Tasks run against the DAO that getDatabase
 * hands out; while the database is closed (no DAO) or when a task throws, the default value is
 * returned. Writes run one at a time.
 */
abstract class BaseDataSource<T> {
    private final Object writeLock = new Object();

    /** The DAO, or null while the database is not open. */
    abstract T getDatabase();

    <R> R execute(DbTask<T, R> task, R defaultValue) {
        T dao = getDatabase();
        if (dao == null) {
            return defaultValue;
        }
        try {
            return task.run(dao);
        } catch (Exception e) {
            Logger.error(LogCategory.DB, e);
            return defaultValue;
        }
    }

    <R> R executeWrite(DbTask<T, R> task, R defaultValue) {
        synchronized (writeLock) {
            return execute(task, defaultValue);
        }
    }

    /** force: the write runs even while the database is disabled (such as clearing it) */
    <R> R executeWrite(DbTask<T, R> task, R defaultValue, boolean force) {
        if (!force && CoreUtils.isDatabaseDisabled()) {
            return defaultValue;
        }
        return executeWrite(task, defaultValue);
    }
}
