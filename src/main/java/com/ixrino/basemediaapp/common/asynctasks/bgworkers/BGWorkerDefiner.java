package com.ixrino.basemediaapp.common.asynctasks.bgworkers;

/**
 * performInBackground's return value is passed to callback, after which finalResult runs.
 */
public interface BGWorkerDefiner {

    public Object performInBackground() throws RuntimeException;

    public void callback(Object result);

    public void finalResult();
}
