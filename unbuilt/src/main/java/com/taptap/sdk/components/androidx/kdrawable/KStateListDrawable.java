/*
 * Declares a builder-style contract for configuring a StateListDrawable. addState pairs an
 * explicit state array with an a_2 block typed on a Drawable subtype, each named state method
 * takes such a block, and getTarget exposes the StateListDrawable being configured.
 */
package com.taptap.sdk.components.androidx.kdrawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.taptap.sdk.components.androidx.kdrawable.annotation.DrawableDslMarker;
import com.taptap.sdk.components.androidx.kdrawable.error.NoGetterError;

import r2.a_2;

@DrawableDslMarker
public interface KStateListDrawable {

	/**
	 * Declared to throw NoGetterError, so callers cannot count on reading back a duration set
	 * through setExitFadeDuration.
	 */
	long getExitFadeDuration() throws NoGetterError;

	void setExitFadeDuration(long duration);

	void addState(int[] stateId, a_2<? extends Drawable> block);

	void defaultState(a_2<? extends Drawable> block);

	void selectedState(a_2<? extends Drawable> block);

	void unselectedState(a_2<? extends Drawable> block);

	void checkedState(a_2<? extends Drawable> block);

	void uncheckedState(a_2<? extends Drawable> block);

	void pressedState(a_2<? extends Drawable> block);

	void unpressedState(a_2<? extends Drawable> block);

	void enableState(a_2<? extends Drawable> block);

	void disabledState(a_2<? extends Drawable> block);

	StateListDrawable getTarget();
}
