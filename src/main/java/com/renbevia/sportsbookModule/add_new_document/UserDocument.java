/*
 * Holds one document image as exchanged with the backend through Jackson: type_id, name and
 * image_data map to JSON properties, and unknown JSON properties are ignored. The newUploaded flag
 * is what DocumentImagesAdapter reads to show or hide a row's remove button.
 */
package com.renbevia.sportsbookModule.add_new_document;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One document image of the user: its one-based type id, file name and image data (a data URI).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDocument {
    /**
     * One-based; DocumentListActivity subtracts one to pick the type's name.
     */
    @JsonProperty("type_id")
    private int typeId;
    @JsonProperty("name")
    private String name;
    /**
     * DocumentImagesAdapter draws this only when it begins with "data:image".
     */
    @JsonProperty("image_data")
    private String imageData;
    private String imageType;
    /**
     * False unless set, which keeps the row's remove button hidden.
     */
    private boolean newUploaded;

    public UserDocument() {
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public boolean isNewUploaded() {
        return newUploaded;
    }

    public void setNewUploaded(boolean newUploaded) {
        this.newUploaded = newUploaded;
    }
}
