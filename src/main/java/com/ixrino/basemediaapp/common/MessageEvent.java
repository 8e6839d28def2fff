/*
 * Event object carrying an integer key plus an optional Bundle payload; both fields are public and
 * mutable, and dataBundle stays null unless set.
 */
package com.ixrino.basemediaapp.common;

import android.os.Bundle;

public class MessageEvent
{
    public int messageKey;
    public Bundle dataBundle;

    public MessageEvent()
    {

    }

    public MessageEvent(int messageKey)
    {
        this.messageKey = messageKey;
    }

    public Bundle getDataBundle()
    {
        return dataBundle;
    }

    public void setDataBundle(Bundle dataBundle)
    {
        this.dataBundle = dataBundle;
    }

    public int getMessageKey()
    {
        return messageKey;
    }

    public void setMessageKey(int messageKey)
    {
        this.messageKey = messageKey;
    }
}
