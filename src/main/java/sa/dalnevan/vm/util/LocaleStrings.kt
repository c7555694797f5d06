/*
 * Works out which language code the UI should use and looks up localized text by key.
 * resolveLanguage reads the stored in-app choice when the IN_APP_LANGUAGE flag is on. Otherwise it
 * takes the system locale and keeps it only where the version prefix allows it. The text lookups
 * combine bundled string resources, found by name, with Lokalise strings, and each try one source
 * and fall back to the other. They share one LokaliseResources held in this object. The remaining
 * helpers build commitment keys and turn resource ids into names.
 */
package sa.dalnevan.vm.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import app.feature.FeatureGate
import com.lokalise.sdk.LokaliseResources
import sa.dalnevan.vm.activity.BaseActivity2
import sa.dalnevan.vm.application.BaseApplication
import sa.dalnevan.vm.type.FeatureFlag
import java.util.Locale

object LocaleStrings {

    /**
     * Created on the first Lokalise lookup from that call's context and reused after that; nothing
     * resets it.
     */
    private var lokaliseResources: LokaliseResources? = null

    @JvmStatic
    fun resolveLanguage(version: String?): String {
        if (FeatureGate.isEnabled(FeatureFlag.IN_APP_LANGUAGE)) {
            return getInAppLanguage(BaseApplication.getInstance())
        } else {
            // Reads the device's first system locale, not the app's configuration.
            val language = Resources.getSystem().configuration.locales[0].language

            // If the device is in English, the result is "en", and a null version also gives "en".
            // Otherwise the device language is kept only if the version's prefix, matched
            // case-insensitively, lists it. For example, "Oman_x" with device "hi" gives "hi",
            // while "kuwait_x" with "hi" gives "en".
            return if ("en" == language) "en" else if (version == null) "en" else if (version.startsWith(
                    "saudi_", true
                ) && "ar" == language
            ) language else if (version.startsWith(
                    "oman_", true
                ) && ("ar" == language || "bn" == language || "hi" == language)
            ) language else if (version.startsWith(
                    "kuwait_",
                    true
                ) && "ar" == language
            ) language else if (version.startsWith(
                    "friendi_saudi_",
                    true
                ) && ("ar" == language || "bn" == language || "hi" == language || "ml" == language)
            ) language else if (version.startsWith(
                    "friendi_kuwait_",
                    true
                ) && ("ar" == language || "hi" == language || "da" == language)
            ) language else "en"

        }
    }

    @JvmStatic
    fun getInAppLanguage(context: Context?): String {
        // Falls back to "en" when no choice has been stored.
        return PreferenceHelper.getStringValue(context, "fmksa_pref_in_app_language", "en")
    }

    @JvmStatic
    fun buildCommitmentKey(productCode: Int, durationPeriod: Int, duration: Int): String {
        // For example, productCode 7, durationPeriod 2 and duration 12 give
        // "commitment_12_duration_2_product_code_7". Note that duration comes before
        // durationPeriod, the reverse of the parameter order.
        return "commitment_" + duration + "_duration_" + durationPeriod + "_product_code_" + productCode
    }

    @JvmStatic
    fun buildCommitmentTabKey(productCode: Int, durationPeriod: Int, duration: Int): String {
        // Same layout as buildCommitmentKey, with the "commitment_tab_" prefix.
        return "commitment_tab_" + duration + "_duration_" + durationPeriod + "_product_code_" + productCode
    }

    @JvmStatic
    fun getStringFromResourcesOrLokalise(
        context: Context?,
        arabicKey: String?,
    ): String {
        // The bundled resource wins, and Lokalise is asked only when it is missing or empty. An
        // empty key or null context returns "" without any lookup.
        return if (TextUtils.isEmpty(arabicKey) || context == null) {
            ""
        } else {
            val stringByName =
                    LocaleStrings.getStringByName(context, arabicKey)
            if (TextUtils.isEmpty(stringByName)) {
                val lokaliseString =
                        LocaleStrings.getLokaliseString(context, arabicKey)
                if (TextUtils.isEmpty(lokaliseString)) ("") else (lokaliseString!!)
            } else {
                stringByName!!
            }
        }
    }

