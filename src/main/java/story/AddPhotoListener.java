/*
 * Three argument-less callbacks: pick, take or delete a photo.
 */
package story;

public interface AddPhotoListener {

    void onPickPhoto();

    void onDeletePhoto();

    void onTakePhoto();
}
