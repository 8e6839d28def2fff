/*
 * Carries the outcome of a request: a success flag, a message, two codes and whichever payload the
 * caller filled in. The payload can be a JSONObject, a list, a map, a raw string, user login data,
 * a bitmap or config keys. Unset payloads stay null, with two exceptions: getLtdCommonDataArray
 * substitutes an empty list, and the no-argument constructor starts data as an empty string.
 */
package com.ixrino.basemediaapp.common.data;

import android.graphics.Bitmap;

import com.ixrino.basemediaapp.config.GsonConfigDataUserInfoAndKeys;
import com.ixrino.basemediaapp.model.GsonUserLogin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Response {
    public boolean status = false;
    public String message = "";
    /**
     * Both codes start at -1 until they are set. They are separate fields with their own setters
     * and are never derived from each other.
     */
    public int code = -1;
    public int responseCode = -1;
    public JSONObject responseData = null;
    public List<AppCommonData> ltdCommonDataArray = null;
    public Map<String, Object> hashMap = null;
    public String data;
    public GsonUserLogin userData = null;
    public Bitmap bitmap = null;
    public GsonConfigDataUserInfoAndKeys configKeys = null;

    /**
     * The third argument becomes responseData. This constructor leaves data null, unlike the
     * no-argument one, and keeps every other payload at its default.
     */
    public Response(boolean status, String message, JSONObject List) {
        this.status = status;
        this.message = message;
        this.responseData = List;
    }

    public Response() {
        data = "";
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getCode() {
        return code;
    }

    public GsonConfigDataUserInfoAndKeys getConfigKeys() {
        return configKeys;
    }

    public String getData() {
        return data;
    }

    public Map<String, Object> getHashMap() {
        return hashMap;
    }

    public List<AppCommonData> getLtdCommonDataArray() {
        // A null list comes back as an immutable empty list. Callers can iterate without a null
        // check, but they must not add to the result when nothing was set.
        return ltdCommonDataArray == null ? Collections.emptyList() : ltdCommonDataArray;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public JSONObject getResponseData() {
        return responseData;
    }

    public boolean getStatus() {
        return status;
    }

    public GsonUserLogin getUserData() {
        return userData;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigKeys(GsonConfigDataUserInfoAndKeys configKeys) {
        this.configKeys = configKeys;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHashMap(Map<String, Object> userHashMap) {
        this.hashMap = userHashMap;
    }

    public void setLtdCommonDataArray(List<AppCommonData> ltdCommonDataArray) {
        this.ltdCommonDataArray = ltdCommonDataArray;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(JSONObject responseData) {
        this.responseData = responseData;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUserData(GsonUserLogin userData) {
        this.userData = userData;
    }
}
