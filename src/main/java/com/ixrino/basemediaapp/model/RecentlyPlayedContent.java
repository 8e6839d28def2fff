/*
 * Plain holder for one recently played item: sku id, last-played value, completion flag, duration
 * and type. All are strings except the flag, and each is stored exactly as given without parsing.
 */
package com.ixrino.basemediaapp.model;

public class RecentlyPlayedContent {

    private String skuId;
    private String lastPlayed;
    /**
     * A Boolean that stays null until setIsCompleted is called, so unboxing getIsCompleted()
     * before then throws NullPointerException.
     */
    private Boolean isCompleted;
    private String duration;
    private String type;

    public String getDuration() {
        return duration;
    }

    public Boolean getIsCompleted() {
        return isCompleted;
    }

    public String getLastPlayed() {
        return lastPlayed;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getType() {
        return type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Takes a primitive boolean, so once set the flag can never be reset to null through this
     * class.
     */
    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setLastPlayed(String lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
