/*
 * Adapter that gives seven Callbacks methods empty bodies, so subclasses override only what they
 * need. onItemsChanged and onUriResult stay abstract, so every concrete subclass must implement
 * those two.
 */
package app.callbacks;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

public abstract class DefaultCallbacks implements Callbacks {

    @Override
    public void onIndexSelected(Integer index) {

    }

    @Override public void onImageUriSelected(Uri uri) {

    }
    @Override public void onStringResult(String result) {

    }



    @Override
    public void onVideoUriSelected(Uri uri) {

    }



    @Override
    public void onLocationEvent(LocationEvent event) {

    }

    @Override
    public void onListSelected(ArrayList items) {

    }

    @Override
    public void onFileUriSelected(Uri uri) {

    }

}
