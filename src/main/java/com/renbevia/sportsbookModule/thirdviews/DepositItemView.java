/*
 * Builds one row of a payment form from a PaymentField: either a spinner of options or countries,
 * or a text input. The text input may be numeric, a time picker, hidden with a preset value, or
 * prefilled from ClientBankInfo. The field's key is stored as a view tag, so form code can pair
 * each input with its key. Text inputs track validity through text watchers for length and regex,
 * and isFieldValid reports the latest result; spinners are always valid.
 */
package com.renbevia.sportsbookModule.thirdviews;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.renbevia.payment.entities.PaymentField;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.entities.ClientBankInfo;
import com.rey.material.widget.Spinner;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DepositItemView extends LinearLayout {

	/**
	 * View tag ids under which a select spinner stores the field key and the option list.
	 */
	int keyTagId = R.id.key_withdraw;
	int valueTagId = R.id.value_withdraw;
	public static final String SELECT = "select";
	public static final String HIDDEN = "hidden";
	public static final String NUMBER = "number";
	private static final String TIME = "time";
	public static final String TEXT = "text";
	public static final String COUNTRY = "country";
	private PaymentField depositItemType;
	/**
	 * Written by init and by the text watchers; it stays false for views built without a
	 * PaymentField, because those constructors never call init.
	 */
	private boolean isFieldValid = false;
	private ClientBankInfo bankInfo;
	
	public DepositItemView(Context context) {
		super(context);
	}

	public DepositItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DepositItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DepositItemView(Context context, PaymentField type){
		super(context);
		init(type);
		depositItemType = type;

	}
	/**
	 * bankInfo has to be set before init, because init reads it to prefill bank fields.
	 */
	public DepositItemView(Context context, PaymentField type,ClientBankInfo info){
		super(context);
		bankInfo = info;
		init(type);
		depositItemType = type;

	}

	private void init(final PaymentField depositType) {
		// Types other than select and country, including number, time and hidden, all take the
		// text branch.
		switch (depositType.getType()) {
			case SELECT:
				inflate(getContext(), R.layout.payment_spinner, this);
				Spinner spinner = (Spinner) findViewById(R.id.payment_spinner);
				ArrayAdapter<String> adapter;

				adapter = new ArrayAdapter<>(getContext(), R.layout.row_spn, depositType.getOptsTitles());
				adapter.setDropDownViewResource(R.layout.row_spn_dropdown);
				// The option list is stored as a tag only when it is present; the key is tagged in
				// both cases.
				if (depositType.getOpts() != null) {
					spinner.setTag(keyTagId, depositType.getKey());
					spinner.setTag(valueTagId, depositType.getOpts());
				} else {
					spinner.setTag(keyTagId, depositType.getKey());
				}
				isFieldValid = true;
				spinner.setAdapter(adapter);


				break;
			case COUNTRY:
				inflate(getContext(), R.layout.payment_spinner, this);
				Spinner countrySpinner = (Spinner) findViewById(R.id.payment_spinner);
				ArrayAdapter<String> countryAdapter;
				countryAdapter = new ArrayAdapter<>(getContext(), R.layout.row_spn, getContext().getResources().getStringArray(R.array.countries));

				countryAdapter.setDropDownViewResource(R.layout.row_spn_dropdown);

				// Unlike the select case, the key is set as the plain tag, not under keyTagId.
				countrySpinner.setTag(depositType.getKey());
				isFieldValid = true;
				countrySpinner.setAdapter(countryAdapter);
				break;
			case TEXT:
			default:
				inflate(getContext(), R.layout.payment_edit_text, this);
				final EditText editText = (EditText) findViewById(R.id.editText);
				final TextInputLayout textInputLayout = (TextInputLayout) findViewById(R.id.input_layout);
				editText.setBackgroundColor(Color.TRANSPARENT);
				editText.setTag(depositType.getKey());
				editText.setHint(depositType.getTitle());
				editText.setEnabled(!depositType.isDisabled());
				if (bankInfo != null) {
					// Prefill matches by key; for IBAN it also matches a title of "Iban:",
					// ignoring case.
					if (depositType.getKey().equals("bank_name")) {
						editText.setText(bankInfo.getBankName());
					} else if (depositType.getKey().equals("iban") || depositType.getTitle().equalsIgnoreCase("Iban:")) {
						editText.setText(bankInfo.getIBAN());
					} else if (depositType.getKey().equals("swift")) {
						editText.setText(bankInfo.getSwiftCode());
					}
				}
				editText.requestFocusFromTouch();
				if (depositType.getType().equals(NUMBER)) {
					editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				} else if (depositType.getType().equals(TIME)) {
					// The picker opens in 24-hour mode, preset to the time when this view was
					// built, not the time of the click.
					Calendar mcurrentTime = Calendar.getInstance();
					int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
					int minute = mcurrentTime.get(Calendar.MINUTE);

					// The field is not focusable, so a tap reaches the click listener instead of
					// opening the keyboard.
					editText.setFocusable(false);
					editText.setFocusableInTouchMode(false);
					editText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TimePickerDialog mTimePicker;
							mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
									// Hour and minute are joined as plain numbers, so 9:05 is
									// written as "9:5".
									editText.setText(selectedHour + ":" + selectedMinute);
								}
							}, hour, minute, true);

							mTimePicker.setTitle("");
							mTimePicker.show();
						}
					});
				} else {
					editText.setInputType(InputType.TYPE_CLASS_TEXT);
					editText.setTag(depositType.getKey());
					if (depositType.getType().equals(HIDDEN)) {
						// Hidden fields still hold their preset value as text, so it can be read
						// along with the other inputs.
						editText.setText(depositType.getValue());
						editText.setVisibility(View.GONE);
					}
				}
				// A max length of 0 means there is no limit and no length check.
				if (depositType.getMaxLenght() != 0) {
					editText.setFilters(new InputFilter[]{
							new InputFilter.LengthFilter(depositType.getMaxLenght())
					});
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							// Non-empty text shorter than the max is invalid, and the filter
							// blocks longer input, so a non-empty value must be exactly the max
							// length. With a max of 4, "12" is invalid, while "1234" and empty
							// text are valid.
							if (editable.toString().length() < depositType.getMaxLenght() && editable.toString().length() != 0) {
								textInputLayout.setError(getResources().getString(R.string.invalid_field));
								isFieldValid = false;
							} else {
								isFieldValid = true;
								textInputLayout.setError("");
							}
						}
					});

				}
				// If there is a regex, it decides validity on every edit and overwrites the length
				// result, because it is the last watcher to run. Text set above (a hidden value or
				// bank details) is checked against it at once.
				if (!TextUtils.isEmpty(depositType.getRegexp())) {
					isFieldValid = isStringValid(editText.getText().toString(), depositType.getRegexp());
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							Log.d("paternAndValidation", depositType.getRegexp());
							isFieldValid = isStringValid(editable.toString(), depositType.getRegexp());

						}
					});
				} else isFieldValid = true;
		}


	}

	public boolean isFieldValid() {
		return isFieldValid;
	}

	/**
	 * matches() needs the whole string to fit the pattern, so "\d{4}" accepts "1234" but not
	 * "12345"; the pattern is compiled on every call.
	 */
	protected boolean isStringValid(String editable, String regexp) {
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(editable);

		return matcher.matches();
	}

	public PaymentField getDepositItemType() {
		return depositItemType;
	}

	/**
	 * Only the stored field changes; the child views built by init stay as they were.
	 */
	public void setDepositItemType(PaymentField depositItemType) {
		this.depositItemType = depositItemType;
	}
}
