package com.renbevia.sportsbookModule.departament;

import android.content.Context;

import com.renbevia.sportsbookModule.registrationNew.model.FieldMap;
import com.renbevia.sportsbookModule.registrationNew.utils.ModelToListParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The departments (administrative divisions) of a country, for the registration form. A country's
 * departments are the string-array resource "entities_departments_" + its lower-case ISO code,
 * items "KEY:Name"; a country without that array has none.
 */
public class DepartmentManager {

    private static DepartmentManager instance;

    private final Context context;
    private ModelToListParser currentDepartment;
    private DepartmentChangedListener departmentChangedListener;

    private DepartmentManager(Context context) {
        // The application context is kept so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used. Later calls return the same instance.
     */
    public static synchronized DepartmentManager getInstance(Context context) {
        if (instance == null) {
            instance = new DepartmentManager(context);
        }
        return instance;
    }

    /**
     * The departments of a country: keys and names in resource order. They become the current
     * departments when none are current yet.
     */
    public ModelToListParser getDepartmentByCountry(String countryCode) {
        List<FieldMap> departments = new ArrayList<>();
        if (countryCode != null) {
            // Locale.ROOT keeps "FR" as "entities_departments_fr" under any device locale.
            int arrayId = context.getResources().getIdentifier("entities_departments_" + countryCode.toLowerCase(Locale.ROOT), "array", context.getPackageName());
            // getIdentifier gives 0 when no such array exists, so the country gets an empty list.
            if (arrayId != 0) {
                for (String item : context.getResources().getStringArray(arrayId)) {
                    // This splits at the first colon. "AB:Name" gives key "AB" and name "Name",
                    // and a name may itself contain colons.
                    int separator = item.indexOf(':');
                    FieldMap department = new FieldMap();
                    department.setKey(item.substring(0, separator));
                    department.setValue(item.substring(separator + 1));
                    departments.add(department);
                }
            }
        }
        ModelToListParser parser = new ModelToListParser(departments);
        // The first lookup becomes current, so getDepartmentKey works before any
        // setCurrentDepartment.
        if (currentDepartment == null) {
            currentDepartment = parser;
        }
        return parser;
    }

    /**
     * Makes the country's departments the current ones and tells the listener their names.
     */
    public void setCurrentDepartment(String countryCode) {
        currentDepartment = getDepartmentByCountry(countryCode);
        if (departmentChangedListener != null) {
            departmentChangedListener.departmentChanged(currentDepartment.getValue());
        }
    }

    public void setDepartmentChangedListener(DepartmentChangedListener departmentChangedListener) {
        this.departmentChangedListener = departmentChangedListener;
    }

    /**
     * The key of the department at a position of the current department list.
     */
    public String getDepartmentKey(int position) {
        // A department lookup must already have run, or currentDepartment is null.
        return currentDepartment.getKeyByPosition(position);
    }
}
