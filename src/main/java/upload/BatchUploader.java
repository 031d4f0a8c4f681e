package upload;

import java.util.ArrayList;

import pf.d_2;

/**
 * Uploads a single batch of rows.
 */
public interface BatchUploader {
    /**
     * batch is a raw ArrayList; its element type is not fixed here.
     */
    Object upload(ArrayList batch, d_2 continuation);
}
