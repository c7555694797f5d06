// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
// The store's queries (tables as the app's SdkDbDaoImpl creates them). Reads and single writes take their
// values as parameters; insertNewData returns statements for the DAO's executeQuery, with every value
// quoted by DatabaseUtils.sqlEscapeString.
package com.lokalise.sdk.storage.sqlite.query

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.lokalise.sdk.api.poko.Translation

fun getGlobalConfig(db: SQLiteDatabase): Cursor =
    db.rawQuery("SELECT user_uuid, bundle_id, last_known_app_version FROM global_config LIMIT 1", null)

fun getAvailableLocales(db: SQLiteDatabase): Cursor =
    db.rawQuery("SELECT lang_id FROM locale_config", null)

fun getDefaultTranslation(db: SQLiteDatabase, key: String, type: Int): Cursor =
    db.rawQuery(
        "SELECT t.key, t.value, t.type, t.lang_id_fk FROM translation t JOIN locale_config l ON t.lang_id_fk = l.lang_id " +
            "WHERE t.key = ? AND t.type = ? AND l.is_default = 1 LIMIT 1",
        arrayOf(key, type.toString())
    )

fun getTranslations(db: SQLiteDatabase, key: String, type: Int, langId: String): Cursor =
    db.rawQuery(
        "SELECT key, value, type, lang_id_fk FROM translation WHERE key = ? AND type = ? AND lang_id_fk LIKE ?",
        arrayOf(key, type.toString(), "%$langId%")
    )

fun insertUserUUID(db: SQLiteDatabase, uuid: String) {
    db.execSQL("INSERT OR REPLACE INTO global_config (user_uuid, bundle_id, last_known_app_version) VALUES (?, 0, NULL)", arrayOf(uuid))
}

fun updateGlobalConfig(db: SQLiteDatabase, uuid: String, version: String) {
    db.execSQL("UPDATE global_config SET last_known_app_version = ? WHERE user_uuid = ?", arrayOf(version, uuid))
}

/** bundle: the app's LanguageTranslations (iso, isDefault, translations), read through their getters. */
fun insertNewData(userUUID: String, bundleId: Long, bundle: List<Any>): List<String> {
    val q = { s: String -> DatabaseUtils.sqlEscapeString(s) }
    val out = mutableListOf(
        "DELETE FROM translation",
        "DELETE FROM locale_config",
        "UPDATE global_config SET bundle_id = $bundleId WHERE user_uuid = ${q(userUUID)}"
    )
    for (lang in bundle) {
        val iso = lang.javaClass.getMethod("getIso").invoke(lang) as String
        val isDefault = lang.javaClass.getMethod("isDefault").invoke(lang) as Boolean
        @Suppress("UNCHECKED_CAST")
        val items = lang.javaClass.getMethod("getTranslations").invoke(lang) as List<Translation>
        out += "INSERT INTO locale_config (lang_id, is_default) VALUES (${q(iso)}, ${if (isDefault) 1 else 0})"
        for (t in items) {
            out += "INSERT INTO translation (key, value, type, lang_id_fk) VALUES (${q(t.key)}, ${q(t.value)}, ${t.type}, ${q(iso)})"
        }
    }
    return out
}
