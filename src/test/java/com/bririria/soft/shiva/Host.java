package com.bririria.soft.shiva;

import com.sun.net.httpserver.HttpServer;

import counter.CounterServer;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.file.Path;

/** Does the host's part of a start: the counter stand-in behind the proxy setting, and the sounds. */
public class Host {

	public static HttpServer start(Path counterFiles) throws IOException {
		HttpServer server = CounterServer.start(counterFiles);
		// The proxy properties send the app's plain HTTP requests to this loopback server in place
		// of the real host.
		System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// The registry is static, so players from an earlier start in the same JVM would otherwise
		// remain in it.
		MediaPlayerRegistry.mList.clear();
		// The counter download runs at once, and its result reaches the screen when the main looper runs.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each sound is registered with a duration of 1000 ms and no preparation delay.
		for (int sound : new int[] {R.raw.dugdugi, R.raw.bellgh, R.raw.hk}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.bririria.soft.shiva/" + sound),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		return server;
	}
}
