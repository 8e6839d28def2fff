/*
 * Single no-argument callback that lets an implementer carry out an action.
 */
package com.ixrino.basemediaapp.interfaces;

public interface PerformActionListner {
	public void doAction();
}
