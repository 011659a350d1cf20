package com.renbevia.sportsbookModule.interfaces;

/**
 * Clicks on a document row: open its editor or pick a photo for it.
 */
public interface DocumentClickListener {
    /**
     * position is the index of the tapped row in the document list.
     */
    void openDocumentEditor(int position);

    /**
     * position is the index of the row whose photo is picked.
     */
    void openPhotoChooser(int position);
}
