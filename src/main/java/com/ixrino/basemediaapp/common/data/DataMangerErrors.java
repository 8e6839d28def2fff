/*
 * Holds the last error a data manager recorded. It starts as NO_ERROR and changes only through
 * setCurrentError or the public field.
 */
package com.ixrino.basemediaapp.common.data;

import com.ixrino.basemediaapp.common.enums.Errors;

public class DataMangerErrors {

    public Errors currentError = Errors.NO_ERROR;

    public Errors getCurrentError() {
        return currentError;
    }

    public void setCurrentError(Errors currentError) {
        this.currentError = currentError;
    }

}
