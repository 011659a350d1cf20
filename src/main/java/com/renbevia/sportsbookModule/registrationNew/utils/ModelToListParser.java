/*
 * Splits FieldMap pairs into two parallel lists, so a position chosen among the values, such as a
 * spinner index, maps back to its key.
 */
package com.renbevia.sportsbookModule.registrationNew.utils;

import com.renbevia.sportsbookModule.registrationNew.model.FieldMap;

import java.util.ArrayList;
import java.util.List;

public class ModelToListParser {

    private List<String> keys = new ArrayList<>();
    private List<String> values = new ArrayList<>();

    public ModelToListParser(List<FieldMap> fieldMapList) {
        if (fieldMapList != null) {
            for (FieldMap fieldMap : fieldMapList) {
                keys.add(fieldMap.getKey());
                values.add(fieldMap.getValue());
            }
        }
    }

    public List<String> getValue() {
        return values;
    }

    /**
     * A position outside 0 to size-1 throws IndexOutOfBoundsException; a null input list leaves
     * both lists empty.
     */
    public String getKeyByPosition(int position) {
        return keys.get(position);
    }
}
