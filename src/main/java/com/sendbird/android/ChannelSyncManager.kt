/*
 * Keeps the local group-channel cache in step with the server for the current user. Until sync is
 * marked complete, syncChannels starts a paged full fetch for each of three sort orders, each on
 * its own executor, plus a change-log request for each. Every fetched page is upserted into the
 * cache, its URLs are added to a per-order set saved in LocalCachePrefs, and its paging token is
 * saved so an interrupted fetch can resume. When a fetch runs out of pages, saveSyncCompleted
 * records that order, its change-log token and a timestamp. Later syncChannels calls then request
 * change logs for that recorded order only. dispose clears the in-memory queries and URL sets and
 * stops the fetch executors.
 */
package com.sendbird.android

import androidx.annotation.AnyThread
import changelogs.ResultHandler
import changelogs.TokenProvider
import com.sendbird.android.ChannelListQuery.ChannelSortOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger

internal object ChannelSyncManager {

    private var syncStarted: Boolean = false

    /**
     * Page size given to every ChannelListQuery built by syncChannels.
     */
    private var queryLimit: Int = 40

    /**
     * One query per order. Entries are replaced on each full sync and removed by dispose.
     */
    private val queriesByOrder = ConcurrentHashMap<ChannelSortOrder, ChannelListQuery>()
    /**
     * Fetch executors returned by requestMyGroupChannels. They are kept only so that dispose can
     * shut them down.
     */
    private val executors = mutableListOf<ExecutorService>()
    /**
     * Holds entries only for orders that loadSyncedUrls found in prefs. updateSyncedUrls skips any
     * order without an entry, so such an order records no URLs.
     */
    private val syncedUrlsByOrder = ConcurrentHashMap<ChannelSortOrder, MutableSet<String>>()
    val channelSyncCallback: SyncStateListener? = null
    val channelSyncListener: SyncEventListener? = null

    init {
        // Runs once, on first access to the object, so stored URL sets are in memory before any
        // sync starts.
        loadSyncedUrls()
    }

    /**
     * Synchronized because fetch executors and change-log handlers can call it at the same time.
     * Added URLs go in first and deleted ones come out after, then the whole set is written back.
     * For example, {a,b} with added [c] and deleted [a] becomes {b,c}.
     */
    @Synchronized
    private fun updateSyncedUrls(
        order: ChannelSortOrder,
        added: List<GroupChannel>,
        deleted: List<String>?
    ) {
        Logger.debug("order : $order, added : ${added.size}, deleted : ${deleted?.size ?: -1}")
        val urls = syncedUrlsByOrder[order]
        urls?.let {
            added.forEach { channel -> it.add(channel.url) }
            if (!deleted.isNullOrEmpty()) {
                it.removeAll(deleted)
            }

            val key = CacheKeys.syncedUrlsKey(order)
            LocalCachePrefs.putString(key, SetCodec.encode(it))
        }
    }

    /**
     * Start point for change logs when no token applies. With no cached channel for the order, the
     * first connection time is used. CHRONOLOGICAL uses the channel's createdAt.
     * LATEST_LAST_MESSAGE uses its last message's createdAt, falling back to the channel's
     * createdAt. Any other order keeps the first connection time, but if that equals
     * Long.MAX_VALUE the current time is used instead.
     */
    private fun computeChangeLogsTimestamp(order: ChannelSortOrder): Long {
        var timestamp = ConnectionManager.getFirstConnectedAt()
        val channel = DatabaseManager.getInstance().channelDao.findByQuery(order)
        if (channel == null) {
            Logger.debug("__ changeLogs default timestamp(firstConnectedAt)=$timestamp")
            return timestamp
        }
        timestamp = when (order) {
            ChannelSortOrder.CHRONOLOGICAL -> channel.createdAt
            ChannelSortOrder.LATEST_LAST_MESSAGE -> channel.lastMessage?.createdAt ?: channel.createdAt
            else -> timestamp.takeUnless { it == Long.MAX_VALUE } ?: System.currentTimeMillis()
        }
        Logger.debug("__ changeLogs default timestamp=$timestamp")
        return timestamp
    }

    private val fastestCompletedOrder: ChannelSortOrder?
        private get() {
            // -1 is the default for "not stored" and maps to null. Otherwise the stored int is
            // turned back into an order.
            val orderValue: Int = LocalCachePrefs.getInt("KEY_FASTEST_COMPLETED_ORDER", -1)
            return if (orderValue == -1) null else ChannelSortOrder.from(orderValue)
        }

    /**
     * Per-order change-log token, used only while sync is not complete.
     */
    private fun getStoredSyncToken(order: ChannelSortOrder): String {
        val key = CacheKeys.changeLogsSyncTokenKey(order)
        return LocalCachePrefs.getString(key)
    }

