/*
 * Reads one top-level JSON field as a string, or maps JSON onto a class through a shared Gson.
 */
package com.zhy.http.okhttp.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils
{
    private static Gson gson = new Gson();

    public static String getString(String json,String key){
        String s="";
        try{
            JSONObject jsonObject = new JSONObject(json);
            s =jsonObject.optString(key);
        }catch (JSONException e){
            e.printStackTrace();
            // Unparseable JSON yields an empty string, as does a missing key through optString.
            return "";
        }
        return s;
    }

    public static <T> T json2Bean(String gsonString, Class<T> cls)
    {
        T t = null;
        t = gson.fromJson(gsonString, cls);
        return t;
    }
}
