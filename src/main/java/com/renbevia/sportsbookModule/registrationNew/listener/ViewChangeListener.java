/*
 * Same shape as PageInfoListener: callbacks for the built page list, the current page number with
 * title and first, last and single-page flags, an error message, and a field lookup by FieldType.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;

import java.util.List;

public interface ViewChangeListener {

    void onViewCreated(List<Page> pageViewList);

    void onPageChangeListener(int currentPageNumber, String pageTitle, boolean isLastPage, boolean isFirstPage, boolean isSinglePage);

    void showError(String errorMessage);

    BaseFieldView getNeededField(FieldType fieldType);
}
