package com.ixrino.basemediaapp.listeners;

public interface LoginLogoutListener {

    public void onSuccessfulLogin();

    public void onSuccessfulLogout();

    public void onUnSuccessfulLogout();
}
