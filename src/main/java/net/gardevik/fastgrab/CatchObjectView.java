package net.gardevik.fastgrab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

public class CatchObjectView extends View {
	
	private Bitmap mBitmapObject;
	private Box mGameBox;
	private float x;
	private float y;
	private float xDegrees;
	private Paint paint;

	public CatchObjectView(Context context, DisplayMetrics metrics, Box playBox) {
		super(context);
		
		this.mGameBox = playBox;
		//Don't forget this for keys tracking
		this.setFocusable(true);
        this.requestFocus();
        this.setFocusableInTouchMode(true);
		
		//For object we'll use Basket
		paint = new Paint();
		mBitmapObject = BitmapFactory.decodeResource(context.getResources(), R.drawable.basket);
		//Set start position coordinates at the middle of bottom part of box
		x = ((mGameBox.getMaxX() - mGameBox.getMinX()) / 2) - (mBitmapObject.getWidth() / 2);
		y = mGameBox.getMaxY() - mBitmapObject.getHeight();
		xDegrees = 0;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(mBitmapObject, x, y, paint);
		// The tilt value moves x in the opposite direction once per frame. It is applied after
		// drawing, so the new position shows on the next frame.
		x -= xDegrees;
		// Verification for not going out of screen
		if (x < mGameBox.getMinX()) {
			x = mGameBox.getMinX();
		}
		// Verification for wide object
		if (x > mGameBox.getMaxX() - mBitmapObject.getWidth()) {
			x = mGameBox.getMaxX() - mBitmapObject.getWidth();
		}
		//Indicating that view has to be redrawn
		invalidate();
    }
	
	public void updateOrientation(float[] values){
	  //Retrieving orientation values we need only x (left/right vertical edge)
      xDegrees = values[1];      
    }
	
	//Return object position point (left up corner)
	public float getXCoordinate() {
		return x;
	}
	
	public float getYCoordinate() {
		return y;
	}
	
	//Width is needed to check collision with other objects
	public int getObjectWidth() {
		return mBitmapObject.getWidth();
	}	
}
