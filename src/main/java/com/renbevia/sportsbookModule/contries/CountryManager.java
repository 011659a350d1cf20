package com.renbevia.sportsbookModule.contries;

import android.content.Context;

import com.renbevia.sportsbookModule.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The countries a registration form offers: every country with a calling code
 * (R.array.entities_country_calling_codes, "AM:374" items), kept to the available ones when that
 * list is not empty, without the restricted ones, sorted by name, with the user's own country
 * first.
 */
public class CountryManager {

    private final List<CountriesItem> countries = new ArrayList<>();

    /**
     * @param context              any context, for the resources
     * @param availableCountries   ISO codes to offer; null or empty offers all
     * @param restrictedCountries  ISO codes never offered; may be null
     * @param countryCode          the user's country, put first when offered; may be null
     */
    public CountryManager(Context context, List<String> availableCountries, List<String> restrictedCountries, String countryCode) {
        // Keyed by ISO code; a repeated code keeps the last item. A HashMap has no order, hence
        // the sort below.
        Map<String, String> callingCodes = new HashMap<>();
        for (String item : context.getResources().getStringArray(R.array.entities_country_calling_codes)) {
            // "AM:374" gives key "AM" and value "+374".
            String[] parts = item.split(":");
            callingCodes.put(parts[0], "+" + parts[1]);
        }
        for (Map.Entry<String, String> entry : callingCodes.entrySet()) {
            String code = entry.getKey();
            // The available list filters only when it has entries. Codes are compared ignoring
            // case.
            if (availableCountries != null && !availableCountries.isEmpty() && !containsIgnoreCase(availableCountries, code)) {
                continue;
            }
            if (restrictedCountries != null && containsIgnoreCase(restrictedCountries, code)) {
                continue;
            }
            countries.add(new CountriesItem(code, new Locale("", code).getDisplayCountry(), entry.getValue()));
        }
        // Collator sorts by the current locale's rules, so accented names fall in their natural
        // place.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<CountriesItem>() {
            @Override
            public int compare(CountriesItem first, CountriesItem second) {
                return collator.compare(first.getName(), second.getName());
            }
        });
        if (countryCode != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getCountryCode().equalsIgnoreCase(countryCode)) {
                    // Remove-then-insert keeps the other countries in sorted order.
                    countries.add(0, countries.remove(i));
                    break;
                }
            }
        }
    }

    private static boolean containsIgnoreCase(List<String> codes, String code) {
        for (String item : codes) {
            if (code.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The country names, in the order of the positions returnCountryItemByPosition takes.
     */
    public List<String> getCountryNameList() {
        List<String> names = new ArrayList<>();
        for (CountriesItem country : countries) {
            names.add(country.getName());
        }
        return names;
    }

    public CountriesItem returnCountryItemByPosition(int position) {
        return countries.get(position);
    }
}
