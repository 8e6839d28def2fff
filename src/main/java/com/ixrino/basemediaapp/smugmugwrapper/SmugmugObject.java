/*
 * Holds one entry of a node's Uris map from the SmugMug API, as Gson binds it: the endpoint type,
 * the locator and its type, the API path and its description.
 */
package com.ixrino.basemediaapp.smugmugwrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmugmugObject {
    @SerializedName("EndpointType")
    @Expose
    public String endpointType;
    @SerializedName("Locator")
    @Expose
    public String locator;
    @SerializedName("LocatorType")
    @Expose
    public String locatorType;
    /**
     * For the ChildNodes entry, this is the API path that SmugmugParser.collectAlbums passes on to
     * fetch a folder's children. SmugmugWrapper.sendRequest then uses it as the request path.
     */
    @SerializedName("Uri")
    @Expose
    public String uri;
    @SerializedName("UriDescription")
    @Expose
    public String uriDescription;

    public String getEndpointType() {
        return endpointType;
    }

    public String getLocator() {
        return locator;
    }

    public String getLocatorType() {
        return locatorType;
    }

    public String getUri() {
        return uri;
    }

    public String getUriDescription() {
        return uriDescription;
    }

    public void setEndpointType(String endpointType) {
        this.endpointType = endpointType;
    }

    public void setLocator(String locator) {
        this.locator = locator;
    }

    public void setLocatorType(String locatorType) {
        this.locatorType = locatorType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUriDescription(String uriDescription) {
        this.uriDescription = uriDescription;
    }
}
