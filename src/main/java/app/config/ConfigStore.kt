/*
 * Declares the mutable collection state that configuration stores expose.
 */
package app.config

import app.update.CollectionState

interface ConfigStore {
    var config: CollectionState
}
