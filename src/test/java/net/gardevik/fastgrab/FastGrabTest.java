/*
 * Starts the home screen the way the launcher does and checks its buttons. The tests cover
 * starting a game, the legend dialog and the scores toast. The first test also covers the save
 * that leaving a game makes, after which Resume becomes enabled. launch() is reused by
 * GameActivityTest, so every game test starts from this same home screen.
 */
package net.gardevik.fastgrab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class FastGrabTest {

	/**
	 * Asks the package manager which activity answers a MAIN/LAUNCHER intent for this package and
	 * builds that activity with the same intent. setup() then runs create, start and resume. If no
	 * launcher activity is declared, get(0) throws before any activity is built.
	 */
	static ActivityController<FastGrab> launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		return Robolectric.buildActivity(FastGrab.class, launcher.setClassName(context, info.activityInfo.name)).setup();
	}

	/** The start, and save on leaving: README's start command runs this test. */
	@Test
	public void launcherOpensHomeAndStartOpensTheGame() {
		ActivityController<FastGrab> home = launch();
		FastGrab activity = home.get();
		assertEquals("Start", ((TextView) activity.findViewById(R.id.start_button)).getText().toString());
		assertEquals("Scores", ((TextView) activity.findViewById(R.id.score_button)).getText().toString());
		assertEquals("How to play", ((TextView) activity.findViewById(R.id.legend_button)).getText().toString());
		TextView resume = activity.findViewById(R.id.resume_button);
		assertEquals("Resume", resume.getText().toString());
		// With no saved game, Resume starts disabled.
		assertFalse(resume.isEnabled());

		activity.findViewById(R.id.start_button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		// The default of -1 makes a missing GameMode extra fail the check instead of passing
		// unnoticed.
		assertEquals(FastGrab.START_NEW_GAME, started.getIntExtra("GameMode", -1));
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, started).setup();
		// The game shows its first dialog only after a delay, so the main looper's clock is
		// advanced 500 ms before the dialog is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("Start new game", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

		// Leaving the game saves it, and the home screen then offers Resume.
		home.pause().stop();
		// The home screen is paused first and the game second, matching the order in which they
		// leave the screen. The game's pause and stop write the save that the home screen reads
		// when it restarts.
		game.pause().stop();
		home.restart().start().resume();
		assertTrue(resume.isEnabled());
	}

	@Test
	public void legendButtonShowsHowToPlayUntilOk() {
		Activity activity = launch().get();
		activity.findViewById(R.id.legend_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof HowToPlayDialog && dialog.isShowing());
		assertTrue(shadowOf(dialog).getTitle().length() > 0);
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void scoresButtonToastsTheTopThree() {
		Activity activity = launch().get();
		activity.findViewById(R.id.score_button).performClick();
		assertEquals("There is no score records", ShadowToast.getTextOfLatestToast());

		// commit() writes synchronously, so the second click already sees all three places.
		activity.getSharedPreferences("FastGrabData", 0).edit()
				.putString("FirstName", "Ann").putInt("FirstScore", 900)
				.putString("SecondName", "Bob").putInt("SecondScore", 500)
				.putString("ThirdName", "Cy").putInt("ThirdScore", 100).commit();
		activity.findViewById(R.id.score_button).performClick();
		// The places are listed in order, one per line, each with its name and score.
		assertEquals("1. Ann: 900 points\n2. Bob: 500 points\n3. Cy: 100 points", ShadowToast.getTextOfLatestToast());
	}
}
