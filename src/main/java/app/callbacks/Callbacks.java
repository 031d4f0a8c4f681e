/*
 * Listener for picked results: an index, item lists, generic, image, video and file URIs, strings
 * and location events. Extending Serializable lets implementations pass through Java
 * serialization.
 */
package app.callbacks;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.io.Serializable;
import java.util.ArrayList;

public interface Callbacks extends Serializable {
    void onIndexSelected(Integer index);
    void onItemsChanged(ArrayList items);
    void onListSelected(ArrayList items);
    void onUriResult(Uri uri);
    void onStringResult(String result);
    void onImageUriSelected(Uri uri);

    void onVideoUriSelected(Uri uri);

    void onFileUriSelected(Uri uri);
    void onLocationEvent(LocationEvent event);
}
