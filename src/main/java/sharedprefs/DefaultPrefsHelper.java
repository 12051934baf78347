/*
 * Copies a fixed set of IABTCF_ and IABUSPrivacy_ preference keys, plus every key listed in
 * GppDataStorage's key-type map, between the app's default SharedPreferences and a per-profile
 * SharedPreferences file. backupData reads from the default file into the profile file and can
 * also remove the copied keys from the default file. restoreDefaults reads from the profile file
 * back into the default file and never removes anything. Both build the profile file name the same
 * way, so a backup and a later restore for the same id meet in the same file. Changes are only
 * staged on editors inside copyPreferences and copyMappedKeys, and the callers write them with
 * apply.
 */
package sharedprefs;

import consent.sdk.internal.core.util.StringUtils;
import app.privacy.storage.GppDataStorage;
import common.RememberHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class DefaultPrefsHelper {
    public final Context context;
    public DefaultPrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * This method is used to take back-up of the default shared preference into OTT_USER_<CURRENT_ACTIVE_PROFILE>, logging any error
     */
    public final void backupDataSafely(final String currentActiveProfileId, final boolean shouldBackup, final boolean clearDefaultSP) {
        // If backupData throws, for example a ClassCastException because a copied key is stored
        // with a different type than the one it is read as, neither editor has been applied yet.
        // In that case nothing is written or removed, and this method returns normally after the
        // call below.
        try {
            backupData(currentActiveProfileId, shouldBackup, clearDefaultSP);
        } catch (Exception e) {

            androidx.lifecycle.b_2.s(e, new StringBuilder("Error on backupDataWithExceptionHandling,Error = "), 6, "OTSDKExceptions");
        }
    }

    public final void backupData(
            String currentActiveProfileId,
            boolean shouldBackup,
            boolean clearDefaultSP
    ) {
        // A null or blank id goes to the else branch and nothing is copied. A valid id with
        // shouldBackup false is a silent no-op.
        if (currentActiveProfileId != null && !StringUtils.isBlank(currentActiveProfileId)) {
            if (shouldBackup) {
                OTLogger.a(3, "DefaultSPHelper", "Taking backup of default shared preference data, profile id = " + currentActiveProfileId);
                OTLogger.a(3, "DefaultSPHelper", "Clearing default shared preference keys after the back up completes. Flag = " + clearDefaultSP);

                // Lowercasing with Locale.US makes "User-A" and "user-a" choose the same file on
                // any device locale. restoreDefaults lowercases the same way, so both methods open
                // the same file.
                currentActiveProfileId = currentActiveProfileId.toLowerCase(Locale.US);

                final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The file name is the fixed prefix followed by the resolver's result for the
                // lowercased id, opened in MODE_PRIVATE.
                final SharedPreferences ottSPProfile = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference.OTT_USER_" + new ProfileIdResolver(context).resolve(currentActiveProfileId),
                        Context.MODE_PRIVATE
                );

                final SharedPreferences.Editor ottUserSpEditor = ottSPProfile.edit();
                // Passing a null clear editor makes copyPreferences leave the default file
                // untouched, so with clearDefaultSP false the backup is a pure copy.
                final SharedPreferences.Editor defaultSharedPreferencesEditor = clearDefaultSP ? defaultSharedPreferences.edit() : null;

                // Reads come from the default file as it is now. Both writing and removing are
                // only staged here.
                copyPreferences(defaultSharedPreferences, ottUserSpEditor, defaultSharedPreferencesEditor);

                // The profile editor is applied before the default editor, so the copied values
                // are in the profile file's memory before the staged removals reach the default
                // file. Both calls return without waiting for the disk write.
                ottUserSpEditor.apply();
                if (defaultSharedPreferencesEditor != null) defaultSharedPreferencesEditor.apply();
            }
        } else {
            OTLogger.a(3, "DefaultSPHelper", "backupData called with empty currentActiveProfileId, back up failed.");
        }
    }

    /**
     * This method is used to restore the back up of default shared preference from OTT_USER_<CURRENT_ACTIVE_PROFILE>
     */
    public final void restoreDefaults(
            final String currentActiveProfileId,
            final boolean restoreDefaultSP) {
        // With restoreDefaultSP false nothing is read or written.
        if (restoreDefaultSP) {
            // String.concat throws NullPointerException for a null id, and there is no blank check
            // here as in backupData, so callers must pass a non-null id.
            OTLogger.a(3, "DefaultSPHelper", "Restore of default shared preference data, profile id = ".concat(currentActiveProfileId));

            // Fetch current default shared-preference and the ott-user-profile preference
            final SharedPreferences newAppSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences ottSPProfile = context.getSharedPreferences(
                    "com.onetrust.otpublishers.headless.preference.OTT_USER_" + new ProfileIdResolver(context).resolve(currentActiveProfileId.toLowerCase(Locale.US)),
                    Context.MODE_PRIVATE
            );

            // Only the default file gets an editor. The profile file is only read, and the null
            // clear editors below keep its keys in place after the restore.
            final SharedPreferences.Editor newAppSharedPreferencesEditor = newAppSharedPreferences.edit();

            // Copy the predefined SP keys
            copyPreferences(ottSPProfile, newAppSharedPreferencesEditor, null);
            copyMappedKeys(ottSPProfile, newAppSharedPreferencesEditor, null);

            // Keys that are absent from the profile file are not removed from the default file.
            // They keep whatever value the default file already had.
            newAppSharedPreferencesEditor.apply();
        }
    }

    /**
     *  Copies the IAB keys and the mapped keys of fromPreferences into ottEditor, removing them through clearEditor when it is given
     */
    public final void copyPreferences(SharedPreferences fromPreferences,
                         SharedPreferences.Editor ottEditor,
                         SharedPreferences.Editor clearEditor) {

        // Every block below follows the same pattern: it copies a key only when the source has it,
        // with the same getter type, and stages its removal only when a clear editor is given.
        // Because contains is checked first, the fallback "" or -1 does not replace a stored
        // value. A key stored under another type makes the getter throw ClassCastException.
        if (fromPreferences.contains("IABUSPrivacy_String")) {
            ottEditor.putString("IABUSPrivacy_String", fromPreferences.getString("IABUSPrivacy_String", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABUSPrivacy_String");
            }
        }

        if (fromPreferences.contains("IABTCF_CmpSdkID")) {
            // This block and the next four are read and written as int. The remaining blocks up to
            // the restriction loop are read and written as String.
            ottEditor.putInt("IABTCF_CmpSdkID", fromPreferences.getInt("IABTCF_CmpSdkID", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_CmpSdkID");
            }
        }

        if (fromPreferences.contains("IABTCF_CmpSdkVersion")) {
            ottEditor.putInt("IABTCF_CmpSdkVersion", fromPreferences.getInt("IABTCF_CmpSdkVersion", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_CmpSdkVersion");
            }
        }

        if (fromPreferences.contains("IABTCF_PolicyVersion")) {
            ottEditor.putInt("IABTCF_PolicyVersion", fromPreferences.getInt("IABTCF_PolicyVersion", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PolicyVersion");
            }
        }

        if (fromPreferences.contains("IABTCF_gdprApplies")) {
            ottEditor.putInt("IABTCF_gdprApplies", fromPreferences.getInt("IABTCF_gdprApplies", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_gdprApplies");
            }
        }

        if (fromPreferences.contains("IABTCF_PurposeOneTreatment")) {
            ottEditor.putInt("IABTCF_PurposeOneTreatment", fromPreferences.getInt("IABTCF_PurposeOneTreatment", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PurposeOneTreatment");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherCC")) {
            ottEditor.putString("IABTCF_PublisherCC", fromPreferences.getString("IABTCF_PublisherCC", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherCC");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherCC")) {
            ottEditor.putString("IABTCF_PublisherCC", fromPreferences.getString("IABTCF_PublisherCC", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherCC");
            }
        }

        if (fromPreferences.contains("IABTCF_TCString")) {
            ottEditor.putString("IABTCF_TCString", fromPreferences.getString("IABTCF_TCString", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_TCString");
            }
        }

        if (fromPreferences.contains("IABTCF_VendorConsents")) {
            ottEditor.putString("IABTCF_VendorConsents", fromPreferences.getString("IABTCF_VendorConsents", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_VendorConsents");
            }
        }

        if (fromPreferences.contains("IABTCF_VendorLegitimateInterests")) {
            ottEditor.putString("IABTCF_VendorLegitimateInterests", fromPreferences.getString("IABTCF_VendorLegitimateInterests", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_VendorLegitimateInterests");
            }
        }

        if (fromPreferences.contains("IABTCF_PurposeConsents")) {
            ottEditor.putString("IABTCF_PurposeConsents", fromPreferences.getString("IABTCF_PurposeConsents", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PurposeConsents");
            }
        }

        if (fromPreferences.contains("IABTCF_PurposeLegitimateInterests")) {
            ottEditor.putString("IABTCF_PurposeLegitimateInterests", fromPreferences.getString("IABTCF_PurposeLegitimateInterests", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PurposeLegitimateInterests");
            }
        }

        if (fromPreferences.contains("IABTCF_SpecialFeaturesOptIns")) {
            ottEditor.putString("IABTCF_SpecialFeaturesOptIns", fromPreferences.getString("IABTCF_SpecialFeaturesOptIns", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_SpecialFeaturesOptIns");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherConsent")) {
            ottEditor.putString("IABTCF_PublisherConsent", fromPreferences.getString("IABTCF_PublisherConsent", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherConsent");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherLegitimateInterests")) {
            ottEditor.putString("IABTCF_PublisherLegitimateInterests", fromPreferences.getString("IABTCF_PublisherLegitimateInterests", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherLegitimateInterests");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherCustomPurposesConsents")) {
            ottEditor.putString(
                    "IABTCF_PublisherCustomPurposesConsents",
                    fromPreferences.getString("IABTCF_PublisherCustomPurposesConsents", "")
            );

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherCustomPurposesConsents");
            }
        }

        if (fromPreferences.contains("IABTCF_PublisherCustomPurposesLegitimateInterests")) {
            ottEditor.putString(
                    "IABTCF_PublisherCustomPurposesLegitimateInterests",
                    fromPreferences.getString("IABTCF_PublisherCustomPurposesLegitimateInterests", "")
            );

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_PublisherCustomPurposesLegitimateInterests");
            }
        }

        if (fromPreferences.contains("IABTCF_AddtlConsent")) {
            ottEditor.putString("IABTCF_AddtlConsent", fromPreferences.getString("IABTCF_AddtlConsent", ""));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_AddtlConsent");
            }
        }

        // Publisher restriction keys 1 to 11
        for (int ii = 1; ii <= 11; ii++) {
            // The key is built from the restriction prefix and the counter. Each of the 11 counter
            // values 1 to 11 is checked on its own, so a gap such as a missing key 4 does not stop
            // the copy of keys 5 to 11.
            final String key = RememberHelper.concat("IABTCF_PublisherRestrictions", String.valueOf(ii));

            if (fromPreferences.contains(key)) {
                ottEditor.putString(key, fromPreferences.getString(key, ""));

                if (null != clearEditor) {
                    clearEditor.remove(key);
                }
            }
        }

        // For mapped keys
        copyMappedKeys(fromPreferences, ottEditor, clearEditor);

        // The two blocks here run after the mapped keys, again as int, so if a mapped key has the
        // same name, this copy is the one left on the editor.
        if (fromPreferences.contains("IABTCF_UseNonStandardStacks")) {
            ottEditor.putInt("IABTCF_UseNonStandardStacks", fromPreferences.getInt("IABTCF_UseNonStandardStacks", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_UseNonStandardStacks");
            }
        }

        if (fromPreferences.contains("IABTCF_UseNonStandardTexts")) {
            ottEditor.putInt("IABTCF_UseNonStandardTexts", fromPreferences.getInt("IABTCF_UseNonStandardTexts", -1));

            if (null != clearEditor) {
                clearEditor.remove("IABTCF_UseNonStandardTexts");
            }
        }
    }

    /**
     * Copies the keys mapped in GppDataStorage: type 10 as int, type 30 as string
     */
    public final void copyMappedKeys(SharedPreferences fromPreferences,
                        SharedPreferences.Editor ottEditor,
     SharedPreferences.Editor clearEditor) {


        // A new GppDataStorage is created on each call, and the names and types to copy are taken
        // from its keyTypes map.
        final GppDataStorage gppDataStorage = new GppDataStorage(context);
        final HashMap<String, Integer> keyTypes = gppDataStorage.keyTypes;


        // With an empty map this method copies and removes nothing.
        if (!keyTypes.keySet().isEmpty()) {

            for (final String key : keyTypes.keySet()) {
                // Blank keys are skipped, so they are never read from or removed from either file.
                if (!StringUtils.isBlank(key)) {

                    final Integer keyType = keyTypes.get(key);

                    // Objects.equals treats a null type as matching neither 10 nor 30, so such
                    // keys are skipped, as is any type other than these two. Type 10 is copied
                    // with getInt and putInt.
                    if (Objects.equals(keyType, Integer.valueOf(10))) {

                        if (fromPreferences.contains(key)) {
                            ottEditor.putInt(key, fromPreferences.getInt(
                                    key,
                                    -1
                            ));

                            if (null != clearEditor) {
                                clearEditor.remove(key);
                            }
                        }
                    } else if (Objects.equals(keyType, Integer.valueOf(30))) {
                        // Type 30 is copied as a String. As with the fixed keys, a stored value of
                        // another type makes getString throw ClassCastException.
                        if (fromPreferences.contains(key)) {
                            ottEditor.putString(key, fromPreferences.getString(
                                    key,
                                    ""
                            ));

                            if (null != clearEditor) {
                                clearEditor.remove(key);
                            }
                        }
                    }
                }
            }
        }
    }

}
