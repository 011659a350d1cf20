/*
 * Callback for the type dialog: a chosen type index, or a cancel.
 */
package com.renbevia.sportsbookModule.add_new_document;

public interface OnDocumentTypeDialogClickListener {

    void onDocumentTypeClick(int documentType);

    void onDocumentTypeCancelClick();
}
