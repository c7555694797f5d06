package com.sendbird.android

/**
 * Defines the sort order.
 */
enum class SortOrder {
    /**
     * Ascending order.
     */
    ASC,
    /**
     * Descending order.
     */
    DESC
}
