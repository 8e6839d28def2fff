package com.ixrino.basemediaapp.listeners

/**
 * This class is an interface used for two callbacks, one is called when the api has succeeded
 * and the other on gets called when the api has failed, this is has been implemented for the
 * apis that are called using Retrofit
 */

interface ConnectionListener<T> {
    fun onSuccess(response: T)
    /**
     * No cause is passed, so callers cannot tell network errors from HTTP errors.
     */
    fun onFailure()
}
