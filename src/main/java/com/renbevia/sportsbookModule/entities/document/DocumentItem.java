package com.renbevia.sportsbookModule.entities.document;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One uploaded document image: file name, image data (a data URI) and the check status
 * (0 not checked ... 9, see DocumentAdapter).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentItem {

    @JsonProperty("name")
    private String name;
    @JsonProperty("image_data")
    private String imageData;
    @JsonProperty("status")
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
