package com.elnolin.model;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**Animation that moves the progress of an ArcProgress from one value to another. */
public class AnimArcProgress extends Animation {

	private ArcProgress arc;
	private float from;
	private float to;

	public AnimArcProgress(ArcProgress arc, float from, float to) {
		this.arc=arc;
		this.from=from;
		this.to=to;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		arc.setProgress((int) (from + (to - from) * interpolatedTime));
	}
}
