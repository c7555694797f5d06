// Stand-in for the Lokalise SDK (not served by Maven Central): only the members the app's code calls.
package com.lokalise.sdk.utils;

import android.database.Cursor;
import com.lokalise.sdk.storage.sqlite.model.SdkGlobalConfig;
import com.lokalise.sdk.storage.sqlite.model.SdkTranslation;
import java.util.ArrayList;
import java.util.List;

/** Reads the store's cursors (columns as the query functions select them). */
public class Mapper {
    public SdkGlobalConfig parseToGlobalConfigDataModel(Cursor cursor) {
        if (!cursor.moveToFirst()) return null;
        return new SdkGlobalConfig(cursor.getString(cursor.getColumnIndexOrThrow("user_uuid")),
                cursor.getLong(cursor.getColumnIndexOrThrow("bundle_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("last_known_app_version")));
    }

    public String[] parseToAvailableLocales(Cursor cursor) {
        List<String> out = new ArrayList<>();
        while (cursor.moveToNext()) out.add(cursor.getString(cursor.getColumnIndexOrThrow("lang_id")));
        return out.toArray(new String[0]);
    }

    public SdkTranslation parseToTranslation(Cursor cursor) {
        return cursor.moveToFirst() ? row(cursor) : null;
    }

    public SdkTranslation[] parseToTranslations(Cursor cursor) {
        List<SdkTranslation> out = new ArrayList<>();
        while (cursor.moveToNext()) out.add(row(cursor));
        return out.toArray(new SdkTranslation[0]);
    }

    private static SdkTranslation row(Cursor c) {
        return new SdkTranslation(c.getString(c.getColumnIndexOrThrow("key")), c.getString(c.getColumnIndexOrThrow("value")),
                c.getInt(c.getColumnIndexOrThrow("type")), c.getString(c.getColumnIndexOrThrow("lang_id_fk")));
    }
}