    private val storedLastSyncToken: String
        /**
         * Single change-log token used after completion. saveSyncCompleted seeds it from the
         * completed order's token.
         */
        private get() = LocalCachePrefs.getString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")

    private val storedLastSyncTimestamp: Long?
        private get() {
            // -1 means no timestamp is stored and becomes null, which makes the token provider
            // fall back to computeChangeLogsTimestamp.
            val value: Long = LocalCachePrefs.getLong("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS", -1)
            return if (value == -1L) null else value
        }

    private fun loadSyncedUrls() {
        // Each stored value is a comma-separated URL list. An empty string leaves that order
        // without an entry in syncedUrlsByOrder.
        LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE").takeIf { it.isNotEmpty() }?.let { value ->
            value.split(",").also {
            Logger.debug("last message : ${it.joinToString(prefix = "[", postfix = "]")}")
            syncedUrlsByOrder[ChannelSortOrder.LATEST_LAST_MESSAGE] = it.toMutableSet()
        }
        }

        LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL").takeIf { it.isNotEmpty() }?.let { value ->
            value.split(",").also {
            Logger.debug("chronological : ${it.joinToString(prefix = "[", postfix = "]")}")
            syncedUrlsByOrder[ChannelSortOrder.CHRONOLOGICAL] = it.toMutableSet()
        }
        }

        LocalCachePrefs.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL").takeIf { it.isNotEmpty() }?.let { value ->
            value.split(",").also {
            Logger.debug("alpha: ${it.joinToString(prefix = "[", postfix = "]")}")
                syncedUrlsByOrder[ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL] = it.toMutableSet()
            }
        }
    }

    val isSyncCompleted: Boolean
        get() = LocalCachePrefs.getBoolean("KEY_CHANNEL_SYNC_COMPLETE")

    private fun requestChangeLogs(order: ChannelSortOrder) {
        Logger.debug(">> ChannelSyncManager::requestChangeLogs()")
        // The provider reads isSyncCompleted on every access, so token, timestamp and reset follow
        // the current phase. After completion, the stored last-sync timestamp is used when
        // present; otherwise the timestamp is computed.
        ChannelChangeLogsRequester(ChannelChangeLogsParams.createDefault()).request(object :
            TokenProvider {
            override val timestamp: Long
                get() {
                    val lastSyncTs = storedLastSyncTimestamp
                    return if (isSyncCompleted && lastSyncTs != null) lastSyncTs else computeChangeLogsTimestamp(order)
                }

            // Clears only the token slot of the current phase: the shared last token after
            // completion, otherwise this order's token.
            override fun reset() {
                if (isSyncCompleted) {
                    storeLastSyncToken("")
                } else {
                    storeSyncToken(order, "")
                }
            }

            override val token: String
                get() = if (isSyncCompleted) {
                    storedLastSyncToken
                } else {
                    getStoredSyncToken(order)
                }
        }, object :
            ResultHandler {
            override fun onResult(
                updatedChannels: List<GroupChannel>,
                deletedChannelUrls: List<String>,
                token: String?,
                hasMore: Boolean
            ) {
                Logger.debug("++ updatedChannels size=" + updatedChannels.size + ", deletedChannelUrls size=" + deletedChannelUrls.size + ", token=" + token)
                channelSyncListener
                // The URL set and prefs are touched only when the response carries changes.
                if (updatedChannels.isNotEmpty() || deletedChannelUrls.isNotEmpty()) {
                    updateSyncedUrls(order, updatedChannels, deletedChannelUrls)
                }

                when {
                    // A null token leaves the stored token unchanged, so the next request resumes
                    // from the previous one.
                    token == null -> {
                    }
                    isSyncCompleted -> storeLastSyncToken(token)
                    else -> storeSyncToken(order, token)
                }
            }

            override fun onError(e: SendBirdException) {
                channelSyncListener
            }
        })
    }

    @Synchronized
    @AnyThread
    fun syncChannels() {
        Logger.debug(">> ChannelSyncManager::syncChannels()")
        // Nothing happens unless caching is on, a session key exists and a current user is set.
        if (CoreUtils.isUseCaching() && !syncStarted) {
            if (APIClient.getInstance().getSessionKey().isNullOrEmpty()!!) {
                Logger.debug("-- return (Sendbird connection must have been made once at least)")
                return
            }

            if (CoreUtils.getCurrentUser() == null) {
                Logger.debug("-- return (A user is not exists. Connection must be made first.)")
                return
            }

            // After completion, only the order that finished first gets change logs. Before that,
            // each synced order gets a query, resumed from its stored token, for a full fetch plus
            // change logs.
            val order = fastestCompletedOrder
            if (isSyncCompleted && order != null) {
                requestChangeLogs(order)
            } else {
                listOf(ChannelSortOrder.LATEST_LAST_MESSAGE, ChannelSortOrder.CHRONOLOGICAL, ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL).forEach {
                    // Each query resumes from its saved paging token, which is kept under a key
                    // separate from that order's change-log token.
                    queriesByOrder[it] = ChannelListQuery(it, queryLimit).apply { token = LocalCachePrefs.getString(CacheKeys.orderSyncTokenKey(it)) }
                }
                queriesByOrder.values.forEach { query ->
                    requestMyGroupChannels(query)?.let { executors.add(it) }
                    requestChangeLogs(query.order)
                }
            }
        }
    }

    /**
     * Copies the finished order's change-log token into the shared slot and stores the order and
     * the current ConnectionManager timestamp. Later change-log requests continue from that token
     * rather than starting over.
     */
    private fun saveSyncCompleted(order: ChannelSortOrder) {
        Logger.debug(">> ChannelSyncManager::setSyncCompleted() order=$order")
        LocalCachePrefs.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)
        LocalCachePrefs.putString(
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN",
            getStoredSyncToken(order)
        )
        LocalCachePrefs.putInt("KEY_FASTEST_COMPLETED_ORDER", order.value)
        LocalCachePrefs.putLong(
            "KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS",
            ConnectionManager.getInstance().getTimestamp()
        )

        // Remove the set preference data when sync is done
        LocalCachePrefs.removePreference("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        LocalCachePrefs.removePreference("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        LocalCachePrefs.removePreference("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
    }

    /**
     * Per-order change-log token slot.
     */
    private fun storeSyncToken(order: ChannelSortOrder, syncToken: String) {
        val key = CacheKeys.changeLogsSyncTokenKey(order)
        LocalCachePrefs.putString(key, syncToken)
    }

    /**
     * Shared post-completion change-log token slot.
     */
    private fun storeLastSyncToken(token: String) {
        LocalCachePrefs.putString("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN", token)
    }

    /**
     * Per-order paging token slot for the full fetch, read back in syncChannels.
     */
    private fun storeOrderSyncToken(order: ChannelSortOrder, token: String) {
        val key = CacheKeys.orderSyncTokenKey(order)
        LocalCachePrefs.putString(key, token)
    }

    /**
     * Returns a new single-thread executor that pages through the query until it has no more. The
     * caller keeps that executor for dispose.
     */
    private fun requestMyGroupChannels(query: ChannelListQuery): ExecutorService? {
        Logger.debug(">> ChannelSyncManager::requestMyGroupChannels()")
        if (query.isRunning) {
            Logger.debug("-- return (channel sync already running)")
            return null
        }

        val executor = Executors.newSingleThreadExecutor()
        executor.submit {
            // Checked only once, when the task starts. A fetch already in its loop keeps paging
            // even if another order completes.
            if (isSyncCompleted) {
                Logger.debug("-- return (channel sync already done)")
                return@submit
            }

            try {
                while (query.hasMore()) {
                    // Saved so that, if storing this page fails, the query goes back to the token
                    // before the page and a later run fetches it again.
                    val backup = query.token
                    val result: List<GroupChannel>
                    try {
                        result = query.nextBlocking()
                    } catch (e: SendBirdException) {
                        // For error 400111, the saved and in-memory paging tokens are cleared and
                        // the query is marked finished. The loop then re-checks hasMore. Any other
                        // SendBirdException leaves the loop through the outer catch.
                        if (e.code == 400111) {
                            storeOrderSyncToken(query.order, "")
                            query.token = ""
                            query.setFinished(true)
                            continue
                        }
                        throw e
                    }
                    channelSyncCallback
                    Logger.debug("__ [" + query.order + "] sync result size=" + result.size)
                    if (result.isNotEmpty()) {
                        // The paging token is saved only after the page and its URLs are stored,
                        // so resuming never skips an unstored page.
                        if (ChannelCacheManager.getInstance().upsertAll(result)) {
                            updateSyncedUrls(query.order, result, null)
                            storeOrderSyncToken(query.order, query.token)
                        } else {
                            query.token = backup
                            query.setFinished(true)
                            Logger.warn("-- return (upsertAll failed)")
                            // Returns without calling saveSyncCompleted, so sync stays incomplete
                            // for this order.
                            return@submit
                        }
                    }
                }
                // Reached only when the loop ends without an exception or early return.
                saveSyncCompleted(query.order)
                channelSyncCallback
            } catch (e: Exception) {
                channelSyncCallback
                Logger.error(e)
            }
        }
        return executor
    }

    fun dispose() {
        Logger.debug(">> ChannelSyncManager::dispose()")
        queriesByOrder.clear()
        syncedUrlsByOrder.clear()
        for (executor in executors) {
            // shutdownNow interrupts running fetches. A page being stored at that moment may still
            // finish.
            executor.shutdownNow()
        }
        executors.clear()
    }

    interface SyncStateListener

    interface SyncEventListener
}
