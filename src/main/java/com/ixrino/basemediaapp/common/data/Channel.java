/*
 * Plain holder for a channel's name, position and server id, with equality based on the name
 * alone.
 */
package com.ixrino.basemediaapp.common.data;

import androidx.annotation.Nullable;

public class Channel {

    public String name;
    public int index;
    public String channelId;

    public Channel() {
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof Channel) {
            return ((Channel) obj).name.equals(name);
        }
        return false;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Channel(String name) {
        this.name = name;
    }

    public Channel(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public Channel(String name, String channelId) {
        this.name = name;
        this.channelId = channelId;
    }
}
