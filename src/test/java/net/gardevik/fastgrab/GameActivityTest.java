/*
 * Plays GameActivity through Robolectric. The test registers an orientation sensor, sends tilt
 * events, draws the views by hand and sends touches. start() and resume() open the game from the
 * home screen and return its first dialog. play() repeats frame() until a condition holds. Each
 * frame runs the looper's due work, aims the basket and draws every view. mSeen records each
 * falling view in the order it first appears, so an index names the same object of the level even
 * after it leaves the layout. spot() finds an object by probing its touch area, which is the same
 * check a finger uses.
 */
package net.gardevik.fastgrab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The game as a player plays it: the test is the screen (it draws the game views), the sensor
 * (it tilts the basket under a ball, or away from it) and the finger.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	private final Sensor mSensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
	/**
	 * A view whose getParent() is null has left the layout, which is how the tests tell that an
	 * object is done.
	 */
	private final List<FallObjectView> mSeen = new ArrayList<FallObjectView>();
	private ActivityController<GameActivity> mController;
	private GameActivity mGame;

	@Before
	public void addOrientationSensor() {
		shadowOf(sensorManager()).addSensor(mSensor);
	}

	@Test
	public void newGameStartsLevelOneWithLivesBasketAndFallingObjects() {
		Dialog dialog = start(R.id.start_button);
		assertEquals("Start new game", shadowOf(dialog).getTitle().toString());
		// A new game opens on level 1 with three lives. lives() counts the icons in miss_layout.
		assertEquals("Next level 1", text(dialog, R.id.dialog_level));
		press(dialog);
		assertEquals(3, lives());
		ViewGroup layout = mGame.findViewById(R.id.game_layout);
		assertTrue(layout.getChildAt(0) instanceof CatchObjectView);
		// Child 0 is the basket, so a second child means the first object has arrived.
		play(() -> layout.getChildCount() > 1, true);
		float top = spot(mSeen.get(0))[1];
		frame(true);
		assertTrue(spot(mSeen.get(0))[1] > top);
	}

	@Test
	public void tiltMovesTheBasketInsideThePlayBox() {
		start(R.id.start_button);
		CatchObjectView basket = (CatchObjectView) ((ViewGroup) mGame.findViewById(R.id.game_layout)).getChildAt(0);
		float middle = basket.getXCoordinate();
		tilt(10);
		basket.draw(new Canvas());
		// One draw moves the basket by minus the tilt value. A tilt of 10 moves it 10 pixels left.
		assertEquals(middle - 10, basket.getXCoordinate(), 0);
		for (int i = 0; i < 100; i++) basket.draw(new Canvas());
		// After 100 more draws the basket would be far past the edge, but it stops at the play
		// box's minimum x of 0.
		assertEquals(0, basket.getXCoordinate(), 0);
		tilt(-1000);
		basket.draw(new Canvas());
		// A large negative tilt reaches the right edge in one draw. The screen here is taken as
		// 320 pixels wide, so x stops at 320 minus the basket's width.
		assertEquals(320 - basket.getObjectWidth(), basket.getXCoordinate(), 0);
	}

	@Test
	public void caughtBallGivesLevelTimesHundred() {
		press(start(R.id.start_button));
		play(() -> mSeen.size() > 0 && mSeen.get(0).getParent() == null, true);
		// Level 1 times 100 gives 100 points for the first ball caught.
		assertEquals("100", score());
		assertEquals(3, lives());
	}

	@Test
	public void missedBallCostsALifeAndVibrates() {
		press(start(R.id.start_button));
		play(() -> mSeen.size() > 0 && mSeen.get(0).getParent() == null, false);
		assertEquals(2, lives());
		// A missed ball removes one of the three lives and vibrates for 100 ms.
		assertEquals(100, shadowOf((Vibrator) mGame.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void levelFourBonusesCountOnceByTouchAndTheLastOneEndsTheLevel() {
		// This resumes a save of level 4 with 19 objects, 3 lives and 0 points. The indices 4, 7,
		// 11 and 18 below are the objects this test expects to be a points gift, a life bonus,
		// another gift and the last object.
		Dialog dialog = resume(4, 19, 3, 0);
		assertEquals("Next level 4", text(dialog, R.id.dialog_level));
		press(dialog);
		ViewGroup layout = mGame.findViewById(R.id.game_layout);

		float[] gift = onScreen(4);
		int points = Integer.parseInt(score());
		touch(gift);
		// At level 4 the gift adds 4000 points. The second touch on the same spot must add
		// nothing.
		assertEquals(points + 4000, Integer.parseInt(score()));
		touch(gift);
		assertEquals(points + 4000, Integer.parseInt(score()));

		float[] life = onScreen(7);
		int lives = lives();
		touch(life);
		assertEquals(lives + 1, lives());

		// a gift that reaches the bottom costs no life
		onScreen(11);
		lives = lives();
		play(() -> mSeen.get(11).getParent() == null, true);
		assertEquals(lives, lives());

		// the last object of the level, touched when all the others are done
		float[] last = onScreen(18);
		// Only the basket and the last object remain, so the level ends with this touch rather
		// than with a fall.
		play(() -> layout.getChildCount() <= 2, true);
		assertTrue(mSeen.get(18).getParent() != null);
		touch(last);
		idle(1500);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Level Completed", shadowOf(dialog).getTitle().toString());
		// The 19 views seen match the 19 objects in the save.
		assertEquals(19, mSeen.size());
		assertEquals("Next level 5", text(dialog, R.id.dialog_level));
		assertEquals("Total: " + score() + " points\nYou gain bonus life.", text(dialog, R.id.dialog_total_points));
		lives = lives();
		TextView ad = mGame.findViewById(R.id.admob_view);
		// The ad view's text is "Ad " followed by a count, so substring(3) leaves only the number.
		// Pressing Ready is expected to raise that count by one.
		int ads = Integer.parseInt(ad.getText().toString().substring(3));
		press(dialog);
		assertEquals(lives + 1, lives());
		assertEquals("Ad " + (ads + 1), ad.getText().toString());
	}

	@Test
	public void resumeRestoresTheSavedLevelWithItsObjectsLivesAndPoints() {
		Dialog dialog = resume(3, 16, 2, 1200);
		assertEquals("Next level 3", text(dialog, R.id.dialog_level));
		press(dialog);
		assertEquals("1200", score());
		assertEquals(2, lives());
		// leaving saves the objects that the level has to come
		mController.pause();
		SharedPreferences saved = mGame.getSharedPreferences("FastGrabData", 0);
		assertEquals(3, saved.getInt("CurrentLevel", 0));
		assertEquals(16, saved.getInt("LevelObjects", 0));
	}

	@Test
	public void gameOverEntersATopThreeScoreAndMovesTheLowerPlacesDown() {
		SharedPreferences table = RuntimeEnvironment.getApplication().getSharedPreferences("FastGrabData", 0);
		table.edit().putString("FirstName", "A").putInt("FirstScore", 300).putString("SecondName", "B").putInt("SecondScore", 200)
				.putString("ThirdName", "C").putInt("ThirdScore", 100).commit();
		// Each row gives the points to end with, the name to type (null when no entry is expected)
		// and the table expected afterwards. The rows run in order on one table. For example, 350
		// beats A's 300 and takes second place, which pushes A to third. The last 320 only ties
		// F's 320, so it does not enter the table.
		String[][] games = {
			{"400", "D", "D 400, A 300, B 200"},
			{"350", "E", "D 400, E 350, A 300"},
			{"320", "F", "D 400, E 350, F 320"},
			{"320", null, "D 400, E 350, F 320"}};
		for (String[] game : games) {
			// With one life left, the first missed ball ends the game.
			press(resume(1, 10, 1, Integer.parseInt(game[0])));
			play(() -> ShadowDialog.getLatestDialog().isShowing(), false);
			Dialog over = ShadowDialog.getLatestDialog();
			assertEquals("Game Over", shadowOf(over).getTitle().toString());
			assertEquals("You end with " + game[0] + " points", text(over, R.id.dialog_level));
			// The alert captured before Ready is pressed lets the else branch prove that no new
			// name dialog appeared.
			AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
			press(over);
			if (game[1] != null) {
				name = ShadowAlertDialog.getLatestAlertDialog();
				((EditText) shadowOf(name).getView()).setText(" " + game[1] + " ");
				name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			} else {
				assertTrue(name == ShadowAlertDialog.getLatestAlertDialog());
			}
			// The new-game dialog shows only after the looper's pending work runs.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("Start new game", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
			assertEquals(game[2], table.getString("FirstName", "") + " " + table.getInt("FirstScore", 0) + ", "
					+ table.getString("SecondName", "") + " " + table.getInt("SecondScore", 0) + ", "
					+ table.getString("ThirdName", "") + " " + table.getInt("ThirdScore", 0));
		}
	}

	@Test
	public void adsAreAskedForAtStartAndEveryFortySeconds() {
		start(R.id.start_button);
		TextView ad = mGame.findViewById(R.id.admob_view);
		assertEquals("Ad 1", ad.getText().toString());
		// Advancing the clock 40 seconds triggers exactly one more ad request.
		idle(40000);
		assertEquals("Ad 2", ad.getText().toString());
	}

	private float[] onScreen(int index) {
		// The loop waits until the object's top is below y 0, so a finger can reach it on the
		// screen.
		play(() -> mSeen.size() > index && spot(mSeen.get(index))[1] > 0, true);
		return spot(mSeen.get(index));
	}

	/** Saves a game as leaving it saves one, and resumes it from the home screen. */
	private Dialog resume(int level, int objects, int lives, int points) {
		// These are the keys that a pause writes, as the resume test reads them back. commit()
		// finishes before the home screen reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("FastGrabData", 0).edit().putBoolean("ResumeGame", true)
				.putInt("CurrentLevel", level).putInt("LevelObjects", objects).putInt("MissSize", lives).putInt("TotalPoints", points).commit();
		return start(R.id.resume_button);
	}

	private SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Starts the game from the home screen's button and returns the dialog it shows 500 ms later. */
	private Dialog start(int button) {
		FastGrab home = FastGrabTest.launch().get();
		home.findViewById(button).performClick();
		// The game is built from the intent that the home screen's click recorded, so it receives
		// the same GameMode extra.
		mController = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		mGame = mController.get();
		idle(500);
		return ShadowDialog.getLatestDialog();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void press(Dialog dialog) {
		dialog.findViewById(R.id.dialog_ready_button).performClick();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private String score() {
		return ((TextView) mGame.findViewById(R.id.score_text)).getText().toString();
	}

	private int lives() {
		// Each remaining life is one child view of miss_layout.
		return ((ViewGroup) mGame.findViewById(R.id.miss_layout)).getChildCount();
	}

	private void tilt(float degrees) {
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(mSensor).setValues(new float[] {0, degrees, 0}).build());
	}

	private void touch(float[] at) {
		mGame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
		// The touch may post work to the main thread, so the looper is idled before the test
		// checks the score or lives.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays frames until the condition holds, while the level's objects come in real time. */
	private void play(BooleanSupplier done, boolean catchBalls) {
		// The limit uses wall-clock time, because objects arrive in real time. A stuck level fails
		// with "the game stalled" instead of hanging the run.
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("the game stalled", System.currentTimeMillis() < end);
			frame(catchBalls);
		}
	}

	/** One frame: the player tilts the basket under the lowest ball or away from it, and the screen draws. */
	private void frame(boolean catchBalls) {
		// Idling first lets any objects that are due join the layout before the scan.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup layout = mGame.findViewById(R.id.game_layout);
		CatchObjectView basket = null;
		float[] lowest = null;
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			if (view instanceof CatchObjectView) {
				basket = (CatchObjectView) view;
			} else {
				FallObjectView object = (FallObjectView) view;
				if (!mSeen.contains(object)) mSeen.add(object);
				float[] at = spot(object);
				// Only balls are aimed at. The lowest ball is the one whose top has the largest y.
				if (object.getObjectType() == FallObjectView.OBJECT_TYPE_IMAGE && at != null && (lowest == null || at[1] > lowest[1])) lowest = at;
			}
		}
		if (basket != null && lowest != null) {
			float centre = basket.getXCoordinate() + basket.getObjectWidth() / 2f;
			// To catch, the tilt equals the basket's centre minus the ball's x, which brings the
			// centre onto the ball. For example, centre 160 and ball 100 give a tilt of 60, so the
			// basket moves 60 pixels left. To miss, a ball left of 160 sends the basket to the
			// right edge, and any other ball sends it to the left edge.
			tilt(catchBalls ? centre - lowest[0] : lowest[0] < 160 ? -1000 : 1000);
		}
		// Drawing from the last child back to the first keeps the remaining indices valid if a
		// draw removes its own view.
		for (int i = layout.getChildCount() - 1; i >= 0; i--) layout.getChildAt(i).draw(new Canvas());
	}

	/** A point on the object (its middle across, its top), found as a finger finds it. */
	private static float[] spot(FallObjectView object) {
		// The scan steps 2 pixels across and 4 pixels down, and starts at y -40 to find objects
		// still above the screen. The first hit can be up to 3 pixels below the object's top, so
		// the code then walks up one pixel at a time. It also walks right to find the middle of
		// that row.
		for (float y = -40; y < 480; y += 4) {
			for (float x = 0; x < 320; x += 2) {
				if (object.checkForTouch(x, y)) {
					float right = x, top = y;
					while (object.checkForTouch(right + 1, y)) right++;
					while (object.checkForTouch(x, top - 1)) top--;
					return new float[] {(x + right) / 2, top};
				}
			}
		}
		// Null means the object's touch area is nowhere on the scanned screen. frame() skips such
		// objects.
		return null;
	}
}
