/*
 * Event kinds for tickets and images; each constant carries a fixed integer code from 1 to 5, read
 * with getCode.
 */
package com.ixrino.basemediaapp.common.enums;

public enum EventRegistration {
    TICKET_OPEN(1),
    CHANGE_IMAGE(2),
    IMAGE_DOWNLOADING(3),
    TICKET_VALIDATION(4),
    IMAGE_VALIDATION(5);

    public final int code;

    EventRegistration(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
