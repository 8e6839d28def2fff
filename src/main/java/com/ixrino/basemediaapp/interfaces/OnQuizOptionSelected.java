/*
 * Single callback that receives the Long id of a selected quiz option.
 */
package com.ixrino.basemediaapp.interfaces;

public interface OnQuizOptionSelected {
	public void quizOptionSelected(Long optionId);
}
