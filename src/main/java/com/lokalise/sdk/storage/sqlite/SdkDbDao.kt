package com.lokalise.sdk.storage.sqlite

import com.lokalise.sdk.api.poko.LanguageTranslations
import com.lokalise.sdk.storage.sqlite.model.SdkGlobalConfig
import com.lokalise.sdk.storage.sqlite.model.SdkTranslation

/**
 * The local store of the translation bundle: the global settings (user UUID, bundle id, last known
 * app version), the available locales and each locale's translations. SdkDbDaoImpl keeps it in SQLite.
 */
interface SdkDbDao {
    fun saveUserUUID(uuid: String)

    fun getGlobalConfig(): SdkGlobalConfig?

    fun saveAppVersion(version: String)

    fun getAvailableLocales(): Array<String>

    fun saveNewBundle(bundleId: Long, bundle: List<LanguageTranslations>): Boolean

    fun getDefaultTranslation(key: String, translationType: Int): SdkTranslation?

    fun getTranslationsContainsLang(key: String, translationType: Int, langId: String): Array<SdkTranslation>
}
