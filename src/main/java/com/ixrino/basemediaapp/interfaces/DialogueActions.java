/*
 * A pair of no-argument callbacks: one to cancel, one to perform the action.
 */
package com.ixrino.basemediaapp.interfaces;

public interface DialogueActions {
	public void doCancel();
	public void doAction();
}
