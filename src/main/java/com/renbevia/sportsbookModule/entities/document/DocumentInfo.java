package com.renbevia.sportsbookModule.entities.document;

/**
 * Holds the document the user has opened, for the screen that shows it.
 */
public class DocumentInfo {

    private static DocumentInfo instance;

    /**
     * One document at a time; setting another replaces what the viewing screen reads.
     */
    private Document document;

    private DocumentInfo() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one holder.
     */
    public static synchronized DocumentInfo getInstance() {
        if (instance == null) {
            instance = new DocumentInfo();
        }
        return instance;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
