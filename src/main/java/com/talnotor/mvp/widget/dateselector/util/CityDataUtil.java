/*
 * Loads a three-level province, city and county list from a JSON asset into memory for pickers.
 * init reads the whole file as UTF-8 text, parses it, and fills an ordered province list plus two
 * maps: province name to its city names, and city name to its county names. The getters return the
 * stored lists themselves, or a new empty list for a name not found.
 */
package com.talnotor.mvp.widget.dateselector.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province, city and county names read from assets/city_data.json: an array of
 * {"name": province, "city": [{"name": city, "area": [county, ...]}, ...]}.
 */
public class CityDataUtil {

    private static final String FILE_NAME = "city_data.json";

    private final List<String> mProvinceDatas = new ArrayList<>();
    /**
     * Keyed by name alone, so two cities with the same name in different provinces share one
     * county entry, the later one winning.
     */
    private final Map<String, List<String>> mCitisDatasMap = new HashMap<>();
    private final Map<String, List<String>> mAreaDatasMap = new HashMap<>();

    /**
     * Reads the file; an unreadable file leaves the lists empty. Call it off the main thread.
     */
    public void init(Context context) {
        // Clearing first lets init run again without duplicating entries.
        mProvinceDatas.clear();
        mCitisDatasMap.clear();
        mAreaDatasMap.clear();
        try {
            JSONArray provinces = new JSONArray(readAsset(context));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                String provinceName = province.getString("name");
                List<String> cityNames = new ArrayList<>();
                JSONArray cities = province.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    String cityName = city.getString("name");
                    List<String> areaNames = new ArrayList<>();
                    JSONArray areas = city.getJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) {
                        areaNames.add(areas.getString(k));
                    }
                    // Entries are stored as each object finishes, so an error partway keeps the
                    // provinces completed before it and stops there.
                    cityNames.add(cityName);
                    mAreaDatasMap.put(cityName, areaNames);
                }
                mProvinceDatas.add(provinceName);
                mCitisDatasMap.put(provinceName, cityNames);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private String readAsset(Context context) throws IOException {
        InputStream in = context.getAssets().open(FILE_NAME);
        // The stream is closed in finally even when a read fails.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads 4 KB chunks until read returns -1 and decodes all bytes once, so multi-byte
            // characters split across chunks stay intact.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Returns the internal list, so a caller changing it changes this object's data.
     */
    public List<String> getmProvinceDatas() {
        return mProvinceDatas;
    }

    /**
     * @return the cities of the province, empty for an unknown one
     */
    public List<String> getmCitisDatasMap(String province) {
        List<String> cities = mCitisDatasMap.get(province);
        return cities != null ? cities : new ArrayList<String>();
    }

    /**
     * @return the counties of the city, empty for an unknown one
     */
    public List<String> getmAreaDatasMap(String city) {
        List<String> areas = mAreaDatasMap.get(city);
        return areas != null ? areas : new ArrayList<String>();
    }
}
