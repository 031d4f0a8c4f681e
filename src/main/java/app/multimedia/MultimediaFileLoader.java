/*
 * Turns cached documentary-area data for a category into viewer files. loadFiles looks up the
 * logged-in user and reads the cached response stored for the category id, user id and category
 * external id. It then parses the response's documents and keeps only the non-folder entries. A
 * missing login or a parse failure yields an empty list rather than an exception.
 */
package app.multimedia;

import app.cache.CacheDatabase;

import app.util.ResponseParser;

import android.content.Context;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class MultimediaFileLoader implements CategoryFileSource {
    private final Context context;
    private final CacheDatabase repository;

    public MultimediaFileLoader(Context context) {
        this.context = context;
        repository = CacheDatabase.getInstance(context);
    }

    /**
     * Each element is cast to Document and folders are dropped, so three documents with one folder
     * give two files in their original order.
     */
    private ArrayList convertToFiles(ArrayList fileDataEntries) {
        ArrayList result = new ArrayList();
        for (Document doc : (ArrayList<Document>) fileDataEntries) {
            if (!doc.isFolder()) {
                result.add(new MultimediaFile(doc.getUrl(), doc.getType(), doc, true));
            }
        }
        return result;
    }

    @Override
    public ArrayList loadFiles(Category documentaryAreaData) {
        ArrayList result = new ArrayList();
        ResponseLogin login = getLogin();
        if (login == null) return result;
        String cachedData = repository.getValueForTriple(documentaryAreaData.getId(), login.getId(), documentaryAreaData.getExternalId());
        try {
            ArrayList fileDataEntries = ResponseParser.parseDocumentaryArea(cachedData).getDocuments();
            result = convertToFiles(fileDataEntries);
        } catch (HappyException ignored) {
        }
        return result;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
