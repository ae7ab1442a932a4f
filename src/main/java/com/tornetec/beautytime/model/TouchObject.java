/*
 * Pairs a screen rectangle with a button id; it keeps the Rect it was given, not a copy, so later
 * changes to that Rect show through.
 */
package com.tornetec.beautytime.model;

import android.graphics.Rect;

/**
 * A touch area of ComposerLayout and the id of the button shown there.
 */
public class TouchObject {
	private Rect touchArea;
	private int touchId;

	public TouchObject(Rect touchArea, int touchId) {
		this.touchArea = touchArea;
		this.touchId = touchId;
	}

	public Rect getTouchArea() {
		return touchArea;
	}

	public int getTouchId() {
		return touchId;
	}
}
