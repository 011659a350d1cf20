/*
 * Builds a labelled drop-down field (label, spinner, divider) whose items come from one of four
 * sources chosen by field type: CountryManager for countries, ModelToListParser for the gender
 * map, the DepartmentManager singleton for departments, or the field's plain select list. Every
 * user selection on a country spinner except the first event sets the current department's country
 * in DepartmentManager and passes the calling code to a CountryCodeListener. A department spinner
 * registers a DepartmentChangedListener that refills its adapter in place. getInputText turns the
 * selected position back into a value suited to each type. createView must run first, because the
 * spinner and the per-type helpers are only created there.
 */
package com.renbevia.sportsbookModule.registrationNew.view.viewBuilder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.contries.CountriesItem;
import com.renbevia.sportsbookModule.contries.CountryManager;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.departament.DepartmentChangedListener;
import com.renbevia.sportsbookModule.departament.DepartmentManager;
import com.renbevia.sportsbookModule.registrationNew.listener.CountryCodeListener;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToData;
import com.renbevia.sportsbookModule.registrationNew.utils.ConvertJsonToFieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldDataType;
import com.renbevia.sportsbookModule.registrationNew.utils.FieldType;
import com.renbevia.sportsbookModule.registrationNew.utils.ModelToListParser;

import java.util.ArrayList;
import java.util.List;

public class SpinnerField extends BaseFieldView {
    private Spinner spinner;
    /**
     * Only created for COUNTRY fields, so the country-only methods depend on it.
     */
    private CountryManager countryManager;
    private ArrayAdapter<String> spinnerArrayAdapter;
    /**
     * Spinner reports the selection made when it is first laid out, so the first onItemSelected
     * call is ignored and does not change the department or the calling code.
     */
    private boolean isFirstSelected = true;
    /**
     * Only created for GENDER fields; its value order gives the spinner positions that
     * getInputText maps back to keys.
     */
    private ModelToListParser mapToListHelper;
    private CountryCodeListener countryCodeListener;

    public SpinnerField(Context context) {
        super(context);
    }

    /**
     * The listener is read when a selection happens, so it can be set before or after createView.
     */
    public void setCountryCodeListener(CountryCodeListener countryCodeListener) {
        this.countryCodeListener = countryCodeListener;
    }

