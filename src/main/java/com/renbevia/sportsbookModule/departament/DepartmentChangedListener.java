package com.renbevia.sportsbookModule.departament;

import java.util.List;

/**
 * Told the department names of the newly chosen country.
 */
public interface DepartmentChangedListener {
    /**
     * Called by DepartmentManager.setCurrentDepartment each time the current country changes.
     */
    void departmentChanged(List<String> list);
}
