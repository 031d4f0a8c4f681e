package app.upload;

import com.valtevel.woworker.dto.response.ResponseUploadFile;

/**
 * The outcome of one file upload: the server's answer about the file, with the local uri and path
 * of what was sent, the type and category the upload was started with and, for an image, its size
 * in pixels. A result without a file, or with a file the server did not confirm (still enabled),
 * is a failed upload.
 */
public class UploadResult {
    /**
     * Null for a failed upload, so callers check it before reading the file.
     */
    private final ResponseUploadFile uploadFile;
    private final String type;
    private final String category;
    /**
     * Pixel size for an image; for other types these hold whatever the caller passed.
     */
    private final int width;
    private final int height;

    public UploadResult(ResponseUploadFile uploadFile, String type, String category, int width, int height) {
        this.uploadFile = uploadFile;
        this.type = type;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public ResponseUploadFile getUploadFile() {
        return uploadFile;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
