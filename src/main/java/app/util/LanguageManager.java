/*
 * Keeps the app's current language and its translation tables in static fields. init builds the
 * singleton and calls refresh, which settles the language from preferences or the device, copies
 * that language's two bundled translation files into internal storage when they are missing or
 * have fewer keys, and loads both into JSON objects. translate looks a word up in the main table,
 * then the default one, and returns a fixed fallback string when neither has it. changeLanguage
 * and reset go through the same refresh path.
 */
package app.util;

import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.utils.AppUtils;

import app.storage.InternalStorage;

import app.cache.CacheDatabase;
import app.cache.DiagnosticMessages;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageManager {

    private static final String ASSET_DIR = StringDecoder.decode(-9120147376739857040L);
    /**
     * Static, so values survive reset. A later refresh overwrites the tables only when it reads
     * and parses new files.
     */
    private static String language;
    private static JSONObject translations;
    private static JSONObject defaultTranslations;
    /**
     * Set only by init. changeLanguage, getCurrentLanguage, resolveDefaultLanguage and, when no
     * language is set, translate all use it, so init must have run first.
     */
    public static LanguageManager instance;
    private Context context;
    private CacheDatabase preferences;
    public static final String PREF_LANGUAGE = StringDecoder.decode(-9120147385329791632L);
    public static final String PREF_TRANSLATIONS = StringDecoder.decode(-9120147419689530000L);
    public static final String PREF_DEFAULT_TRANSLATIONS = StringDecoder.decode(-9120147475524104848L);
    public static final String DEFAULT_LANGUAGE_KEY = StringDecoder.decode(-9120147561423450768L);


    /**
     * Only wires dependencies; nothing is loaded until refresh.
     */
    public LanguageManager(Context context) {
        this.context = context;
        preferences = CacheDatabase.getInstance(context);
    }

    /**
     * A second call does nothing, even with a different context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new LanguageManager(context);
            instance.refresh();
        }
    }

    private void setLanguage(String value) {
        language = value;
        // Written under the same key that resolveCurrentLanguage reads, so the choice persists.
        preferences.storeValue(DiagnosticMessages.languageKey(), value);
    }

    public static void changeLanguage(String value) {
        // refresh runs resolveCurrentLanguage, which reads the value just stored, before copying
        // and loading files for it.
        instance.setLanguage(value);
        instance.refresh();
    }

    private void copyBundledTranslations() {
        String[] languages = listAssetLanguages();
        copyAssetsIfNewer(languages, StringDecoder.decode(-9120146693840056976L));
        copyAssetsIfNewer(languages, StringDecoder.decode(-9120146749674631824L));
    }

    /**
     * Exact, case-sensitive match against the asset subdirectory names. If listing fails the list
     * is empty and this returns false.
     */
    private boolean containsLanguage(String language) {
        String[] languages = listAssetLanguages();
        for (String l : languages) {
            if (l.equals(language)) return true;
        }
        return false;
    }

    /**
     * Only the entry equal to the current language is processed. "Newer" means more top-level
     * keys: an asset with 120 keys replaces a stored file with 115, while 115 against 120, or
     * equal counts with different values, keeps the stored file.
     */
    private void copyAssetsIfNewer(String[] languages, String filename) {
        InternalStorage internalStorage = new InternalStorage(context);
        for (String lang : languages) {
            try {
                // With language still null, equals never matches and nothing is copied.
                if (lang.equals(language)) {
                    if (!internalStorage.fileExists(StringDecoder.decode(-9120146835573977744L) + File.separator + lang, filename)) {
                        //Si el archivo no existe, lo escribimos.
                        internalStorage.copyStreamToFile(
                                context.getAssets().open(StringDecoder.decode(-9120146869933716112L) + File.separator + lang + File.separator + filename),
                                StringDecoder.decode(-9120146904293454480L) + File.separator + lang,
                                filename);
                    } else {
                        //Ya existe, lo comprobamos.
                        // Obtener los archivos
                        String assetTranslations = internalStorage.readAssetText(StringDecoder.decode(-9120146938653192848L) + File.separator + lang + File.separator + filename);
                        String fileTranslations = internalStorage.readFileText(StringDecoder.decode(-9120146973012931216L) + File.separator + lang, filename);
                        // Compararlos
                        try {
                            JSONObject assetLang = new JSONObject(assetTranslations);
                            JSONObject fileLang = new JSONObject(fileTranslations);
                            if (assetLang.length() > fileLang.length()) {
                                //Escribir el nuevo, desactualizado
                                internalStorage.copyStreamToFile(
                                        context.getAssets().open(StringDecoder.decode(-9120147007372669584L) + File.separator + lang + File.separator + filename),
                                        StringDecoder.decode(-9120147041732407952L) + File.separator + lang,
                                        filename);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON on either side leaves the stored file as it is.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (IOException e) {
                // An IO failure skips only this language's file.
                e.printStackTrace();
            }
        }
    }

    public static String getLanguage() {
        // Returns the static field directly, which is null until a language has been set.
        return language;
    }

    public static String getCurrentLanguage() {
        // Re-reads preferences and sets the language again as a side effect.
        return instance.resolveCurrentLanguage();
    }

    private String[] listAssetLanguages() {
        try {
            String[] languages = context.getAssets().list(StringDecoder.decode(-9120147076092146320L));
            // AssetManager.list may return null; callers always get an array, possibly empty.
            if (languages != null) return languages;
        } catch (IOException e) {
            AppLogger.logError(StringDecoder.decode(-9120147110451884688L), StringDecoder.decode(-9120147119041819280L), e);
        }
        return new String[0];
    }

    public static String translate(String word) {
        // Sets and persists a fixed code when no language is set, but does not reload the tables.
        if (language == null) instance.setLanguage(StringDecoder.decode(-9120146483386659472L));
        String translated = null;
        if (translations != null) {
            try {
                translated = translations.getString(word);
            } catch (JSONException ignored) {
            }

            // getString throws for a missing word, leaving translated null, so the default table
            // is tried next.
            if (translated == null && defaultTranslations != null) {
                try {
                    translated = defaultTranslations.getString(word);
                } catch (JSONException ignored) {
                }
            }
        } else {
            if (defaultTranslations != null) {
                try {
                    translated = defaultTranslations.getString(word);
                } catch (JSONException ignored) { }

            }
        }
        // Missing words yield a fixed string, never null or the word itself.
        return translated == null ? StringDecoder.decode(-9120146496271561360L) : translated;
    }

    private void loadTranslations() {
        InternalStorage internalStorage = new InternalStorage(context);
        // Both files are read from the current language's directory, so language must be resolved
        // first.
        String defaultFileText = internalStorage.readFileText(StringDecoder.decode(-9120147166286459536L) + File.separator + language, StringDecoder.decode(-9120147200646197904L));
        String fileText = internalStorage.readFileText(StringDecoder.decode(-9120147256480772752L) + File.separator + language, StringDecoder.decode(-9120147290840511120L));

        // On a missing or malformed file the previous static table stays in place.
        if (defaultFileText != null) {
            try {
                defaultTranslations = new JSONObject(defaultFileText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (fileText != null) {
            try {
                translations = new JSONObject(fileText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void reset(Context context) {
        // Clearing the instance lets init build a new one and run refresh again.
        instance = null;
        LanguageManager.init(context);
    }

    public static String resolveDefaultLanguage(String serviceLanguage, Company company) {
        // Starts from the company's default. A specific service language replaces it when both the
        // bundled assets and the company support that language. Otherwise an empty default falls
        // back to a fixed code. A null serviceLanguage throws NullPointerException, and instance
        // is touched only after the first comparison succeeds.
        String language = company.getDefaultLanguage();
        if (serviceLanguage.equals(StringDecoder.decode(-9120146577875939984L)) && instance.containsLanguage(StringDecoder.decode(-9120146590760841872L)) && company.existInLanguages(StringDecoder.decode(-9120146603645743760L)))
            language = StringDecoder.decode(-9120146616530645648L);
        else if (TextUtils.isEmpty(language)) language = StringDecoder.decode(-9120146629415547536L);
        return language;
    }

    protected String resolveCurrentLanguage() {
        //Determina key from preferences.
        String storedLanguage = preferences.readValue(DiagnosticMessages.languageKey());
        // TextUtils.isEmpty treats null and "" alike, so both take the fallback branch.
        if (TextUtils.isEmpty(storedLanguage)) {
            // The device language is used if it is bundled. One specific device language maps to a
            // bundled alternative, and anything else gets a fixed default.
            String language = AppUtils.currentLanguage();
            if (containsLanguage(language))
                instance.setLanguage(language);
            else {
                if (language.equals(StringDecoder.decode(-9120146642300449424L)) && containsLanguage(StringDecoder.decode(-9120146655185351312L)))
                    instance.setLanguage(StringDecoder.decode(-9120146668070253200L));
                else instance.setLanguage(StringDecoder.decode(-9120146680955155088L));
            }
        } else {
            instance.setLanguage(storedLanguage);
        }
        return storedLanguage;
    }

    /**
     * The order matters: copying and loading both use the language that the first step sets.
     */
    public void refresh() {
        resolveCurrentLanguage();
        copyBundledTranslations();
        loadTranslations();
    }
}
