/*
 * Mutable holder for an image ID and an optional title and description, read and written only
 * through plain getters and setters.
 */
package com.welridor.lock.screen.letter.signature.pattern.model;

import org.jetbrains.annotations.Nullable;

public final class OnBoardItem {
    
    
    /**
     * Defaults to 0 until setImageID is called. Nothing here checks the value.
     */
    private int imageID;
    
    /**
     * Title and description start as null, and each setter also accepts null.
     */
    @Nullable
    private String title;
    
    @Nullable
    private String description;

    
    public final int getImageID() {
        return this.imageID;
    }

    
    public final void setImageID(int imageID) {
        this.imageID = imageID;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    
    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    
    public final void setDescription(@Nullable String description) {
        this.description = description;
    }
}