    @JvmStatic
    fun getStringFromLokaliseOrResources(
        context: Context?,
        arabicKey: String?,
    ): String {
        // The reverse order of getStringFromResourcesOrLokalise: Lokalise first, then the bundled
        // resource, and "" when both are empty.
        return if (TextUtils.isEmpty(arabicKey) || context == null) {
            ""
        } else {
            val lokaliseString =
                    LocaleStrings.getLokaliseString(context, arabicKey)
            if (TextUtils.isEmpty(lokaliseString)) {
                val stringByName =
                        LocaleStrings.getStringByName(context, arabicKey)
                if (TextUtils.isEmpty(stringByName)) ("") else (stringByName!!)
            } else {
                lokaliseString!!
            }
        }
    }

    @JvmStatic
    fun getStringForLocale(locale: Locale?, id: Int, context: Context): String {
        // Copies the configuration so the caller's context is left unchanged; only the locale
        // differs in the derived context made for this one lookup.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
            .getText(id)
            .toString()
    }

    @JvmStatic
    fun getLocalizedString(locale: Locale?, id: Int, context: Context): String = getStringForLocale(locale, id, context)

    /** The language suffix for the prefix, as [resolveLanguage] gives it. */
    @JvmStatic
    fun localize(version: String?): String = resolveLanguage(version)

    /** The text for the key: Lokalise first, the bundled string of that name otherwise ("" when neither). */
    @JvmStatic
    fun getStringByKey(context: Context?, key: String?): String = getStringFromLokaliseOrResources(context, key)

    /**
     * Same lookup as getStringByKey, and getLocalizedHint below is the same again.
     */
    @JvmStatic
    fun getLocalizedText(context: Context?, key: String?): String = getStringFromLokaliseOrResources(context, key)

    @JvmStatic
    fun getLocalizedHint(context: Context?, key: String?): String = getStringFromLokaliseOrResources(context, key)

    @JvmStatic
    fun getStringResourceName(@StringRes id: Int): String? {
        // Needs a current BaseActivity2 instance and returns null when there is none.
        val activity: AppCompatActivity = BaseActivity2.getInstance() ?: return null
        activity.resources ?: return null
        val configuration = Configuration(activity.resources.configuration)
        val resources = BaseActivity2.getInstance().createConfigurationContext(configuration)
            ?.resources
        if (resources != null) {
            val resourceName = resources.getResourceName(id)
            // For example, "sa.app:string/title" gives "title". If there is no slash, indexOf
            // gives -1, so substring(0) returns the whole name.
            if (resourceName != null && resourceName.length > 5) {
                // resourceName looks like "<package>:string/<key>", so just return the
                // part after the slash
                val slash = resourceName.indexOf('/')
                return resourceName.substring(slash + 1)
            }
        }
        return null
    }

    @JvmStatic
    fun getIdResourceName(@IdRes id: Int): String? {

        var idReferenceName: String? = null
        try {
            // Id 0 gives null without a lookup, and an id that is not found is logged and also
            // gives null.
            if (id != 0) {
                idReferenceName = BaseApplication.getInstance().resources.getResourceEntryName(id)
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return idReferenceName
    }

    private fun getLocalizedResources(context: Context): Resources {
        // The copied configuration is unchanged, so these resources follow the context's current
        // locale.
        val conf = Configuration(context.resources.configuration)
        val localizedContext = context.createConfigurationContext(conf)
        return localizedContext.getResources()
    }

    @JvmStatic
    fun getStringByName(context: Context?, name: String?): String? {
        var line: String? = null
        if (context == null) return line

        if (!TextUtils.isEmpty(name)) {
            val resources = getLocalizedResources(context)
            // getIdentifier returns 0 when no string of that name exists, which leaves the result
            // null.
            val id = resources.getIdentifier(name, "string", context.packageName)
            if (id > 0) {
                line = context.getString(id)
            }
        }
        return line
    }

    private fun getLokaliseString(
        context: Context?,
        key: String?,
    ): String? {
        if (context != null && !TextUtils.isEmpty(key)) {
            if (lokaliseResources == null) {
                lokaliseResources = LokaliseResources(context)
            }
            // The key is non-empty here because of the check above, and a null answer from
            // Lokalise is passed through to the caller.
            return (lokaliseResources?.getString(key!!))
        }
        return null
    }
}