    /**
     * Builds nothing when field is null.
     */
    public void createView() {

        if (field != null) {
            LinearLayout mainLayout = new LinearLayout(getContext());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            // The divider below uses the same 328 dp width, so label, spinner and divider line up.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(328), dpToPx(80));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.setLayoutParams(layoutParams);
            TextView labelTV = new TextView(getContext());
            // The placeholder must name a string resource; if getIdentifier returns 0, getString
            // throws Resources.NotFoundException.
            int id = getResources().getIdentifier(field.getFieldPlaceholder(), "string", getContext().getPackageName());
            String label = getResources().getString(id);
            labelTV.setText(label);
            labelTV.setTextColor(getContext().getResources().getColor(R.color.text_dark));
            labelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.size_6_sp));
            labelTV.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, 0);

            View horizontalDivider = new View(getContext());
            horizontalDivider.setMinimumHeight((int) getContext().getResources().getDimension(R.dimen.size_1_dp));
            LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(dpToPx(328), dpToPx(1));
            horizontalDivider.setLayoutParams(dividerParam);
            horizontalDivider.setBackgroundColor(getContext().getResources().getColor(R.color.text_dark));

            horizontalDivider.setPadding((int) getContext().getResources().getDimension(R.dimen.size_5_dp), 0, 0, (int) getContext().getResources().getDimension(R.dimen.size_5_dp));
            spinner = new Spinner(new ContextThemeWrapper(getContext(), R.style.RegistrationDarkSpinner));
            spinner.setDropDownWidth(dpToPx(328));
            List<String> valuesList;


            if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
                // Starts from the available and restricted country lists plus the current country
                // code held by DataController.
                countryManager = new CountryManager(getContext(), field.getAvailableCountryList(), field.getRestrictedCountryList(), DataController.getInstance().getCountryDetails().getCountryCode());
                valuesList = countryManager.getCountryNameList();
                DepartmentManager.getInstance(getContext());
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        if (isFirstSelected) {
                            isFirstSelected = false;
                        } else {
                            // The spinner position is mapped back to a country: its country code
                            // selects the department set and its calling code goes to the
                            // listener.
                            CountriesItem countriesItem = countryManager.returnCountryItemByPosition(position);
                            DepartmentManager.getInstance(getContext()).setCurrentDepartment(countriesItem.getCountryCode());
                            if (countryCodeListener != null) {
                                countryCodeListener.onCountryClickListener(countriesItem.getCallingCode());
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.GENDER) {
                mapToListHelper = new ModelToListParser(field.getFieldMap());
                // For the GENDER data type the map values are resource names resolved to localized
                // text; otherwise they are shown as they are. In both cases list order follows the
                // map values, which getKeyByPosition depends on.
                if (ConvertJsonToFieldDataType.convertFieldDataType(field.getFieldDataType()) == FieldDataType.GENDER) {
                    valuesList = new ArrayList<>();
                    for (int i = 0; i < mapToListHelper.getValue().size(); i++) {
                        int spinnerId = getResources().getIdentifier(mapToListHelper.getValue().get(i), "string", getContext().getPackageName());
                        String spinnerItem = getResources().getString(spinnerId);
                        valuesList.add(spinnerItem);
                    }
                } else {
                    valuesList = mapToListHelper.getValue();

                }

            } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.DEPARTMENT) {
                // The initial departments belong to the country code from DataController, not to
                // the country spinner's choice.
                valuesList = DepartmentManager.getInstance(getContext()).getDepartmentByCountry(DataController.getInstance().getCountryDetails().getCountryCode()).getValue();
                DepartmentManager.getInstance(getContext()).setDepartmentChangedListener(new DepartmentChangedListener() {
                    @Override
                    public void departmentChanged(List<String> list) {
                        if (spinner != null) {
                            // The copy matters because ArrayAdapter uses the list it holds as its
                            // backing store: if list were that same object, clear() would empty it
                            // before addAll.
                            List<String> departmentList = new ArrayList<>(list);
                            spinnerArrayAdapter.clear();
                            spinnerArrayAdapter.addAll(departmentList);
                            spinnerArrayAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                valuesList = field.getSelectItemList();
            }

            // ArrayAdapter keeps valuesList as its backing list, so the later clear and addAll for
            // departments change that list too.
            spinnerArrayAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, valuesList);
            spinner.setAdapter(spinnerArrayAdapter);
            spinnerArrayAdapter.notifyDataSetChanged();

            Drawable background = spinner.getBackground();
            // mutate() gives this spinner its own drawable state, so the colour filter does not
            // tint other views that share the same background.
            background.mutate().setColorFilter(getResources().getColor(R.color.selectionPrimaryColor), PorterDuff.Mode.SRC_ATOP);
            // getPopupBackground only exists from API 16 (JELLY_BEAN), so the popup tint and the
            // 100-pixel drop-down offset are skipped on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Drawable popupBackground = spinner.getPopupBackground();
                popupBackground.mutate().setColorFilter(getResources().getColor(R.color.menu_background), PorterDuff.Mode.SRC_ATOP);
                spinner.setDropDownVerticalOffset(100);
            }
            if (!TextUtils.isEmpty(field.getFieldDefaultValue())) {
                // The default value is a position, not a label: "2" selects the third item, and a
                // non-numeric value makes parseInt throw NumberFormatException.
                spinner.setSelection(Integer.parseInt(field.getFieldDefaultValue()));
            }


            mainLayout.addView(labelTV);
            mainLayout.addView(spinner);
            mainLayout.addView(horizontalDivider);
            // A spinner always has a selection, so the field is marked valid without any watcher.
            isFieldValid = true;
            // Stores the configured value as it is, without turning it into a string resource.
            errorMessage = field.getErrorMessage();
            addView(mainLayout);
            super.createView();

        }
    }


    /**
     * Gives the calling code of the selected country for COUNTRY fields and an empty string for
     * every other type.
     */
    public String getCountrySpinnerDefValue() {
        if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
            CountriesItem countriesItem = countryManager.returnCountryItemByPosition(spinner.getSelectedItemPosition());
            return countriesItem.getCallingCode();
        }
        return "";
    }

    @Override
    public Object getInputText() {
        if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.COUNTRY) {
            CountriesItem countriesItem = countryManager.returnCountryItemByPosition(spinner.getSelectedItemPosition());
            return countriesItem.getCountryCode();
        } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.GENDER) {
            return mapToListHelper.getKeyByPosition(spinner.getSelectedItemPosition());
        } else if (ConvertJsonToData.convertFieldType(field.getFieldType()) == FieldType.DEPARTMENT) {
            return DepartmentManager.getInstance(getContext()).getDepartmentKey(spinner.getSelectedItemPosition());
        }
        return spinner.getSelectedItem().toString();
    }


}
