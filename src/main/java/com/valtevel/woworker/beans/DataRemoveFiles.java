package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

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

    // TODO method addDocument(String)  :: AttachmentPresenter.java:104 files.addDocument(lastPath); || AttachmentPresenter.java:136 files.addDocument(lastPath); || FormView.java:934 removeFiles.addDocument(fileName);
    // TODO method addImage(String)  :: AddPhotoView.java:589 filesToRemove.addImage(item.getFileName()); || AddPhotoView.java:593 filesToRemove.addImage(files.get(position).getFileName()); || GroupCreatePresenter.java:169 dt_rem_files.addImage(imagePath);
    // TODO method addVideo(String)  :: AddPhotoView.java:687 filesToRemove.addVideo(item.getFileName());
    // TODO method clearData()  :: AddPhotoView.java:1236 filesToRemove.clearData();
    // TODO method hasData()  :: AddPhotoView.java:1229 if (filesToRemove.hasData()) { || AttachmentUploader.java:94 if (user != null && data.hasData()) { || FormView.java:785 if (remove.hasData() && loginResponse != null) { || GroupCreateDataSourceImpl.java:60 if (dt_rem_files.hasData()) {
    // TODO method removeDocument(int)  :: AddPhotoView.java:961 filesToRemove.removeDocument(i);
    // TODO method removeImage(int)  :: AddPhotoView.java:944 filesToRemove.removeImage(i);
    // TODO method removeVideo(int)  :: AddPhotoView.java:953 filesToRemove.removeVideo(i);
}
