/*
 * Holds collection state in memory, starting as Enabled with false.
 */
package app.config

import app.update.CollectionState

class ConfigStoreImpl: ConfigStore {
    override var config: CollectionState = CollectionState.Enabled(false)
}
