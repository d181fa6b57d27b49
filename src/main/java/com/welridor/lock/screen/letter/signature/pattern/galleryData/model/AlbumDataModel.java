/*
 * Serializable holder for one album: its id, name, cover image URI and list of image entries.
 * Fields are read and written only through the getters and setters. The image list is created on
 * demand when it is read, so readers always get a list they can add to.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class AlbumDataModel implements Serializable {
    @Nullable
    private String albumCoverImageURI;
    /**
     * Defaults to 0 until setAlbumID is called.
     */
    private int albumID;
    @Nullable
    private ArrayList<AlbumImageDataModel>albumImageDataList;
    @Nullable
    private String albumName;

    @Nullable
    public final String getAlbumCoverImageURI() {
        return this.albumCoverImageURI;
    }

    public final int getAlbumID() {
        return this.albumID;
    }

    @Nullable
    public final ArrayList<AlbumImageDataModel> getAlbumImageDataList()
    {
        // The list is created lazily, so this getter never returns null despite its annotation. A
        // list set to null is replaced by an empty one on the next read.
        if(albumImageDataList==null)
        {
            albumImageDataList=new ArrayList<>();
        }
        // The field itself is returned, so items a caller adds or removes change this model's
        // list.
        return albumImageDataList;
    }

    @Nullable
    public final String getAlbumName() {
        return this.albumName;
    }

    public final void setAlbumCoverImageURI(@Nullable String albumCoverImageURI) {
        this.albumCoverImageURI = albumCoverImageURI;
    }

    public final void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    /**
     * Stores the given reference as is; passing null makes the next getAlbumImageDataList call
     * create a fresh empty list.
     */
    public final void setAlbumImageDataList(@Nullable ArrayList<AlbumImageDataModel> albumImageDataList) {
        this.albumImageDataList = albumImageDataList;
    }

    public final void setAlbumName(@Nullable String albumName) {
        this.albumName = albumName;
    }
}
