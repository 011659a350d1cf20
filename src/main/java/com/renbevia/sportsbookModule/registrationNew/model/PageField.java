/*
 * Holds one registration form field as read from JSON by Jackson, with its label texts, validation
 * pattern, select items, country lists and the value the user entered. Jackson fills it by the
 * snake_case and camelCase keys named on each field, and setters or Jackson change it afterwards.
 * The presenter reads it through BaseFieldView.getField() and turns the numeric field type into a
 * FieldType, while the numeric data type maps to FieldDataType through ConvertJsonToFieldDataType.
 */
package com.renbevia.sportsbookModule.registrationNew.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Keys with no matching property are skipped, so the server can add new keys without breaking
 * parsing of this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageField {
    /**
     * A Boolean wrapper, so it stays null when the key is absent, which is distinct from an
     * explicit false.
     */
    @JsonProperty("is_required")
    private Boolean isRequired;
    @JsonProperty("field_type")
    private Integer fieldType;
    /**
     * Integer code that ConvertJsonToFieldDataType maps to a FieldDataType, and any code it does
     * not list maps to NONE.
     */
    @JsonProperty("field_data_type")
    private Integer fieldDataType;
    @JsonProperty("field_title")
    private String fieldTitle;
    @JsonProperty("field_placeholder")
    private String fieldPlaceholder;
    @JsonProperty("field_default_value")
    private String fieldDefaultValue;
    /**
     * Declared as Object, so it holds whatever Jackson builds from the JSON value: a String, a
     * number, a Boolean, a List or a Map. Callers must check the type before casting.
     */
    @JsonProperty("field_user_provided_value")
    private Object fieldUserProvidedValue;
    @JsonProperty("field_info_text")
    private String fieldInfoText;
    /**
     * Unlike most keys here, this JSON name is camelCase, and it must match the payload exactly or
     * the value stays null.
     */
    @JsonProperty("invalidFieldCustomErrorMessage")
    private String invalidFieldCustomErrorMessage;
    @JsonProperty("field_validation_pattern")
    private String fieldValidationPattern;
    @JsonProperty("field_service_key")
    private String fieldServiceKey;
    @JsonProperty("field_code_placeholder")
    private String fieldCodePlaceholder;
    @JsonProperty("field_code_value")
    private String fieldCodeValue;
    /**
     * A primitive int, so it is 0 when the key is missing.
     */
    @JsonProperty("field_style")
    private int fieldStyle;
    /**
     * The JSON key is button_title even though the Java name refers to an SMS verification button.
     */
    @JsonProperty("button_title")
    private String smsVerificationBtnText;

    /**
     * A primitive boolean, so editing stays enabled (false) unless the payload sets it.
     */
    @JsonProperty("disable_editing")
    private boolean disableEditing;

    @JsonProperty("field_error_text")
    private String errorMessage;

    /**
     * Has a getter but no setter, so only deserialization can fill it.
     */
    @JsonProperty("field_country_code_error_text")
    private String countryCodeErrorMessage;

    /**
     * Uses a camelCase JSON key, and stays null rather than empty when the key is absent.
     */
    @JsonProperty("restrictedCountryList")
    private List<String> restrictedCountryList;

    @JsonProperty("availableCountryList")
    private List<String> availableCountryList;

    /**
     * The explicit null matches the default and stays null when field_select_items_map is missing,
     * so callers must check for null before iterating.
     */
    @JsonProperty("field_select_items_map")
    private List<FieldMap> fieldMap = null;

    public String getInvalidFieldCustomErrorMessage() {
        return invalidFieldCustomErrorMessage;
    }

    public void setInvalidFieldCustomErrorMessage(String invalidFieldCustomErrorMessage) {
        this.invalidFieldCustomErrorMessage = invalidFieldCustomErrorMessage;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public Integer getFieldDataType() {
        return fieldDataType;
    }

    public void setFieldDataType(Integer fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldPlaceholder() {
        return fieldPlaceholder;
    }

    public void setFieldPlaceholder(String fieldPlaceholder) {
        this.fieldPlaceholder = fieldPlaceholder;
    }

    public String getFieldDefaultValue() {
        return fieldDefaultValue;
    }

    public void setFieldDefaultValue(String fieldDefaultValue) {
        this.fieldDefaultValue = fieldDefaultValue;
    }

    public Object getFieldUserProvidedValue() {
        return fieldUserProvidedValue;
    }

    public void setFieldUserProvidedValue(Object fieldUserProvidedValue) {
        this.fieldUserProvidedValue = fieldUserProvidedValue;
    }

    public String getFieldInfoText() {
        return fieldInfoText;
    }

    public void setFieldInfoText(String fieldInfoText) {
        this.fieldInfoText = fieldInfoText;
    }

    public String getFieldServiceKey() {
        return fieldServiceKey;
    }

    public void setFieldServiceKey(String fieldServiceKey) {
        this.fieldServiceKey = fieldServiceKey;
    }

    public String getFieldCodePlaceholder() {
        return fieldCodePlaceholder;
    }

    public void setFieldCodePlaceholder(String fieldCodePlaceholder) {
        this.fieldCodePlaceholder = fieldCodePlaceholder;
    }

    /**
     * Jackson binds this from field_select_items even though it is declared among the methods. It
     * is separate from fieldMap, which comes from field_select_items_map.
     */
    @JsonProperty("field_select_items")
    private List<String> selectItemList;

    public String getFieldCodeValue() {
        return fieldCodeValue;
    }

    public void setFieldCodeValue(String fieldCodeValue) {
        this.fieldCodeValue = fieldCodeValue;
    }

    public int getFieldStyle() {
        return fieldStyle;
    }

    public void setFieldStyle(int fieldStyle) {
        this.fieldStyle = fieldStyle;
    }

    public String getFieldValidationPattern() {
        return fieldValidationPattern;
    }

    public void setFieldValidationPattern(String fieldValidationPattern) {
        this.fieldValidationPattern = fieldValidationPattern;
    }

    public List<String> getSelectItemList() {
        return selectItemList;
    }

    public void setSelectItemList(List<String> selectItemList) {
        this.selectItemList = selectItemList;
    }

    public List<String> getRestrictedCountryList() {
        return restrictedCountryList;
    }

    public void setRestrictedCountryList(List<String> restrictedCountryList) {
        this.restrictedCountryList = restrictedCountryList;
    }

    public List<String> getAvailableCountryList() {
        return availableCountryList;
    }

    public void setAvailableCountryList(List<String> availableCountryList) {
        this.availableCountryList = availableCountryList;
    }

    public List<FieldMap> getFieldMap() {
        return fieldMap;
    }

    public void setFieldMap(List<FieldMap> fieldMap) {
        this.fieldMap = fieldMap;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Read-only, because this value is only ever set from JSON.
     */
    public String getCountryCodeErrorMessage() {
        return countryCodeErrorMessage;
    }

    public String getSmsVerificationBtnText() {
        return smsVerificationBtnText;
    }

    /**
     * Named isDisableEditing, which follows the bean rule for primitive booleans.
     */
    public boolean isDisableEditing() {
        return disableEditing;
    }

}
