/*
 * Drives MainActivity under Robolectric against a local counter server that Host starts and sets
 * as the HTTP proxy, so the count download reads files from a chosen folder. Each test stores that
 * server for stopCounter, either through start or by calling Host.start itself. The cases cover
 * the online start with its count, chant and ad request, the offline path, the drum and offering
 * taps, the menu actions, refresh, the back key, a missing count file and recreation. Player state
 * is checked through MediaPlayerRegistry.mList and each MediaPlayer's shadow.
 */
package com.bririria.soft.shiva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.bririria.soft.shiva.common.Constant;
import com.sun.net.httpserver.HttpServer;

import counter.CounterServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Gives each test a fresh folder for counterFolder and for the missing-file case, and deletes
	 * it after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Assigned in every test, because stopCounter stops it without checking.
	 */
	private HttpServer server;

	@After
	public void stopCounter() {
		// A delay of 0 closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/**
	 * Host runs AsyncTask work inline, so the count download has already run when setup has
	 * created, started and resumed the screen.
	 */
	private MainActivity start(Path counterFiles) throws Exception {
		server = Host.start(counterFiles);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.offercnt)).getText().toString();
	}

	/**
	 * Writes count to android/lord_shiva/count.txt under the temporary folder and returns the root
	 * that the server serves. A second call overwrites the same file, which is how the refresh
	 * test changes the count.
	 */
	private Path counterFolder(String count) throws Exception {
		Path file = folder.getRoot().toPath().resolve("android/lord_shiva/count.txt");
		Files.createDirectories(file.getParent());
		Files.writeString(file, count);
		return folder.getRoot().toPath();
	}

	@Test
	public void startsOnlineWithCountChantAndAd() throws Exception {
		// Host.start is called directly because its inline executor is replaced just below.
		server = Host.start(CounterServer.FILES);
		// The download waits for the test (at most 5 s), on its own thread as on a device.
		CountDownLatch loadMayRun = new CountDownLatch(1);
		// A one-slot array lets the lambda hand back the thread it starts, so the test can join
		// it.
		Thread[] load = new Thread[1];
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			load[0] = new Thread(() -> {
				try {
					// The wait ends after 5 s even if countDown is never reached, so a failed
					// assertion before it cannot leave the task blocked for good.
					loadMayRun.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				task.run();
			});
			load[0].start();
		});
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dialog is checked before countDown, which shows it is up while the download is still
		// held back.
		assertTrue("the screen is up while the count loads", ShadowDialog.getLatestDialog().isShowing());
		loadMayRun.countDown();
		// After join, the background part is done; idling the main looper then delivers its
		// result, which must close the dialog and fill in the count.
		load[0].join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The expected count is the served file's text trimmed, so a file holding "42" and a
		// newline must show as the todayoffer text plus " 42".
		String count = Files.readString(CounterServer.FILES.resolve("android/lord_shiva/count.txt")).trim();
		assertEquals(activity.getString(R.string.todayoffer) + " " + count, shown(activity));
		assertEquals(R.raw.hk, shadowOf(activity.mp).getSourceResId());
		assertTrue(MediaPlayerRegistry.mList.contains(activity.mp));
		assertTrue(activity.mp.isLooping() && activity.mp.isPlaying());
		// The stub AdView only keeps what loadAd was given in its private request field, so a
		// non-null field shows that an ad was requested.
		assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adView), "request"));
	}

	@Test
	public void offlineShowsToastAndOpensNetAvailability() throws Exception {
		// This is set before the screen is built; with no active network, AppStatus.isOnline
		// returns false.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		start(CounterServer.FILES);
		assertEquals("You Are NOT Online! Please Check Your Internet Connectivity!", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NetAvailabilityActivity.class.getName(), next.getComponent().getClassName());
		// Builds the started screen from the captured intent, to show that it comes up visible.
		assertTrue(Robolectric.buildActivity(NetAvailabilityActivity.class, next).setup().get().getWindow().getDecorView().isShown());
	}

	@Test
	public void damaruTapPlaysDrumAndShakes() throws Exception {
		MainActivity activity = start(CounterServer.FILES);
		activity.findViewById(R.id.domru).performClick();
		assertTrue(activity.mpd.isPlaying());
		assertTrue(MediaPlayerRegistry.mList.contains(activity.mpd));
		// A non-null animation on the drum view shows that the tap set one.
		assertNotNull(activity.findViewById(R.id.domru).getAnimation());
	}

	@Test
	public void offeringTapsAnimateAndBellRings() throws Exception {
		MainActivity activity = start(CounterServer.FILES);
		for (int id : new int[] {R.id.some1, R.id.some2, R.id.some3, R.id.some4, R.id.some5}) {
			View button = activity.findViewById(id);
			// The animation held before the tap may be null. After the tap there must be a
			// different object, so each tap must set a fresh animation.
			Animation shared = button.getAnimation();
			button.performClick();
			assertNotNull(button.getAnimation());
			assertNotSame(shared, button.getAnimation());
		}
		// The bell player is checked once, after all five taps.
		assertTrue(activity.mp1.isPlaying());
	}

	@Test
	public void menuChangesBackgroundPausesPlaysAndShares() throws Exception {
		MainActivity activity = start(CounterServer.FILES);
		shadowOf(activity).clickMenuItem(R.id.changebkg);
		// The background is picked from twelve drawables and the pick is not fixed, so only
		// membership is checked.
		int background = shadowOf(activity.findViewById(R.id.bkglo).getBackground()).getCreatedFromResId();
		assertTrue(Arrays.asList(R.drawable.bkg, R.drawable.bkg1, R.drawable.bkg2, R.drawable.bkg3, R.drawable.bkg4,
				R.drawable.bkg5, R.drawable.bkg6, R.drawable.bkg7, R.drawable.bkg8, R.drawable.bkg9, R.drawable.bkg10,
				R.drawable.bkg11).contains(background));

		shadowOf(activity).clickMenuItem(R.id.pause);
		assertFalse(activity.mp.isPlaying());
		shadowOf(activity).clickMenuItem(R.id.play);
		assertTrue(activity.mp.isPlaying());

		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Om Namah Shivah!!", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Constant.SHARE_MESSAGE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void refreshStopsPlayersAndFetchesCountAgain() throws Exception {
		// The screen first loads 7 from the file.
		MainActivity activity = start(counterFolder("7"));
		MediaPlayer chant = activity.mp;
		// As on a device, a reset player that the start loop meets again goes to its error state.
		shadowOf(chant).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// The file now holds 8, so showing 8 after refresh proves a second download.
		counterFolder("8");
		shadowOf(activity).clickMenuItem(R.id.refresh);
		// Runs the work that refresh posted, including delivery of the new count.
		shadowOf(Looper.getMainLooper()).idle();
		// The old chant player must be released, and the registry must hold only the new one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(chant).getState());
		assertEquals(Arrays.asList(activity.mp), MediaPlayerRegistry.mList);
		assertTrue(activity.mp.isPlaying());
		assertEquals(activity.getString(R.string.todayoffer) + " 8", shown(activity));
	}

	@Test
	public void backIsRefusedOnBothScreens() throws Exception {
		server = Host.start(CounterServer.FILES);
		// Both screens are built fresh under the same counter server.
		for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, NetAvailabilityActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.onBackPressed();
			assertEquals("Back button not allowed.", ShadowToast.getTextOfLatestToast());
			// If isFinishing is false, the back press did not close the screen.
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void missingCounterFileShowsErrorAndNoCount() throws Exception {
		// The empty temporary folder has no count.txt, so the server answers 404.
		MainActivity activity = start(folder.getRoot().toPath());
		assertEquals("Something is wrong! Please try again after sometime.", ShadowToast.getTextOfLatestToast());
		// After the failed download, the count view stays empty and the chant still plays.
		assertEquals("", shown(activity));
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void recreatedScreenReleasesOldPlayers() throws Exception {
		server = Host.start(CounterServer.FILES);
		// The controller is kept so that the same screen can be recreated.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		MediaPlayer chant = screen.get().mp;
		// Recreation destroys the activity and builds a new one; the old chant must end, and only
		// the new player may stay registered.
		screen.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(chant).getState());
		assertEquals(Arrays.asList(screen.get().mp), MediaPlayerRegistry.mList);
	}
}
