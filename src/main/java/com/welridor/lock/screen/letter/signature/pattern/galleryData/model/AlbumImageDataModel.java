/*
 * Serializable holder for a single image entry: the album name it belongs to, a numeric image id
 * and the image URI, each exposed through a plain getter and setter.
 */
package com.welridor.lock.screen.letter.signature.pattern.galleryData.model;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class AlbumImageDataModel implements Serializable {
    @Nullable
    private String albumName;
    /**
     * Stays 0 until setImageID assigns a value.
     */
    private int imageID;
    /**
     * Kept as a String; setImageURI stores it exactly as given, including null.
     */
    @Nullable
    private String imageURI;

    @Nullable
    public final String getAlbumName() {
        return this.albumName;
    }

    public final int getImageID() {
        return this.imageID;
    }

    @Nullable
    public final String getImageURI() {
        return this.imageURI;
    }

    public final void setAlbumName(@Nullable String albumName) {
        this.albumName = albumName;
    }

    public final void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public final void setImageURI(@Nullable String imageURI) {
        this.imageURI = imageURI;
    }
}
