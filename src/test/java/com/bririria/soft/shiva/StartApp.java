package com.bririria.soft.shiva;

import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import counter.CounterServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone's launcher would, with Robolectric as its host: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = Host.start(CounterServer.FILES);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Prints the count line, so a manual run shows what the screen displays.
		System.out.println(((TextView) activity.findViewById(R.id.offercnt)).getText());
		// Frees the port the counter server holds.
		server.stop(0);
	}
}
