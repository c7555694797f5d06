/*
 * Answers disk-caching questions for one of five fixed policies: whether fetched source data and
 * decoded resources may be written to disk, and whether a particular load result qualifies. Each
 * policy is a stateless singleton subclass that callers pass around and query per load. The
 * answers depend only on the arguments, mainly the Glide DataSource the data came from; the
 * memory-cache flag and encode strategy are read only by AUTOMATIC.
 */
package app.cache2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

import static com.bumptech.glide.load.DataSource.DATA_DISK_CACHE;
import static com.bumptech.glide.load.DataSource.LOCAL;
import static com.bumptech.glide.load.DataSource.MEMORY_CACHE;
import static com.bumptech.glide.load.DataSource.REMOTE;
import static com.bumptech.glide.load.DataSource.RESOURCE_DISK_CACHE;
import static com.bumptech.glide.load.EncodeStrategy.TRANSFORMED;

/**
 * Represents different strategies of disk caching.
 */
public abstract class CacheStrategy {

    /**
     * Caches data and resources. Source is written only when it came from REMOTE, and any result
     * qualifies except one already read from the resource disk cache or memory.
     */
    public static final CacheStrategy ALL = new CacheStrategy() {

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isSourceCacheable(DataSource dataSource) {
            return dataSource == REMOTE;
        }

        @Override
        public boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format) {

            return (dataSource != RESOURCE_DISK_CACHE
                    && dataSource != MEMORY_CACHE);
        }
    };

    /**
     * Turns off all disk caching: every query returns false whatever the arguments.
     */
    public static final CacheStrategy NONE = new CacheStrategy() {

        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isSourceCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format) {
            return false;
        }
    };

    /**
     * Keeps only source data. Source qualifies unless it was itself read from the data disk cache
     * or memory, and no decoded result is ever cached.
     */
    public static final CacheStrategy DATA = new CacheStrategy() {

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isSourceCacheable(DataSource dataSource) {
            return dataSource != DATA_DISK_CACHE
                    && dataSource != MEMORY_CACHE;
        }

        @Override
        public boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format) {
            return false;
        }
    };

    /**
     * Keeps only decoded resources. Raw source is never written, but a result qualifies unless it
     * came from the resource disk cache or memory.
     */
    public static final CacheStrategy RESOURCE = new CacheStrategy() {

        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isSourceCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format) {
            return dataSource != RESOURCE_DISK_CACHE
                    && dataSource != MEMORY_CACHE;
        }
    };

    public static final CacheStrategy AUTOMATIC = new CacheStrategy() {

        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isSourceCacheable(DataSource dataSource) {
            return dataSource == REMOTE;
        }

        @Override
        public boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format) {
            // The encode strategy must be TRANSFORMED, and the data must come either from LOCAL or
            // from DATA_DISK_CACHE with memory caching on. For example, LOCAL with TRANSFORMED
            // gives true, while REMOTE with TRANSFORMED gives false.
            return ((isMemoryCacheEnabled && dataSource == DATA_DISK_CACHE)
                    || dataSource == LOCAL) && (format == TRANSFORMED);
        }
    };

    public abstract boolean isDataCacheable();

    public abstract boolean isResourceCacheable();

    /**
     * The data source lets a policy decline to write back data that was itself read from a cache.
     */
    public abstract boolean isSourceCacheable(DataSource dataSource);

    public abstract boolean isCacheableFor(boolean isMemoryCacheEnabled, DataSource dataSource, EncodeStrategy format);
}
