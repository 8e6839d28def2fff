/*
 * Describes one market by name, base URL and code.
 */
package com.ixrino.basemediaapp.common.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Market {
    @SerializedName("MarketName")
    @Expose
    public String name;
    @SerializedName("MarketBaseURL")
    @Expose
    public String baseUrl;
    @SerializedName("MarketCode")
    @Expose
    public String code;

    public Market() {
    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Market(String name, String baseUrl, String code) {
        this.name = name;
        this.baseUrl = baseUrl;
        this.code = code;
    }
}
