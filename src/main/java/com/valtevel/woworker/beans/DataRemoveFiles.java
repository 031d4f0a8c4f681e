package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Collects the names of images, videos and documents to remove, each kind in its own list.
 */
public class DataRemoveFiles implements Serializable {
    @SerializedName("documents")
    private ArrayList<String> documents = new ArrayList<>();
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    @SerializedName("video")
    private ArrayList<String> video = new ArrayList<>();

    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideo() {
        return video;
    }

    /**
     * There is no duplicate check, so a name added twice is listed twice.
     */
    public void addImage(String name) {
        images.add(name);
    }

    public void addImages(ArrayList<String> names) {
        images.addAll(names);
    }

    public void addVideo(String name) {
        video.add(name);
    }

    public void addVideos(ArrayList<String> names) {
        video.addAll(names);
    }

    public void addDocument(String name) {
        documents.add(name);
    }

    /**
     * The position is an int, so this removes by index rather than by name. An index outside the
     * list throws IndexOutOfBoundsException.
     */
    public void removeImage(int position) {
        images.remove(position);
    }

    public void removeVideo(int position) {
        video.remove(position);
    }

    public void removeDocument(int position) {
        documents.remove(position);
    }

    public void clearData() {
        images.clear();
        video.clear();
        documents.clear();
    }

    /**
     * True when there is any file to remove.
     */
    public boolean hasData() {
        // Returns false only when all three lists are empty.
        return !images.isEmpty() || !video.isEmpty() || !documents.isEmpty();
    }
}
