/*
 * Checks how a single falling object ends. fall() builds the object and a basket in separate
 * boxes, then moves the object one step at a time until a move returns something other than
 * MOVE_REDY. The test expects a catch for a ball over the basket, and a miss for a ball away from
 * it or for either bonus type.
 */
package net.gardevik.fastgrab;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FallObjectTest {

	private final Context mContext = RuntimeEnvironment.getApplication();
	private final DisplayMetrics mMetrics = mContext.getResources().getDisplayMetrics();

	/**
	 * Each box is width by 470 pixels. Only the width changes between the object's box and the
	 * basket's box.
	 */
	private static Box box(int width) {
		Box box = new Box();
		box.setMaxX(width);
		box.setMaxY(470);
		return box;
	}

	/** The object falls at x 0 in a box one pixel wider than it; the basket stands in the middle of its own box. */
	private int fall(int type, int basketBoxWidth) {
		FallObject object = new FallObject(mContext, type, mMetrics, box(33));
		object.setCatchObject(new CatchObjectView(mContext, mMetrics, box(basketBoxWidth)));
		int move;
		while ((move = object.moveWithCollisionDetection()) == FallObject.MOVE_REDY);
		return move;
	}

	@Test
	public void onlyABallOverTheBasketIsCaught() {
		assertEquals(FallObject.MOVE_CATCHED, fall(FallObjectView.OBJECT_TYPE_IMAGE, 33));
		// A 320-pixel basket box puts the basket near x 160, far from a ball falling at x 0, so
		// this ball is expected to be missed.
		assertEquals(FallObject.MOVE_MISSED, fall(FallObjectView.OBJECT_TYPE_IMAGE, 320));
		// Both bonus types fall over the same basket that caught the ball, and both are expected
		// to be missed.
		assertEquals(FallObject.MOVE_MISSED, fall(FallObjectView.OBJECT_TYPE_BONUS_POINTS, 33));
		assertEquals(FallObject.MOVE_MISSED, fall(FallObjectView.OBJECT_TYPE_BONUS_LIFE, 33));
	}
}
