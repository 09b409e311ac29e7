package net.gardevik.fastgrab;

/**
 * The play box in screen pixels. The minimum corner stays at 0,0; GameActivity sets the maximum
 * from the display size.
 */
public class Box {
	
	private int mMinX = 0;
	private int mMinY = 0;
	private int mMaxX;
	private int mMaxY;
	
	public void setMaxX(int maxX) {
		mMaxX = maxX;
	}
	
	public void setMaxY(int maxY) {
		mMaxY = maxY;
	}
	
	public int getMinX() {
		return mMinX;
	}
	
	public int getMinY() {
		return mMinY;
	}
	
	public int getMaxX() {
		return mMaxX;
	}
	
	public int getMaxY() {
		return mMaxY;
	}
}
