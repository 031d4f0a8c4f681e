package api3;

import android.content.Context;
import android.os.Environment;

import com.valtevel.woworker.beans.ObvoNix;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.api.PersonalApi;
import app.base.ApiChecker;
import app.base.ApiFailureListener;
import app.network.ApiCallback;
import app.network.ApiClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches the file of a personal document (PersonalApi.downloadDocument) into the app's documents
 * folder, under the name the document list looks it up by, and reports the document once the file
 * is there.
 */
public abstract class UploadRequest extends ApiChecker {

    public interface UploadCallback extends ApiFailureListener {
        void onProfileResult(ObvoNix document, boolean isFileData);
    }

    /**
     * isNewDocument is passed back unchanged as isFileData in onProfileResult.
     */
    public static void upload(String json, final ObvoNix document, Context context, final boolean isNewDocument,
                              final boolean shouldSend, final UploadCallback listener) {
        // Only the application context is captured by the callback, so a short-lived context that
        // was passed in is not held until the answer arrives.
        final Context appContext = context.getApplicationContext();
        PersonalApi api = ApiClient.getInstance().create(PersonalApi.class);
        // A request built without a session is not sent.
        if (ApiClient.checkSession(true, json)) {
            api.downloadDocument(ApiClient.buildParams(json)).enqueue(new ApiCallback<ResponseBody>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        checkStatus(response.code());
                        // The file is fully written and renamed before onProfileResult runs, so
                        // the document's file exists when the callback fires.
                        writeFile(appContext, document, response.body());
                        listener.onProfileResult(document, isNewDocument);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    } catch (IOException e) {
                        listener.failureCall(new ServiceBadResponseException(e.getMessage()));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }

    /**
     * Streams the body into the documents folder under AppUtils.buildDocumentName(document). It
     * throws IOException on a null body, a missing folder, a read or write error, or a failed
     * rename.
     */
    private static void writeFile(Context context, ObvoNix document, ResponseBody body) throws IOException {
        if (body == null) {
            throw new IOException("empty answer");
        }
        // getExternalFilesDir returns null when shared storage is unavailable. Internal storage is
        // then used, so the file's location can differ from run to run.
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        // The folder is created only when it is missing; a failed mkdirs means it could not be
        // made.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("no folder");
        }
        File file = new File(folder, AppUtils.buildDocumentName(document));
        // The body goes first into a ".part" file beside the target, for example "a.pdf.part" for
        // "a.pdf". A broken download therefore never sits under the final name.
        File temp = new File(folder, file.getName() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream. Each read may fill less than the 8192-byte
            // buffer, so only the bytes actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Both streams are already closed here, so the partial file can be deleted before the
            // error is rethrown.
            temp.delete();
            throw e;
        }
        // If the rename fails, the complete temporary file is removed as well, so no ".part" file
        // is left behind.
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("no file");
        }
    }
}
