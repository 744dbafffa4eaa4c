/*
 * Looks up provinces and cities in an address list cached in car prefs under "address", and can
 * refresh that list from the server through CarServiceApi with type 2. The three find methods
 * match a province by name, then a city inside it. Each of them returns a fixed default city
 * whenever either match fails or the list is empty. Two parse methods turn city-data JSON, from a
 * string resource or a response string, into lists through the shared Gson.
 */
package com.landeza.car.util;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.CarServiceApi;
import com.landeza.car.app.App;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.Address;
import com.landeza.car.entitys.CityData;
import com.landeza.car.entitys.KeyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressHelper {

    public static void loadAddresses(TextSelectCallback callback) {
        // AddressCallback wraps the caller's callback and receives the server reply; findCityId
        // calls this with a null callback.
        CarServiceApi api = new CarServiceApi(new AddressCallback(callback));
        RequestParams params = new RequestParams();
        params.put("type", "2");
        api.getAddress(params);
    }

    public static List<Address> getAddressList() {
        List<Address> addresses = (List<Address>) CommonUtils.getFromCarPrefs("address",
                new AddressListToken().getType());
        // A missing cache becomes an empty list, so callers can iterate without a null check.
        return addresses == null ? new ArrayList<Address>() : addresses;
    }

    /**
     * When the cache is empty it starts a background reload and still returns the default, so
     * later calls can succeed. Example: the province matches but the city name is not among its
     * cities, which gives the default id.
     */
    public static String findCityId(String province, String city) {
        String defaultCityId = "23b5c0a6-61b6-4c15-885f-19cc5cdc81c0";
        List<Address> addresses = getAddressList();

        if (addresses != null && addresses.size() > 0) {
            for (Address address : addresses) {
                if (TextUtils.equals(province, address.name)) {
                    // Only the first address whose name equals the province is searched; a later
                    // address with the same name is never reached.
                    for (KeyValue value : address.city) {
                        if (TextUtils.equals(city, value.name)) {
                            return value.id;
                        }
                    }
                    return defaultCityId;
                }
            }
            return defaultCityId;
        } else {
            AddressHelper.loadAddresses(null);
            return defaultCityId;
        }
    }

    /**
     * Works on the caller's list, which must be non-null. cName must be non-null once a province
     * matches, because cName.equals is called on it.
     */
    public static KeyValue findCityByName(String pName, String cName, List<Address> addresses) {
        KeyValue defaultCity = new KeyValue("23b5c0a6-61b6-4c15-885f-19cc5cdc81c0", "深圳");
        // An empty province name or an empty list returns the default without searching.
        if (TextUtils.isEmpty(pName) || addresses.size() <= 0) {
            return defaultCity;
        }
        for (Address address : addresses) {
            if (pName.equals(address.name)) {
                for (KeyValue value : address.city) {
                    if (cName.equals(value.name)) {
                        return value;
                    }
                }
                return defaultCity;
            }
        }
        return defaultCity;
    }

    /**
     * Same search as findCityByName, but over the cached list from getAddressList.
     */
    public static KeyValue findCityByNameFromList(String pName, String cName) {
        KeyValue defaultCity = new KeyValue("23b5c0a6-61b6-4c15-885f-19cc5cdc81c0", "深圳");
        List<Address> addresses = getAddressList();
        if (TextUtils.isEmpty(pName) || addresses.size() <= 0) {
            return defaultCity;
        }
        for (Address address : addresses) {
            if (pName.equals(address.name)) {
                for (KeyValue value : address.city) {
                    if (cName.equals(value.name)) {
                        return value;
                    }
                }
                return defaultCity;
            }
        }
        return defaultCity;
    }

    /**
     * Maps each city id to its province's Address. If a city id appears under two provinces, the
     * later province wins, and an empty cache gives an empty map.
     */
    public static Map<String, Address> buildCityToAddressMap() {
        Map<String, Address> cityDataMap = new HashMap<>();
        List<Address> addresses = getAddressList();
        for (Address address : addresses) {
            for (KeyValue city : address.city) {
                cityDataMap.put(city.id, address);
            }
        }

        return cityDataMap;
    }

    public static List<CityData> loadCityData(Context context) {
        String response = context.getResources().getString(R.string.city_data);
        List<CityData> cityDataList = new ArrayList<>();
        // The empty list created above is replaced; a null parse result becomes an empty list, and
        // malformed JSON throws out of this method.
        cityDataList = App.getGson().fromJson(response, new CityDataListToken().getType());
        return cityDataList == null ? new ArrayList<CityData>() : cityDataList;
    }

    public static List<CityData> parseCityData(String responseString) {
        List<CityData> cityDataList = new ArrayList<>();
        // Same as loadCityData but parses a response string, using another TypeToken of the same
        // list type.
        cityDataList = App.getGson().fromJson(responseString, new CityDataListTokenAlt().getType());
        return cityDataList == null ? new ArrayList<CityData>() : cityDataList;
    }
}
