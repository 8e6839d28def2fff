/*
 * Holds three strings (name, key and partner) that are set once in the constructor and then only
 * read back through getters.
 */
package com.ixrino.basemediaapp.model;

public class SsoResources {
    private final String name;
    private final String key;
    private final String partner;

    /**
     * Stores each argument as given, including null, with no validation.
     */
    public SsoResources(String name, String key, String partner) {
        this.name = name;
        this.key = key;
        this.partner = partner;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getPartner() {
        return partner;
    }
}
