/*
 * Host-side callbacks for a paged registration form: the built Page objects, the current page
 * number with its title and first, last and single-page flags, an error hint, and lookup of a
 * field view by FieldType.
 */
package com.renbevia.sportsbookModule.registrationNew.listener;

import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.BaseFieldView;
import com.renbevia.sportsbookModule.registrationNew.view.viewBuilder.Page;

import java.util.List;

public interface PageInfoListener {

    void onPagesCreated(List<Page> pages);

    void onPageChanged(int currPage, String title, boolean isLastPage, boolean isFirstPage, boolean isSinglePage);

    void showError(String errorHint);

    BaseFieldView getNeededField(FieldType fieldType);
}
