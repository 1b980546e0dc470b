/*
 * Loads a nested region list from an asset file into name-keyed lookups for subclasses and picks a
 * starting selection. initProvinceDatas gets the whole file as text from readAsset, walks
 * provinces, then cities, then districts, and fills the arrays and maps. Subclasses read these
 * fields, so initProvinceDatas must run first; mProvinceDatas stays null until then.
 */
package com.evmenex.sg.person.view;

import com.evmenex.sg.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the province / city / district data of the region wheels, read from
 * assets/province_data.json: [{"name", "city": [{"name", "district": [{"name", "zipcode"}]}]}].
 * Cities are keyed by province name, districts by city name and zip codes by district name.
 */
public abstract class AddressDataActivity extends BaseActivity {
    private static final String PROVINCE_DATA = "province_data.json";

    protected String[] mProvinceDatas;
    protected Map<String, String[]> mCitisDatasMap = new HashMap<>();
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<>();
    protected Map<String, String> mZipcodeDatasMap = new HashMap<>();

    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    /**
     * Starts empty, while the province and city names start null.
     */
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";

    /**
     * Fills the four collections in file order and selects the first entry of each level.
     */
    protected void initProvinceDatas() {
        try {
            JSONArray provinces = new JSONArray(readAsset(PROVINCE_DATA));
            mProvinceDatas = new String[provinces.length()];
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray cities = province.getJSONArray("city");
                String[] cityNames = new String[cities.length()];
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    JSONArray districts = city.getJSONArray("district");
                    String[] districtNames = new String[districts.length()];
                    for (int k = 0; k < districts.length(); k++) {
                        JSONObject district = districts.getJSONObject(k);
                        districtNames[k] = district.getString("name");
                        mZipcodeDatasMap.put(districtNames[k], district.getString("zipcode"));
                    }
                    cityNames[j] = city.getString("name");
                    mDistrictDatasMap.put(cityNames[j], districtNames);
                }
                mProvinceDatas[i] = province.getString("name");
                mCitisDatasMap.put(mProvinceDatas[i], cityNames);
            }
        } catch (IOException | JSONException e) {
            // Read and parse failures become one unchecked exception that carries the cause.
            throw new IllegalStateException("cannot read assets/" + PROVINCE_DATA, e);
        }

        // Needs at least one province whose first city has a district, or these lookups throw;
        // e.g. first province A with cities [B, ...] and B with districts [C, ...] selects A, B, C
        // and C's zip code.
        mCurrentProviceName = mProvinceDatas[0];
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
        mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    private String readAsset(String name) throws IOException {
        // The stream is closed even if a read throws.
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at end of stream; a 10,000-byte file arrives as 4096 + 4096 + 1808
            // bytes.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoding once, after all bytes are in, keeps a multi-byte character split across two
            // reads intact.
            return out.toString("UTF-8");
        }
    }
}
