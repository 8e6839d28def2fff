package com.ixrino.basemediaapp.listeners;

public interface NetworkCallCompleteListener {
	void onRequestComplete();
}
