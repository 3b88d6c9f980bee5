package com.elnolin.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnolin.R;
import com.elnolin.model.Exam;
import com.elnolin.model.JsonFilePlugin;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** Test helper: starts MainActivity over the given stored exams and reaches its pages. */
class Screens {

	static MainActivity start(Exam... stored) {
		JsonFilePlugin<Exam> file = new JsonFilePlugin<Exam>(new TypeToken<List<Exam>>(){}.getType());
		for (Exam e : stored) {
			file.addItem(e);
		}
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Shows page i through its tab and lets the pager settle. */
	@SuppressWarnings("unchecked")
	static <F extends AbstractFragment> F show(MainActivity a, int i) {
		a.getSupportActionBar().selectTab(a.getSupportActionBar().getTabAt(i));
		frames(a);
		return (F) ((MyPagerAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()).getItem(i);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Draws the window twice, a second apart, as the display would, so that a smooth scroll settles. */
	static void frames(Activity a) {
		View window = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 2; frame++) {
			idle();
			window.draw(canvas);
		}
		idle();
	}
}
