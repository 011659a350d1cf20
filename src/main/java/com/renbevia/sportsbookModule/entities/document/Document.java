/*
 * Plain holder for one displayed document row, filled through setters with no checks, so any field
 * stays null until it is set; it pairs display strings with the DocumentItem that carries the file
 * and its numeric status.
 */
package com.renbevia.sportsbookModule.entities.document;

/**
 * One row of the document list: the localized type name, the approval text and the uploaded item.
 */
public class Document {

    private String documentTypeName;
    /**
     * Display text for the approval state, kept apart from the numeric status inside
     * userDocumentItem.
     */
    private String documentApproveStatus;
    private DocumentItem userDocumentItem;

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public String getDocumentApproveStatus() {
        return documentApproveStatus;
    }

    public void setDocumentApproveStatus(String documentApproveStatus) {
        this.documentApproveStatus = documentApproveStatus;
    }

    public DocumentItem getUserDocumentItem() {
        return userDocumentItem;
    }

    public void setUserDocumentItem(DocumentItem userDocumentItem) {
        this.userDocumentItem = userDocumentItem;
    }
}
