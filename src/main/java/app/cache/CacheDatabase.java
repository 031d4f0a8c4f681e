/*
 * Keeps an SQLite-backed key-value cache whose keys and values are encrypted with a secret key
 * held in a static field and saved in SecurePrefs. getInstance builds the helper and loads or
 * creates that key once. After that, every read and write goes through readValue and storeValue,
 * which encrypt the key for matching and encrypt or decrypt the value. Most public getters only
 * build a key with DiagnosticMessages, read the string and hand it to ResponseParser. The login
 * helpers also work on a stored list of ids, split on a separator, that names the per-id entries.
 */
package app.cache;

import app.util.AppLogger;
import app.util.ResponseParser;

import app.prefs.SecurePrefs;

import strings.StringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.db.ChatDB;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseNotifications;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CacheDatabase extends SQLiteAssetHelper {
    private static final String userDataKey = StringDecoder.decode(-9120066528275477136L);
    public static final String cacheTableName = StringDecoder.decode(-9120066575520117392L);
    private static final String settingsKey = StringDecoder.decode(-9120066601289921168L);
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static CacheDatabase instance = null;
    /**
     * Shared by all encrypt and decrypt calls and set only in initKey, so it holds nothing until
     * getInstance has run once.
     */
    private static SecretKey secretKey;

    private CacheDatabase(Context context) {
        // Opens the named database through SQLiteAssetHelper at schema version 2 with no cursor
        // factory.
        super(context, StringDecoder.decode(-9120064470986142352L), null, 2);
    }

    /**
     * Returns value encrypted and Base64-encoded, or a fixed replacement when value is null or
     * empty. Lookups compare encrypted keys, so readValue, storeValue and deleteValue only find
     * the same row if encrypting one key gives the same text each time.
     */
    private String encryptValue(String value) {
        String emptyValue = StringDecoder.decode(-9120066360771752592L);

        if (!TextUtils.isEmpty(value)) {
            // only encrypt values that are not already encrypted
            if (value.equals(decryptValue(value))) {
                try {
                    byte[] byteText = value.getBytes();

                    Cipher c = Cipher.getInstance(StringDecoder.decode(-9120066365066719888L));
                    c.init(Cipher.ENCRYPT_MODE, secretKey);
                    value = Base64.encodeToString(c.doFinal(byteText), Base64.DEFAULT);
                } catch (Exception e) {
                    // On any cipher failure the plain value is returned, so the row is written and
                    // looked up unencrypted.
                    e.printStackTrace();
                }
            }
        } else {
            // Null and empty input both map to this one fixed value, so storeValue with a null
            // value still writes a row.
            value = emptyValue;
        }

        return value;
    }

    /**
     * Loads the Base64 key saved in SecurePrefs. When none is saved, it generates a 256-bit key
     * from SecureRandom and saves it, so later launches decrypt the same rows. If generation
     * throws, the error is printed and secretKey keeps whatever it held before.
     */
    private static void initKey(Context context) {
        String savedKey = SecurePrefs.getString(context, StringDecoder.decode(-9120064518230782608L));

        if (TextUtils.isEmpty(savedKey)) {
            try {
                SecureRandom secureRandom = new SecureRandom();
                KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(-9120064599835161232L));
                keyGenerator.init(256, secureRandom);
                secretKey = keyGenerator.generateKey();
                SecurePrefs.putString(context, StringDecoder.decode(-9120064617015030416L), Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else {
            byte[] secretBytes = Base64.decode(savedKey, Base64.DEFAULT);
            secretKey = new SecretKeySpec(secretBytes, 0, secretBytes.length, StringDecoder.decode(-9120064698619409040L));
        }
    }

    /**
     * The key is loaded right after construction because the first readValue or storeValue needs
     * it. Later calls return the existing instance whatever context they pass.
     */
    public static CacheDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new CacheDatabase(context);
            initKey(context);
        }

        return instance;
    }

    /**
     * Builds one key from both values and returns the decrypted stored value, or null when no row
     * matches.
     */
    public String getTwoPartValue(String value1, String value2) {
        String key = DiagnosticMessages.pairKey(value1, value2);
        return readValue(key);
    }

    /**
     * Deletes the matching rows from the named table inside one committed transaction.
     */
    public void deleteRows(String tableName, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.delete(tableName, selection, selectionArgs);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Removes the row whose stored key matches the encrypted form of key, within its own
     * transaction.
     */
    public void deleteByKey(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        // The key is encrypted as in deleteValue and put into the selection directly, not passed
        // as an argument.
        String selection = StringDecoder.decode(-9120066249102602896L) + encryptValue(key) + StringDecoder.decode(-9120066300642210448L);
        String tableName = StringDecoder.decode(-9120066313527112336L);
        db.delete(tableName, selection, null);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Reads the JSON that saveChatDb writes under the same key and parses it with ResponseParser.
     */
    public ChatDB getChatDb() {
        String key = DiagnosticMessages.chatDbKey();
        return ResponseParser.parseChatDb(readValue(key));
    }

    public String getValueByKey(String section) {
        String key = DiagnosticMessages.sectionKey(section);
        return readValue(key);
    }

    /**
     * Runs a fixed query and turns each row's two named columns into a BaseData; an empty result
     * gives an empty list. The column values are used as stored, without decryptValue.
     */
    public ArrayList getBaseDataList() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = StringDecoder.decode(-9120066399426458256L);
        Cursor cur = db.rawQuery(sql, null);
        ArrayList ret = new ArrayList<>();

        while (cur.moveToNext()) {
            String baseId = cur.getString(cur.getColumnIndex(StringDecoder.decode(-9120066485325804176L)));
            String baseName = cur.getString(cur.getColumnIndex(StringDecoder.decode(-9120066502505673360L)));
            ret.add(new BaseData(baseId, baseName));
        }

        cur.close();
        return ret;
    }

    /**
     * Looks up the login stored for carrierId; a parse failure is logged and leaves login null.
     */
    public ResponseLogin getLoginFromCache(String carrierId) {
        ResponseLogin login = null;

        try {
            String key = DiagnosticMessages.loginKey(carrierId);
            String loginJson = readValue(key);
            login = ResponseParser.parseLogin(loginJson);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120065531843064464L), StringDecoder.decode(-9120065570497770128L), e);
        }

        // When nothing was found, the login and account entries of every id in the stored id list
        // are read and written back through storeValue, and then rows matching a fixed selection
        // are deleted. This pass never assigns login, so the method still returns null in this
        // case.
        if (login == null) {
            String loginIds = readValue(DiagnosticMessages.loginIdsKey());

            if (!TextUtils.isEmpty(loginIds)) {
                String[] ids = loginIds.split(StringDecoder.decode(-9120065617742410384L));

                for (String id : ids) {
                    String loginKey = DiagnosticMessages.loginKey(id);
                    String accountKey = DiagnosticMessages.accountKey(id);
                    String loginJson = readValue(loginKey);
                    String account = readValue(accountKey);

                    if (!TextUtils.isEmpty(loginJson)) {
                        storeValue(loginKey, loginJson);
                    }

                    if (!TextUtils.isEmpty(account)) {
                        storeValue(accountKey, account);
                    }
                }

                deleteRows(StringDecoder.decode(-9120065626332344976L), StringDecoder.decode(-9120065652102148752L), new String[]{StringDecoder.decode(-9120065703641756304L)});
            }
        }

        return login;
    }

    /**
     * Searches all logins named in the stored id list and returns the first whose company id
     * equals userId. With no match or an empty userId, it falls back to
     * getLoginFromCache(carrierId) when carrierId is non-empty, and otherwise returns null.
     */
    public ResponseLogin getLoginByUserId(String carrierId, String userId) {
        ResponseLogin login = null;

        if (!TextUtils.isEmpty(userId)) {
            String loginIds = readValue(DiagnosticMessages.loginIdsKey());
            // Each entry comes from getLoginFromCache, so an id whose login is missing can start
            // that method's rewrite pass from here.
            ArrayList<ResponseLogin> logins = getLoginsFromList(loginIds);

            for (ResponseLogin candidate : logins) {
                if (candidate.getCompany().getId().equals(userId)) {
                    login = candidate;
                    break;
                }
            }
        }

        if (login == null && !TextUtils.isEmpty(carrierId)) {
            return getLoginFromCache(carrierId);
        } else {
            return login;
        }
    }

    /**
     * The parameters are passed on as (k1, k2, k3), so a call getReorderedTripleValue(a, b, c)
     * reads the key built from (a, c, b).
     */
    public String getReorderedTripleValue(String k1, String k3, String k2) {
        String key = DiagnosticMessages.reorderedTripleKey(k1, k2, k3);
        String ret = readValue(key);
        return ret;
    }

    /**
     * Starts from an empty ResponseNotifications, so a parse failure, which is logged, returns
     * that empty object.
     */
    public ResponseNotifications getNotifications(String userId, int apiCode) {
        ResponseNotifications notifications = new ResponseNotifications();

        try {
            String key = DiagnosticMessages.notificationsKey(userId, apiCode);
            String val = readValue(key);
            notifications = ResponseParser.parseNotifications(val);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120066008584434320L), StringDecoder.decode(-9120066047239139984L), e);
        }

        return notifications;
    }

    /**
     * The date string itself is the lookup key, with no DiagnosticMessages builder. The result is
     * the wall's filtered posts, or an empty list when parsing throws or yields null.
     */
    public ArrayList getWallPosts(String date) {
        ResponseWall wall = null;

        try {
            String val = readValue(date);
            wall = ResponseParser.parseWall(val);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120065922685088400L), StringDecoder.decode(-9120065961339794064L), e);
        }

        ArrayList posts = new ArrayList();

        if (wall != null) {
            posts = wall.getFilteredWall();
        }

        return posts;
    }

    /**
     * Encrypts key, selects the first row whose stored key equals it as a bound argument, and
     * decrypts column 0. Any database error is swallowed, so a failure, a missing row and an empty
     * stored value all return null.
     */
    public String readValue(String key) {
        long t = System.currentTimeMillis();
        String value = null;
        String encKey = encryptValue(key);
        String[] args = new String[]{encKey};

        try {
            String sql = StringDecoder.decode(-9120064904777839248L);
            SQLiteDatabase db = getReadableDatabase();
            Cursor res = db.rawQuery(sql, args);

            if (res.moveToFirst()) {
                value = res.getString(0);
            }

            res.close();
        } catch (Exception e) {
            ;
        }

        long tnow = System.currentTimeMillis();
        String logMessage = StringDecoder.decode(-9120065067986596496L);
        String keyLabel = StringDecoder.decode(-9120065106641302160L);
        String elapsedLabel = StringDecoder.decode(-9120065149590975120L);

        // Elapsed time is logged in seconds: 250 ms gives 0.25.
        AppLogger.logInfo(logMessage, keyLabel + key + elapsedLabel + ((double) (tnow - t) * 0.001));
        return decryptValue(value);
    }

    public String getValueForTriple(String k1, String k2, String k3) {
        String key = DiagnosticMessages.tripleKey(k1, k2, k3);
        return readValue(key);
    }

    public String getValueForIndex(String prefix, int idx) {
        String key = DiagnosticMessages.indexKey(prefix, idx);
        return readValue(key);
    }

    /**
     * Wraps the list parsed from the stored JSON in a PostponeSurvey; saveLoginList writes this
     * same key.
     */
    public PostponeSurvey getPostponeSurvey() {
        String key = DiagnosticMessages.postponeSurveyKey();
        String val = readValue(key);
        ArrayList surveyList = ResponseParser.parsePostponeSurveys(val);
        return new PostponeSurvey(surveyList);
    }

    /**
     * Returns true when no flag is stored or the stored value differs from a fixed decoded string,
     * so an empty cache reports true.
     */
    public boolean hasUserFlag() {
        String key = DiagnosticMessages.userFlagKey();
        String flag = readValue(key);
        return flag == null || !flag.equals(StringDecoder.decode(-9120065510368227984L));
    }

    public String getValueForSection(String section) {
        String key = DiagnosticMessages.sectionValueKey(section);
        return readValue(key);
    }

    /**
     * Rewrites the stored id list without any entry equal to carrierId and returns the new list. A
     * missing list is treated as having no ids, and the list is saved even when nothing was
     * removed.
     */
    public String removeFromList(String carrierId) {
        String loginIds = readValue(DiagnosticMessages.loginIdsKey());
        String[] ids;

        if (!TextUtils.isEmpty(loginIds)) {
            ids = loginIds.split(StringDecoder.decode(-9120066339296916112L));
        } else {
            ids = new String[0];
        }

        String newList = StringDecoder.decode(-9120066347886850704L);

        for (String id : ids) {
            if (!id.equals(carrierId)) {
                // No separator is added while newList is empty, so none comes before the first id
                // appended to an empty list.
                if (TextUtils.isEmpty(newList)) {
                    newList = newList + id;
                } else {
                    newList = newList + StringDecoder.decode(-9120066352181818000L) + id;
                }
            }
        }

        storeValue(DiagnosticMessages.loginIdsKey(), newList);
        return newList;
    }

    /**
     * Saves value under key, replacing any earlier row, with both encrypted and the current time
     * in milliseconds in a third column.
     */
    public void storeValue(String key, String value) {
        long t = System.currentTimeMillis();
        String ivKey = encryptValue(key);
        String[] selectionArgs = new String[]{ivKey};
        value = encryptValue(value);

        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String whereClause = StringDecoder.decode(-9120065162475877008L);
        // Removing rows with the same encrypted key first keeps one row per key. The delete and
        // the insert commit in separate transactions.
        db.delete(StringDecoder.decode(-9120065188245680784L), whereClause, selectionArgs);
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(-9120065214015484560L), ivKey);
        values.put(StringDecoder.decode(-9120065231195353744L), value);
        Long timestamp = System.currentTimeMillis();
        values.put(StringDecoder.decode(-9120065256965157520L), timestamp);
        String tablename = StringDecoder.decode(-9120065308504765072L);
        db.insert(tablename, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();

        long tnow = System.currentTimeMillis();
        String logMessage = StringDecoder.decode(-9120065334274568848L);
        String keyLabel = StringDecoder.decode(-9120065372929274512L);
        String elapsedLabel = StringDecoder.decode(-9120065420173914768L);
        AppLogger.logInfo(logMessage, keyLabel + key + elapsedLabel + ((double) (tnow - t) * 0.001));
    }

    /**
     * Serializes list with Gson under the key that getPostponeSurvey reads and parses.
     */
    public void saveLoginList(ArrayList list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        String key = DiagnosticMessages.postponeSurveyKey();
        storeValue(key, json);
    }

    public void saveChatDb(ChatDB db) {
        Gson gson = new Gson();
        String json = gson.toJson(db);
        String key = DiagnosticMessages.chatDbKey();
        storeValue(key, json);
    }

    public String getValueForRange(String level, String k1, String k2) {
        String key = DiagnosticMessages.rangeKey(level, k1, k2);
        return readValue(key);
    }

    /**
     * Stores a fixed decoded value under the section's flag key, the same key isFlagUnset reads.
     */
    public void markFlagSet(String section) {
        String key = DiagnosticMessages.flagKey(section);
        String value = StringDecoder.decode(-9120065467418555024L);
        storeValue(key, value);
    }

    /**
     * True when the flag is absent or its value differs from a fixed decoded string.
     */
    public boolean isFlagUnset(String section) {
        String key = DiagnosticMessages.flagKey(section);
        String flag = readValue(key);
        return flag == null || !flag.equals(StringDecoder.decode(-9120065488893391504L));
    }

    /**
     * Deletes every row of one table and then clears the instance held by ResponseLogin.
     */
    public void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String table = StringDecoder.decode(-9120064715799278224L);
        db.delete(table, null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        ResponseLogin.clearInstance();
    }

    /**
     * Rewrites every entry tied to the stored id list, plus the settings and wall entries: it
     * reads them all, empties a table and stores them again through storeValue. Nothing is written
     * when no id list is stored.
     */
    public void migrateLegacyData() {
        String loginIds = readValue(DiagnosticMessages.loginIdsKey());
        ArrayList logins = new ArrayList();
        ArrayList accountData = new ArrayList();
        ArrayList accountStates = new ArrayList();
        ArrayList accounts = new ArrayList();
        ArrayList sections = new ArrayList();
        ArrayList accountExtras = new ArrayList();
        String settingsValue = readValue(DiagnosticMessages.settingsKey());

        if (loginIds != null) {
            String[] ids = loginIds.split(StringDecoder.decode(-9120065433058816656L));

            // The six lists are filled in id order, so index idx in each list belongs to ids[idx]
            // when they are written back below.
            for (String id : ids) {
                String login = readValue(DiagnosticMessages.loginKey(id));
                String accountDataValue = readValue(DiagnosticMessages.accountDataKey(id));
                String accountState = readValue(DiagnosticMessages.accountStateKey(id));
                String account = readValue(DiagnosticMessages.accountKey(id));
                String section = readValue(DiagnosticMessages.sectionKey(id));
                String accountExtra = readValue(DiagnosticMessages.accountExtraKey(id));
                logins.add(login);
                accountData.add(accountDataValue);
                accountStates.add(accountState);
                accounts.add(account);
                sections.add(section);
                accountExtras.add(accountExtra);
            }

            // Every value is read before the table is emptied so it can be written back
            // afterwards.
            String wall = readValue(DiagnosticMessages.wallKey());

            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();
            db.delete(StringDecoder.decode(-9120065441648751248L), null, null);
            db.setTransactionSuccessful();
            db.endTransaction();
            storeValue(DiagnosticMessages.loginIdsKey(), loginIds);

            for (int idx = 0; idx < ids.length; idx++) {
                String id = ids[idx];
                // A value that was missing is stored as encryptValue's fixed replacement for empty
                // input rather than skipped.
                storeValue(DiagnosticMessages.loginKey(id), (String) logins.get(idx));
                storeValue(DiagnosticMessages.accountDataKey(id), (String) accountData.get(idx));
                storeValue(DiagnosticMessages.accountStateKey(id), (String) accountStates.get(idx));
                storeValue(DiagnosticMessages.accountKey(id), (String) accounts.get(idx));
                storeValue(DiagnosticMessages.sectionKey(id), (String) sections.get(idx));
                storeValue(DiagnosticMessages.accountExtraKey(id), (String) accountExtras.get(idx));
            }

            storeValue(DiagnosticMessages.loginIdsKey(), loginIds);
            storeValue(DiagnosticMessages.settingsKey(), settingsValue);
            storeValue(DiagnosticMessages.wallKey(), wall);
        }
    }

    /**
     * Splits the id list and collects the login that getLoginFromCache returns for each id,
     * skipping ids with none. A null or empty list gives an empty result.
     */
    public ArrayList getLoginsFromList(String loginIds) {
        ArrayList loginList = new ArrayList();

        if (!TextUtils.isEmpty(loginIds)) {
            String[] ids = loginIds.split(StringDecoder.decode(-9120066240512668304L));

            for (String id : ids) {
                ResponseLogin login = getLoginFromCache(id);

                if (login != null) {
                    loginList.add(login);
                }
            }
        }

        return loginList;
    }

    /**
     * Base64-decodes the input and decrypts it with secretKey, building the text with the platform
     * default charset; null or empty input returns null. encryptValue calls it to tell encrypted
     * text from plain text.
     */
    public String decryptValue(String encrypted) {
        String ret = null;

        if (!TextUtils.isEmpty(encrypted)) {
            // values that cannot be decrypted are returned unchanged
            ret = encrypted;
            try {
                byte[] byteText = Base64.decode(encrypted, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(-9120066382246589072L));
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byteText = cipher.doFinal(byteText);
                ret = new String(byteText);
            } catch (Exception e) {
                ;
            }
        }

        return ret;
    }

    /**
     * Removes the row for key by matching its encrypted form, passed as a bound argument.
     */
    public void deleteValue(String key) {
        String ivKey = encryptValue(key);
        String[] args = new String[]{ivKey};
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String whereClause = StringDecoder.decode(-9120064853238231696L);
        String table = StringDecoder.decode(-9120064879008035472L);
        db.delete(table, whereClause, args);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Parses the value for the pair's key with parseSkills; a parse failure is logged and returns
     * an empty list.
     */
    public ArrayList getListForPair(String k1, String k2) {
        ArrayList val = new ArrayList();

        try {
            String key = DiagnosticMessages.pairListKey(k1, k2);
            String rVal = readValue(key);
            val = ResponseParser.parseSkills(rVal);
        } catch (HappyException e) {
            AppLogger.logError(StringDecoder.decode(-9120065836785742480L), StringDecoder.decode(-9120065875440448144L), e);
        }

        return val;
    }
}
