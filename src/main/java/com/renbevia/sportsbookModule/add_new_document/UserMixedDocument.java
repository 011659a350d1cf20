/*
 * Groups a flat list of user documents into one list per type id, from 1 to 7. Groups appear in
 * the order their type is first met, and documents keep their input order inside each group. Each
 * type's list lives in a field created on first use, so one instance serves a single sort call;
 * NewDocumentActivity makes a new one each time.
 */
package com.renbevia.sportsbookModule.add_new_document;

import java.util.ArrayList;
import java.util.List;

public class UserMixedDocument {
    /**
     * One group per type id, each null until the first document with that id is met; the fields
     * follow ids 1 to 7 in order.
     */
    private List<UserDocument> documentTypeBankSlip;
    private List<UserDocument> documentTypeDocument;
    private List<UserDocument> documentTypePassportIdCard;
    private List<UserDocument> documentTypeDriverLicense;
    private List<UserDocument> documentTypeIBAN;
    private List<UserDocument> documentTypeSocialCardId;
    private List<UserDocument> documentTypeOther;


    public UserMixedDocument() {
    }

    /**
     * For example, type ids [3, 1, 3] give [[first, third], [second]]. A document whose id is
     * outside 1 to 7 matches no case and is left out of the result.
     */
    public ArrayList<List<UserDocument>> sort(List<UserDocument> oldDocumentList) {
        ArrayList<List<UserDocument>> newList = new ArrayList<>();
        for (int i = 0; i < oldDocumentList.size(); i++) {
            switch (oldDocumentList.get(i).getTypeId()) {
                case 1:
                    // The list joins the result only when it is created, so each type appears once
                    // however many documents it has.
                    if (documentTypeBankSlip == null) {
                        documentTypeBankSlip = new ArrayList<>();
                        newList.add(documentTypeBankSlip);
                    }
                    documentTypeBankSlip.add(oldDocumentList.get(i));
                    break;
                case 2:
                    if (documentTypeDocument == null) {
                        documentTypeDocument = new ArrayList<>();
                        newList.add(documentTypeDocument);
                    }
                    documentTypeDocument.add(oldDocumentList.get(i));
                    break;
                case 3:
                    if (documentTypePassportIdCard == null) {
                        documentTypePassportIdCard = new ArrayList<>();
                        newList.add(documentTypePassportIdCard);
                    }
                    documentTypePassportIdCard.add(oldDocumentList.get(i));
                    break;
                case 4:
                    if (documentTypeDriverLicense == null) {
                        documentTypeDriverLicense = new ArrayList<>();
                        newList.add(documentTypeDriverLicense);
                    }
                    documentTypeDriverLicense.add(oldDocumentList.get(i));
                    break;
                case 5:
                    if (documentTypeIBAN == null) {
                        documentTypeIBAN = new ArrayList<>();
                        newList.add(documentTypeIBAN);
                    }
                    documentTypeIBAN.add(oldDocumentList.get(i));
                    break;
                case 6:
                    if (documentTypeSocialCardId == null) {
                        documentTypeSocialCardId = new ArrayList<>();
                        newList.add(documentTypeSocialCardId);
                    }
                    documentTypeSocialCardId.add(oldDocumentList.get(i));
                    break;
                case 7:
                    if (documentTypeOther == null) {
                        documentTypeOther = new ArrayList<>();
                        newList.add(documentTypeOther);
                    }
                    documentTypeOther.add(oldDocumentList.get(i));
                    break;
            }
        }
        return newList;
    }
}
