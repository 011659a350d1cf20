/*
 * Provides static helpers for the registration and betting screens: Android InputFilter objects
 * that check each edit of an EditText against a regular expression, formatters that truncate or
 * round balances to a few decimals with a dot separator, and small view, status bar and locale
 * utilities. Each filter rebuilds the text the edit would produce and either accepts the edit or
 * cancels it, so every pattern must also accept the partial values a user types through. The
 * shared filter constants are created when the class first loads, and at that point the phone
 * filter reads the registration config from DataController. The balance methods share one static
 * formatter that the static block sets up, while the other number methods build their own.
 */
package com.renbevia.sportsbookModule.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.atermenji.android.iconicdroid.IconicFontDrawable;
import com.renbevia.sportsbookModule.R;
import com.renbevia.sportsbookModule.controllers.DataController;
import com.renbevia.sportsbookModule.controllers.containers.AppData;
import com.renbevia.sportsbookModule.entities.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistrationUtils {

    public static final CurrencyFormatInputFilter CURRENCY_FORMAT_INPUT_FILTER = new CurrencyFormatInputFilter();
    public static final StakeFormatInputFilter STAKE_FORMAT_INPUT_FILTER = new StakeFormatInputFilter();
    /**
     * This runs during class initialization, so DataController's app config, with its main and
     * registration sections, must be loaded before any member of this class is first used. A null
     * anywhere in that chain makes the class fail to load.
     */
    public static final ContactNumberInputFilter PHONE_NUMBER_INPUT_FILTER = new ContactNumberInputFilter(DataController.getInstance().getAppConfig().getMain().getRegistrationConfig());

    /**
     * Matches exactly 11 characters, each a digit or a space, such as "1234 567890". It is a rule
     * for a complete value: unlike the patterns below, it accepts no shorter partial input.
     */
    static String contactNumberRegex = "^[0-9 ]{11}$";
    /**
     * Allows up to 4 digits, and also the empty string, so clearing the field or typing the first
     * digit passes the filter.
     */
    static Pattern docSeriesPattern = Pattern.compile("^[0-9]{0,4}$");
    public final static RegistrationFormatInputFilter DOC_SERIES_INPUT_FILTER = new RegistrationFormatInputFilter(docSeriesPattern);

    static Pattern docNumberPattern = Pattern.compile("^[0-9]{0,6}$");
    public final static RegistrationFormatInputFilter DOC_NUMBER_INPUT_FILTER = new RegistrationFormatInputFilter(docNumberPattern);

    /**
     * Allows one to four digits, then optionally a hyphen and up to three more digits. "1234-567"
     * passes, and so do partial states such as "12-". "-5" is refused because a leading digit is
     * required.
     */
    static Pattern docIssuedCodePattern = Pattern.compile("^(([0-9](\\d{0,3})?)(\\-\\d{0,3})?)?$");
    public final static RegistrationFormatInputFilter DOC_ISSUED_CODE_INPUT_FILTER = new RegistrationFormatInputFilter(docIssuedCodePattern);

    /**
     * Allows one to four digits, optionally followed by a single whitespace character and up to
     * seven digits, such as "1234 5678901". A second space is refused.
     */
    static Pattern contactNumberPattern = Pattern.compile("^(([0-9](\\d{0,3})?)(\\s\\d{0,7})?)?$");
    public final static RegistrationFormatInputFilter CONTACT_NUMBER_INPUT_FILTER = new RegistrationFormatInputFilter(contactNumberPattern);

    /**
     * This formatter is shared by the balance methods in this class; balanceWithFormatInFloat
     * uses its own, so it does not change the output of later balanceWithFormat calls.
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    static {
        // DOWN truncates instead of rounding, so 1.999 becomes "1.99". US symbols keep "." as the
        // separator even after setLocale changes the default locale.
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * setFilters replaces the whole filter array, so using this on a field that already has one of
     * the format filters removes that filter.
     */
    public static void setEditTextMaxLength(int length, EditText editText) {
        InputFilter editTextFilter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{editTextFilter});
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The float result is cast, which truncates: at density 1.5, 3dp gives 4.5 and the method
     * returns 4.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void initFont(View view, IconicFontDrawable iconicsDrawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(iconicsDrawable);
        } else {
            view.setBackground(iconicsDrawable);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Stays 0 when the platform defines no status_bar_height dimension, because getIdentifier
        // then returns 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static LinearLayout.LayoutParams setStatusBar(Toolbar toolbar, Context context) {
        // The API level comes from DataController, not from Build.VERSION.SDK_INT. On KitKat and
        // above the context must be an Activity, or the cast throws. On every level the toolbar's
        // layout params must be LinearLayout params.
        int apiVersion = DataController.getInstance().getCurrentApiVersion();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        if (apiVersion >= Build.VERSION_CODES.KITKAT) {
            Window w = ((Activity) context).getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else
            layoutParams.setMargins(0, 0, 0, 0);

        if (apiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = ((Activity) context).getWindow();
            w.setStatusBarColor(context.getResources().getColor(R.color.status_bar_color));
        }
        // This is the toolbar's own params object, with its margins zeroed in place below KitKat.
        return layoutParams;
    }


    public static String balanceWithFormat(float param) {
        // The float is widened to double before formatting, so truncation works on its binary
        // value: 0.29f is 0.28999999… and formats as "0.28".
        return df.format(param);
    }

    /**
     * When needed is true, 3 decimals are kept, otherwise 2. Its own formatter uses
     * DecimalFormat's default HALF_EVEN rounding, so 1.005f may not give the same result as
     * balanceWithFormat.
     */
    public static float balanceWithFormatInFloat(float param, boolean needed) {
        DecimalFormat df;
        if (needed) {
            df = new DecimalFormat("#.###");
        } else {
            df = new DecimalFormat("#.##");
        }
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

        // The string is parsed back, so the result is only cut to the pattern's decimals. For
        // example, 1.236f with needed false gives "1.24" and then 1.24f.
        return replaceCommaFloatValue(df.format(param));
    }

    public static String balanceWithFormat(BigDecimal param) {
        // BigDecimal keeps the exact decimal digits, so 0.29 gives "0.29" and 1.999 gives "1.99".
        return df.format(param);
    }

    public static float floatNumber(float param) {
        // Sets the shared formatter back to the values from the static block before using it, so
        // 3.14159f gives "3.14" and then 3.14f.
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(df.format(param));
    }

    public static String floatNumberToString(float param) {
        // Uses a local formatter with three truncated decimals, so 2.71828f gives "2.718" and the
        // shared df is left as it is.
        DecimalFormat df = new DecimalFormat("#.###");
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        return df.format(param);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String lang) {

        Locale myLocale = new Locale(lang);
        // Changes the default locale for the whole process. The formatters here set US symbols
        // explicitly, so their separator stays ".".
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(config.locale);
        }
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

    }

    public static String getContactNumberRegex() {
        return contactNumberRegex;
    }

    public static float replaceCommaFloatValue(String param) {
        // Turns a comma decimal separator into a dot before parsing, so "1,5" gives 1.5f. Text
        // that holds both, such as "1,234.5", becomes "1.234.5", and Float.valueOf throws
        // NumberFormatException.
        return Float.valueOf(param.replace(",", "."));
    }

    private static class StakeFormatInputFilter implements InputFilter {

        Pattern mPattern;

        public StakeFormatInputFilter() {
            // The integer part is "0" or starts with 1-9 and may have any length, followed by an
            // optional dot and up to 3 decimals. "12." and "12.345" pass, while "012", ".5" and
            // "1.2345" are refused.
            mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would be after the edit: the part before dstart, the new
            // source, then the part after dend. Returning dest.subSequence(dstart, dend) puts back
            // the replaced text, which cancels the edit, and returning null accepts the edit as
            // typed.
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            if (!mPattern.matcher(resultingTxt).matches()) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
    }

    private static class CurrencyFormatInputFilter implements InputFilter {

        Pattern mPattern;
        Pattern mPatternNoDecimal;

        public CurrencyFormatInputFilter() {
            // With a dot, the integer part may have at most 7 digits ([1-9] plus up to 6) and at
            // most 3 decimals. Without a dot, up to 9 digits are allowed. So typing "." after
            // "12345678" is refused, because the text would then fall under the shorter decimal
            // rule.
            mPattern = Pattern.compile("^((0|([1-9](\\d{1,6})?))(\\.\\d{0,3})?)?$");
            mPatternNoDecimal = Pattern.compile("^((0|([1-9](\\d{1,8})?))?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

            Matcher matcher;
            // The pattern is chosen from the whole resulting text, so deleting the dot from
            // "1234567.5" switches to the 9-digit rule, and "12345675" passes.
            if (resultingTxt.contains(".")) {
                LogUtils.i("HK_LOG", "containts => . <=");
                matcher = mPattern.matcher(resultingTxt);
            } else {
                LogUtils.i("HK_LOG", "not containts");
                matcher = mPatternNoDecimal.matcher(resultingTxt);
            }

            if (!matcher.matches()) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
    }

    /**
     * Checks edits against whatever pattern it is given. That pattern has to match every
     * intermediate value, including the empty string if the field may be cleared.
     */
    public static class RegistrationFormatInputFilter implements InputFilter {

        Pattern mPattern;
        AppConfig.MainConfig.RegistrationConfig config;

        public RegistrationFormatInputFilter(Pattern pattern) {
            mPattern = pattern;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

            if (!mPattern.matcher(resultingTxt).matches()) {
                return dest.subSequence(dstart, dend);
            }


            return null;
        }
    }

    public static class ContactNumberInputFilter implements InputFilter {

        Pattern mPattern;
        AppConfig.MainConfig.RegistrationConfig config;

        public ContactNumberInputFilter(AppConfig.MainConfig.RegistrationConfig config) {
            this.config = config;
            // A configured phone pattern is compiled here while RegistrationUtils loads, so an
            // invalid expression throws at that point. Without one, up to 9 digits are allowed.
            if (config.getPhoneNumberInputPattern() != null) {
                mPattern = Pattern.compile(config.getPhoneNumberInputPattern());
            } else {
                mPattern = Pattern.compile("^[0-9]{0,9}$");
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());

            if (!mPattern.matcher(resultingTxt).matches()) {
                return dest.subSequence(dstart, dend);
            }


            return null;
        }
    }

    public static String getMhashValue() {
        // Joins a fixed prefix, the current session id from AppData and a fixed suffix, so the
        // result changes whenever the session id changes.
        return "SESSION" + AppData.getSessionId() + "KEY<MHASH_SECRET_PLACEHOLDER>";
    }
}
