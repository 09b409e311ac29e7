/*
 * Models one falling item. The constructor picks a bitmap by type, a random column inside the box
 * and a random speed. Each frame the owning view calls draw and then moveWithCollisionDetection,
 * which advances mY and reports whether the item is still falling, caught by the basket or past
 * the bottom. Catch detection reads the basket position through the CatchObjectView given to
 * setCatchObject.
 */
package net.gardevik.fastgrab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.util.Random;

public class FallObject {
	
	/**
	 * Results of moveWithCollisionDetection, which the owning view switches on.
	 */
	public static final int MOVE_REDY = 0;
	public static final int MOVE_CATCHED = 1;
	public static final int MOVE_MISSED = 2;
	private Bitmap mBitmapObject;
	private DisplayMetrics mDisplayMetrics;
	private Paint paint;
	private float speedY;
	private CatchObjectView mCatchObject;
	private Box mBox;
	private float mX; // X coordinate
	private float mY; // Y coordinate
	private int mObjectType;
	
	public FallObject(Context context, int ballType,  DisplayMetrics metrics, Box playBox) {
		
		mDisplayMetrics = metrics;
		mBox = playBox;
		mObjectType = ballType;
		paint = new Paint();
	    switch(ballType){
	    case FallObjectView.OBJECT_TYPE_IMAGE:
	    	mBitmapObject = BitmapFactory.decodeResource(context.getResources(), R.drawable.ball);	    	
	    	break;
	    case FallObjectView.OBJECT_TYPE_BONUS_POINTS:
	    	mBitmapObject = BitmapFactory.decodeResource(context.getResources(), R.drawable.points);
	    	break;
	    case FallObjectView.OBJECT_TYPE_BONUS_LIFE:
	    	mBitmapObject = BitmapFactory.decodeResource(context.getResources(), R.drawable.life);
	    	break;
	    }	 
	    Random r = new Random();
		// Random column where the whole bitmap fits: with minX 0, maxX 480 and width 40,
		// nextInt(440) gives 0 to 439. The box must be wider than the bitmap, or nextInt throws.
		mX = r.nextInt((mBox.getMaxX() - mBox.getMinX()) - mBitmapObject.getWidth()) + mBox.getMinX();
		// Starts just above the box top, so it slides into view.
		mY = mBox.getMinY() - mBitmapObject.getHeight(); 
		// Base speed is 1 to 2.5 per frame, scaled by screen density: density 2 gives 2 to 5
		// pixels per frame.
		speedY = 1 + r.nextFloat() * 1.5f;
		speedY = (speedY*mDisplayMetrics.density);
	}
	
	public int moveWithCollisionDetection() {
		mY += speedY;
		// Detect collision with the catch object or leaving the box
		switch (mObjectType) {
		case FallObjectView.OBJECT_TYPE_IMAGE:
			// Caught when the bottom edge is past the basket top, the centre is still above the
			// box bottom, and the horizontal centre lies inside the basket: a centre of 120 with
			// basket x 90 and width 60 is caught.
			if ((mY + mBitmapObject.getHeight() > mCatchObject.getYCoordinate())
					&& ((mY + mBitmapObject.getHeight() / 2) < mBox.getMaxY())
					&& (mX + mBitmapObject.getWidth() / 2) > mCatchObject
							.getXCoordinate()
					&& ((mX + mBitmapObject.getWidth() / 2) < mCatchObject
							.getXCoordinate() + mCatchObject.getObjectWidth())) {
				return MOVE_CATCHED;
			} else {
				return (mY < mBox.getMaxY()) ? MOVE_REDY : MOVE_MISSED;
			}
		default:
			return (mY < mBox.getMaxY()) ? MOVE_REDY : MOVE_MISSED;			
		}
	}	
	
	/**
	 * Strict inequalities, so a touch on the exact edge does not count.
	 */
	public boolean checkForTouch(float x, float y) {
		return ((mX < x) && (x < mX + mBitmapObject.getWidth()) && (mY < y) && (y < mY
				+ mBitmapObject.getHeight()));
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmapObject, mX, mY, paint);
	}
	
	public void setSpeed(float speed) {
		// Adds to the random base speed rather than replacing it.
		speedY = speedY + speed;		
	}
	
	public void setCatchObject(CatchObjectView object) {
		mCatchObject = object;
	}
	
	public CatchObjectView getCatchObject() {
		return this.mCatchObject;
	}
	
	public int getObjectType() {
		return this.mObjectType;
	}
}
