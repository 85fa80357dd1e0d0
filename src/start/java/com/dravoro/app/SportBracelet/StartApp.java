/*
 * Starts the SoapServer and the powered Bracelet before the activity, so the app finds both on its
 * first calls. It then pumps the main looper in virtual and real time and lays out the window at a
 * fixed size for printing and drawing. The finally block powers the bracelet off and stops the
 * server, whichever step fails.
 */
package com.dravoro.app.SportBracelet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.app.SportBracelet.BLE.service.BluetoothLeService;
import com.dravoro.app.SportBracelet.main.LuncherActivity;
import com.dravoro.stubs.soap.SoapServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.bracelet.Bracelet;

/**
 * Starts the app as Android would, under Robolectric: the SOAP server stand-in on the port the
 * app's server_url names, a bracelet stand-in switched on, then the launcher activity. Prints the
 * text on the screen and writes the window as target/screen.png. Not part of the test suite:
 * README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Only the port of server_url is taken, so the server listens where the app's own URL
		// points and no URL needs changing.
		SoapServer server = new SoapServer(Uri.parse(app.getString(R.string.server_url)).getPort(),
				new File("target/soap-server-outbox.txt"));
		server.start();
		shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
		// Robolectric does not start a service on bindService by itself; this hands the binder of
		// a service set up here to any bind for BluetoothLeService's component.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
				Robolectric.setupService(BluetoothLeService.class).onBind(null));
		Bracelet bracelet = new Bracelet("00:1A:7D:DA:71:13", 1234);
		bracelet.powerOn();
		try {
			Activity activity = Robolectric.buildActivity(LuncherActivity.class).setup().get();
			// lets the page's enter animations run to their end; the text fade ticks on a real timer
			for (int i = 0; i < 30; i++) {
				// Each round advances the looper's virtual clock 200 ms and sleeps 100 ms of real
				// time for the timer-driven fade: 30 rounds give 6 s virtual and about 3 s real.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				Thread.sleep(100);
			}
			View window = activity.getWindow().getDecorView();
			// EXACTLY specs fix the window at 480 by 800 px whatever the emulated display; the
			// bitmap has the same size, so the draw fills it.
			window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			window.layout(0, 0, 480, 800);
			System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
			print(window);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			// Draws real pixels because the class runs in NATIVE graphics mode.
			window.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality argument has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("== window drawn to target/screen.png");
		} finally {
			bracelet.powerOff();
			server.stop();
		}
	}

	private static void print(View view) {
		// A view that is not VISIBLE is skipped with its whole subtree, so text inside hidden
		// containers is never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Depth-first in child order; TextView subclasses such as buttons and edit boxes print
		// too, under their own class name, and empty ones print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
