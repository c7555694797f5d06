/*
 * Keeps translation bundles, locales and a global config row in a local SQLite database and reads
 * them back through query helpers. Mapper turns their results into models, and use closes each
 * result. Saving the app version or a bundle first reads the global config for the user UUID and
 * gives up when none exists, so saveUserUUID has to run before either. Bundle statements go
 * through executeQuery one at a time, each in its own transaction.
 */
package com.lokalise.sdk.storage.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lokalise.sdk.api.poko.LanguageTranslations
import com.lokalise.sdk.storage.sqlite.model.SdkGlobalConfig
import com.lokalise.sdk.storage.sqlite.model.SdkTranslation
import com.lokalise.sdk.storage.sqlite.query.getAvailableLocales
import com.lokalise.sdk.storage.sqlite.query.getDefaultTranslation
import com.lokalise.sdk.storage.sqlite.query.getGlobalConfig
import com.lokalise.sdk.storage.sqlite.query.getTranslations
import com.lokalise.sdk.storage.sqlite.query.insertNewData
import com.lokalise.sdk.storage.sqlite.query.insertUserUUID
import com.lokalise.sdk.storage.sqlite.query.updateGlobalConfig
import com.lokalise.sdk.utils.LogType
import com.lokalise.sdk.utils.Logger
import com.lokalise.sdk.utils.Mapper

class SdkDbDaoImpl(context: Context) : SQLiteOpenHelper(context, "lokalise.db", null, 1), SdkDbDao {

    private val mapper = Mapper()

    override fun onCreate(db: SQLiteDatabase?) {
        db?.let {
            // user_uuid is the primary key, so a UUID has at most one config row.
            it.execSQL("CREATE TABLE global_config (user_uuid TEXT PRIMARY KEY,bundle_id INTEGER,last_known_app_version TEXT)")
            it.execSQL("CREATE TABLE locale_config (lang_id TEXT PRIMARY KEY,is_default INTEGER)")
            it.execSQL("CREATE TABLE translation (_id INTEGER PRIMARY KEY AUTOINCREMENT,key TEXT,value TEXT,type INTEGER,lang_id_fk TEXT,FOREIGN KEY(lang_id_fk) REFERENCES locale_config(lang_id))")
            // The index covers the same key, type and language values that the translation lookups
            // are given.
            it.execSQL("CREATE INDEX IF NOT EXISTS index_translation ON translation (key, type, lang_id_fk)")
        }
    }

    override fun onOpen(db: SQLiteDatabase?) {
        // Runs on every open, before the base class onOpen, so each connection works without
        // write-ahead logging.
        db?.disableWriteAheadLogging()
        super.onOpen(db)
    }

    /**
     * Migration discards cached data: translation is dropped before locale_config, which it
     * references, and everything is then recreated empty.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.let {
            it.execSQL("DROP TABLE IF EXISTS translation")
            it.execSQL("DROP TABLE IF EXISTS locale_config")
            it.execSQL("DROP TABLE IF EXISTS global_config")
        }
        onCreate(db)
    }

    // Global properties

    override fun saveUserUUID(uuid: String) {
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Save user UUID")
        insertUserUUID(writableDatabase, uuid)
    }

    override fun getGlobalConfig(): SdkGlobalConfig? {
        val model = with(getGlobalConfig(this.readableDatabase)) {
            use {
                mapper.parseToGlobalConfigDataModel(it)
            }
        }
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Global config --> $model")
        return model
    }

    override fun saveAppVersion(version: String) {
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Save app version")
        // Without a readable global config there is no UUID to update, so nothing is written and
        // only a debug message is logged.
        getGlobalConfig()?.let { config ->
            updateGlobalConfig(writableDatabase, config.userUUID, version)
        } ?: "Failed saving last known app version".also {
            Logger.printDebug(LogType.LOKALISE_SQLITE, it)
        }
    }

    // Locale config

    override fun getAvailableLocales(): Array<String> {
        val locales = with(getAvailableLocales(this.readableDatabase)) {
            use {
                mapper.parseToAvailableLocales(it)
            }
        }
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Available locales --> ${locales.contentToString()}")
        return locales
    }

    // Bundle

    override fun saveNewBundle(bundleId: Long, bundle: List<LanguageTranslations>): Boolean {
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Save new bundle")
        // A bundle is saved statement by statement, and each statement is committed separately. A
        // failure therefore returns false with the earlier statements already applied. forEach
        // yields Unit, so the elvis branch runs only when no global config is read.
        getGlobalConfig()?.let { config ->
            insertNewData(config.userUUID, bundleId, bundle).forEach {
                // forEach is inline, so this return leaves saveNewBundle itself, not just the
                // lambda.
                if (executeQuery(it).not()) return false
            }
        } ?: "User UUID couldn't be read".also {
            Logger.printDebug(LogType.LOKALISE_SQLITE, it)
            return false
        }
        Logger.printDebug(LogType.LOKALISE_SQLITE, "New data was successfully saved")
        return true
    }

    // Translations

    @Synchronized
    override fun getDefaultTranslation(key: String, translationType: Int): SdkTranslation? {
        // Synchronized on this instance, so it never runs alongside getTranslationsContainsLang;
        // the other methods take no lock.
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Get default translation" +
                "(key='$key', type='$translationType')")
        val translation = with(getDefaultTranslation(this.readableDatabase, key, translationType)) {
            use {
                mapper.parseToTranslation(it)
            }
        }
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Default translation --> $translation")
        return translation
    }

    @Synchronized
    override fun getTranslationsContainsLang(key: String, translationType: Int, langId: String): Array<SdkTranslation> {
        Logger.printDebug(LogType.SDK, "Getting translations for: language='$langId'," +
                " key='$key', type='$translationType'")
        val translations = with(getTranslations(this.readableDatabase, key, translationType, langId)) {
            use {
                mapper.parseToTranslations(it)
            }
        }
        Logger.printDebug(LogType.LOKALISE_SQLITE, "Translations --> ${translations.contentToString()}")
        return translations
    }

    /**
     * Runs one statement in its own transaction; any exception is printed and yields false.
     * Example: if execSQL throws, setTransactionSuccessful is skipped, so endTransaction rolls the
     * statement back.
     */
    private fun executeQuery(query: String): Boolean {
        writableDatabase.run {
            beginTransaction()
            try {
                Logger.printDebug(LogType.LOKALISE_SQLITE, "Execute query: $query")
                execSQL(query)
                setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                // Runs even after the catch returns, so the transaction is always closed.
                endTransaction()
            }
            return true
        }
    }
}
