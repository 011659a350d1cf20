/*
 * Offers device, formatting and input helpers like the registration utilities, with price
 * formatting driven by partner settings. The input filters rebuild the text an edit would produce
 * and cancel the edit unless a regular expression accepts it, so each pattern must also accept the
 * partial values seen while typing. The balance methods share one static truncating formatter,
 * while balanceWithFormatInFloat builds a new formatter on each call from DataController's partner
 * config. setLocale updates the application's stored locale, the process default and the given
 * context's resources.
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
import com.renbevia.sportsbookModule.controllers.MyApplication;
import com.renbevia.sportsbookModule.entities.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilsDevice {
    /**
     * This formatter is shared by the static balance methods other than balanceWithFormatInFloat.
     * It is 2 decimals, truncated, with a dot separator.
     */
    private static DecimalFormat df = new DecimalFormat("#.##");

    static {
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
    }

    /**
     * Both filter classes have private constructors, so code outside UtilsDevice can only use
     * these two shared instances. One instance can be set on many fields because the filters keep
     * no per-field state.
     */
    public static final StakeFormatInputFilter STAKE_FORMAT_INPUT_FILTER = new UtilsDevice.StakeFormatInputFilter();
    public static final CurrencyFormatInputFilter CURRENCY_FORMAT_INPUT_FILTER = new UtilsDevice.CurrencyFormatInputFilter();

    /**
     * setFilters replaces every filter already on the field, including a format filter set
     * earlier.
     */
    public static void setEditTextMaxLength(int length, EditText editText) {
        InputFilter editTextFilter = new InputFilter.LengthFilter(length);
        editText.setFilters(new InputFilter[]{editTextFilter});
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates: at density 2.625, 10dp gives 26.25 and the method returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void initFont(View view, IconicFontDrawable iconicsDrawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            view.setBackgroundDrawable(iconicsDrawable);
        else
            view.setBackground(iconicsDrawable);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the dimension is missing, and the method then returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static LinearLayout.LayoutParams setStatusBar(Toolbar toolbar, Context context) {
        // On KitKat and above the context must be an Activity, and on every level the toolbar's
        // params must be LinearLayout params, or a cast throws.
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
        return layoutParams;
    }

    public static String balanceWithFormat(float param) {
        // Formatted from the float's decimal string, so 256.4 is not truncated to 256.39.
        return df.format(new BigDecimal(Float.toString(param)));
    }

    /**
     * This builds its own formatter, so later balanceWithFormat and floatNumber calls keep the
     * shared one's pattern and rounding.
     */
    public static float balanceWithFormatInFloat(float param, boolean needed) {
        DecimalFormat df;
        if (needed) {
            // When needed is true, partner settings are ignored: the formatter keeps three
            // decimals with DecimalFormat's default HALF_EVEN rounding.
            df = new DecimalFormat("#.###");
        } else {
            StringBuilder patternType = new StringBuilder("#.");
            // The number of decimals comes from the partner config, so a value of 3 builds
            // "#.###". The config is read again on every loop test, so it must be available
            // whenever needed is false.
            for (int i = 0; i < DataController.getInstance().getPartnerConfig().getMultiplePriceDecimals(); i++) {
                patternType.append("#");
            }

            df = new DecimalFormat(patternType.toString());

            // A nonzero round method rounds half up, and zero truncates. With 3 decimals, 1.23456f
            // gives 1.235 in the first case and 1.234 in the second.
            if (DataController.getInstance().getPartnerConfig().getPriceRoundMethod() != 0) {
                df.setRoundingMode(RoundingMode.HALF_UP);
            } else {
                df.setRoundingMode(RoundingMode.DOWN);
            }

        }
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

        return replaceCommaFloatValue(df.format(param));
    }

    public static String balanceWithFormat(BigDecimal param) {
        // BigDecimal keeps the exact decimal digits, so 1.999 gives "1.99" with no binary error.
        return df.format(param);
    }

    public static float floatNumber(float param) {
        // Sets the shared formatter back to its static setup before formatting, so 3.14159f gives
        // "3.14" and is parsed back to 3.14f.
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        return Float.parseFloat(df.format(param));
    }

    public static String floatNumberToString(float param) {
        // Uses a local three-decimal truncating formatter, so 2.71828f gives "2.718" and the
        // shared df is unchanged.
        DecimalFormat df = new DecimalFormat("#.###");
        df.setRoundingMode(RoundingMode.DOWN);
        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
        return df.format(param);
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, String lang) {

        Locale myLocale = new Locale(lang);
        // The locale is stored in MyApplication as well as being made the process default and
        // applied to this context's resources.
        MyApplication.setLocale(myLocale);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17 the layout direction follows the locale, so a right-to-left language
            // also mirrors the layouts.
            config.setLayoutDirection(config.locale);
        }
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

    }

    public static class StakeFormatInputFilter implements InputFilter {

        Pattern mPattern;

        private StakeFormatInputFilter() {
            // Allows "0" or an integer starting with 1-9, optionally followed by a dot and up to 3
            // decimals. "012" and "1.2345" are refused.
            mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The edit is judged on the full text it would produce. Returning the replaced span
            // cancels the edit, and null accepts it.
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            if (!mPattern.matcher(resultingTxt).matches()) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
    }

    public static class CurrencyFormatInputFilter implements InputFilter {

        Pattern mPattern;
        Pattern mPatternNoDecimal;

        private CurrencyFormatInputFilter() {
            // With or without a dot, the integer part may have up to 11 digits, and a dot allows
            // up to 6 decimals. "12345678901.123456" passes, but a 12th integer digit is refused.
            mPattern = Pattern.compile("^((0|([1-9](\\d{1,10})?))(\\.\\d{0,6})?)?$");
            mPatternNoDecimal = Pattern.compile("^((0|([1-9](\\d{1,10})?))?)?$");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String resultingTxt = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
            Matcher matcher;
            // The pattern is chosen from the resulting text, so removing the dot changes which
            // rule the remaining digits must meet.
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

    public static class ShabaFormatInputFilter implements InputFilter {

        Pattern mPattern;
        AppConfig.MainConfig.RegistrationConfig config;

        /**
         * Checks edits against the pattern it is given, which must also accept the empty string
         * and every partial value a user types through.
         */
        public ShabaFormatInputFilter(Pattern pattern) {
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

    public static float replaceCommaFloatValue(String param) {
        // Replaces a comma with a dot before parsing, so "2,75" gives 2.75f. Text that is not
        // numeric makes Float.parseFloat throw NumberFormatException.
        return Float.parseFloat(param.replace(",", "."));
    }

    private static class ShabaNumberInputFilter implements InputFilter {

        Pattern mPattern;

        public ShabaNumberInputFilter() {
            // Accepts the same shapes as the stake filter: "0" or an integer starting with 1-9,
            // with an optional dot and up to 3 decimals.
            mPattern = Pattern.compile("^((0|([1-9](\\d+)?))(\\.\\d{0,3})?)?$");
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
}
