/*
 * Jackson maps the backend's id_doc and bank_doc objects onto two DocumentItem fields and skips
 * unknown keys; a document the JSON leaves out stays null, so callers must expect either one to be
 * missing.
 */
package com.renbevia.sportsbookModule.entities.document;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's identity and bank documents as the backend sends them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumetDto {

    @JsonProperty("id_doc")
    private DocumentItem idDoc;
    @JsonProperty("bank_doc")
    private DocumentItem bankDoc;

    public DocumentItem getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(DocumentItem idDoc) {
        this.idDoc = idDoc;
    }

    public DocumentItem getBankDoc() {
        return bankDoc;
    }

    public void setBankDoc(DocumentItem bankDoc) {
        this.bankDoc = bankDoc;
    }
}
