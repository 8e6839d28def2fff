/*
 * Enum with a single constant, REFRESH, naming a change event.
 */
package com.ixrino.basemediaapp.common.enums;

public enum ChangeEvents {
    REFRESH;
}
