package com.lanteria.alert;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app on Robolectric, the Android host, and writes its first screen to
 * target/screen.png. No test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Marked as a test only so the Robolectric runner can launch it.
	 */
	@Test
	public void start() throws Exception {
		// The host's stand-in for the decoder: every sound is a 1 s tone.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Alert alert = Robolectric.buildActivity(Alert.class).setup().get();
		// ClockThread draws every 100 ms.
		Thread.sleep(500);
		// Runs the redraws the clock thread posted, so the screen is current before capture.
		shadowOf(Looper.getMainLooper()).idle();
		View root = alert.getWindow().getDecorView();
		// Sized from the decor view as laid out by setup().
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Opened " + alert.getClass().getSimpleName() + ", the clock screen: target/screen.png");
	}
}
