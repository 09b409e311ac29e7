/*
 * Wraps one FallObject in its own View and drives it from onDraw. Each draw paints the item, moves
 * it, and then either requests another frame or calls back into the Context. That callback happens
 * once the item is caught or missed, through a reflective Method looked up by name. The callbacks
 * map is read under the keys "catchedObject" and "missedObject", each invoked with this view as
 * its one argument.
 */
package net.gardevik.fastgrab;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class FallObjectView extends View {	
	 
	private Context mContext;
	private FallObject mFallObject;
	private boolean isRemoved;
	private RelativeLayout mMainLayout;
	private Object[] mArgList;
	private HashMap<String, Method> mMethods;
	public static final int OBJECT_TYPE_IMAGE = 0;
	public static final int OBJECT_TYPE_BONUS_POINTS = 1;
	public static final int OBJECT_TYPE_BONUS_LIFE = 2;
	
	public FallObjectView(Context context, HashMap<String, Method> callbacks,
			int ballType, DisplayMetrics metrics, Box playBox) {
		super(context);
		
		mFallObject = new FallObject(context, ballType, metrics, playBox);
		mMethods = callbacks;
		mContext = context;
		//Don't forget this for keys tracking
		this.setFocusable(true);
        this.requestFocus();
        this.setFocusableInTouchMode(true);
        //isRemoved flag is for avoiding multiple callback 
        isRemoved = false;
        //Create a parameters list for callback
        mArgList = new Object[1];
        // The view itself is the callback's single argument, so the receiver gets the exact object
        // that finished.
        mArgList[0] = this;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
		mFallObject.draw(canvas);		
		// Drawing comes before moving, so the painted position is the one reached in the previous
		// frame.
		switch(mFallObject.moveWithCollisionDetection()){
		case FallObject.MOVE_REDY:
			// Only a still-falling object schedules another frame; after a catch or a miss, onDraw
			// runs again only if something else invalidates the view.
			this.invalidate(); 
			break;
		case FallObject.MOVE_CATCHED:			
			if (!isRemoved){
				isRemoved = true;
				try {
					// The methods are invoked on mContext, so they must belong to the Context
					// passed to the constructor.
					mMethods.get("catchedObject").invoke(mContext, mArgList);
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
			}
			break;
		case FallObject.MOVE_MISSED:		
			if (!isRemoved){				
				isRemoved = true;
				try {
					mMethods.get("missedObject").invoke(mContext, mArgList);
				} catch (IllegalArgumentException e) {
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				} 
			}
			break;
		}	
    }
	
	public boolean checkForTouch(float x, float y) {
		return mFallObject.checkForTouch(x, y);
	}
	
	public void setCurrentLevel(byte level) {
		// A level adds level/2 to the speed: level 3 adds 1.5 pixels per frame on top of the
		// density-scaled base.
		this.setSpeed(level/2f);
	}
	
	public void setSpeed(float speed) {
		mFallObject.setSpeed(speed);
	}
		
	public void setMainLayout(RelativeLayout layout) {
		// Stored for callers; this class never reads it.
		mMainLayout = layout;
	}
	
	public RelativeLayout getMainLayout() {
		return mMainLayout;
	}
	
	public void setCatchObject(CatchObjectView object) {
		mFallObject.setCatchObject(object);
	}
	
	public int getObjectType() {
		return mFallObject.getObjectType();
	}
}
