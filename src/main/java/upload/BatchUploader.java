package upload;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

/**
 * Uploads a single batch of rows.
 */
public interface BatchUploader {
    /**
     * batch is a raw ArrayList; its element type is not fixed here.
     */
    Object upload(ArrayList batch, Continuation continuation);
}
