/*
 * Runs the falling-object game: MoveThread spawns objects on a timer by posting to mGameHandler,
 * which places each FallObjectView in the game layout while the orientation sensor steers the
 * basket and touches collect gifts and lives. Misses, catches and touches update the shared score,
 * level and life fields on the UI thread. checkForLevelEnd opens the next-level dialog once the
 * spawner is done and only the basket is left. ReadyDialog buttons call mReadyListener to start a
 * game, begin a level or update the high scores. onPause saves progress to preferences and stops
 * spawning; onResume restores it or offers a new game.
 */
package net.gardevik.fastgrab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admob.android.ads.AdView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class GameActivity 
extends Activity
{
	// dialog ID
	private static final int DIALOG_START_ID 		= 0;
	private static final int DIALOG_NEXT_LEVEL_ID 	= 1;
	private static final int DIALOG_END_GAME_ID 	= 2;
	
	// handler const
	private static final int HANDLE_ADD_OBJECT 				= 0;
	private static final int HANDLE_MISS_OBJECT 			= 1;
	private static final int HANDLE_CATCH_OBJECT 			= 2;
	private static final int HANDLE_SHOW_DIALOG 			= 3;
	private static final int HANDLE_UPDATE_SCORE 			= 4;
	private static final int HANDLE_DELAY_FIRST_MESSAGE 	= 5;
	
	// constants describing game application state
	public static final int PAUSED_GAME 	= 0;
	public static final int RUNNING_GAME 	= 1;
	public static final int NEW_GAME 		= 2;
	public static final int END_GAME 		= 3;
	/**
	 * Lives at the start of a new game. onPause also saves this count when no life is left.
	 */
	public static final int MAX_MISSED_OBJECTS = 3;
	
	// points per level for touching a gift object
	private static final int BASE_BONUS_POINTS = 1000;
	
	// current game mode
	private volatile int mMode;
	
	// GUI
	private ArrayList<FallObjectView> 	mFallObjects;
	/**
	 * Null until addBasketView creates it, and null again after endGame; the sensor listener skips
	 * readings while it is null.
	 */
	private CatchObjectView 			mBasketView;
	private ArrayList<View> 			mMissViews;
	private TextView 					mScoreView;
	private Sensor 						mOrientationSensor;
	private DisplayMetrics 				mDisplayMetrics;
	private LinearLayout 				mMissLayout;
	private RelativeLayout 				mGameLayout;
	private RelativeLayout 				mBaseLayout;
	
	// game parameters
	private int mTotalPoints;
	private byte mCurrentLevel;
	/**
	 * Number of objects MoveThread spawns this level: 10 at level 1 plus 3 per level. It is
	 * volatile because the spawner rereads it each turn while the UI thread changes it.
	 */
	private volatile int mLevelObjects;
	
	// handler UI thread
	private Handler mGameHandler;
	
	// thread
	private MoveThread mThread;
	
	// this box describes the game screen 
	private Box mGameBox;
	
	// hash methods
	private HashMap<String, Method> mMethods = new HashMap<String, Method>();
	
	// methods
	// to update game objects
	public void missedObject( FallObjectView missedObject )
	{
		// Posts the missed object to the handler so that views and lives change on the UI thread,
		// whatever thread calls this. onCreate looks up both callbacks by reflection for
		// FallObjectView.
		mGameHandler.sendMessage(Message.obtain(mGameHandler, HANDLE_MISS_OBJECT, missedObject));
	}
	
	public void catchedObject( FallObjectView catchedObject )
	{
		mGameHandler.sendMessage(Message.obtain(mGameHandler, HANDLE_CATCH_OBJECT, catchedObject));
	}
	
	// update GUI
	private void endGame()
	{
		mMode = END_GAME;
		mMissViews.clear();
		
		removeDialog( DIALOG_END_GAME_ID );
		showDialog( DIALOG_END_GAME_ID );
		
		// Every view is removed, basket included, and the basket reference is dropped so that the
		// next onNewGame creates a new one through addBasketView.
		mGameLayout.removeAllViews();
		mBasketView = null;
	}
	
	private void createMissObjects( int objectsCount )
	{		
		// Clears both the list and the layout first, so the icons shown always match mMissViews; a
		// count of 0 leaves no lives.
		mMissViews.clear();
		mMissLayout.removeAllViews();
		
		for( int index=0; index<objectsCount; index++ )
		{
			ImageView lifeView = new ImageView( this );
			lifeView.setImageResource( R.drawable.miss );
			mMissViews.add( lifeView );
			mMissLayout.addView( lifeView );
		}
	}
	
	private void checkForLevelEnd()
	{
		// The level is over when the spawner has returned and the layout holds at most the basket.
		// The next-level dialog then opens 1500 ms later.
		if( !mThread.isAlive() && mGameLayout.getChildCount() <= 1 )
		{
			mGameHandler.sendMessageDelayed(Message.obtain(mGameHandler, HANDLE_SHOW_DIALOG), 1500);
		}
	}
	
	private void updateScore()
	{
		mScoreView.setText( Integer.toString( mTotalPoints ) );
	}
	
	private void addBasketView()
	{
		// Creating the basket only when the field is null keeps a single basket in the layout.
		// onResume nulls the field first to force a new basket after onPause has cleared the
		// views.
		if( mBasketView == null )
		{
			mBasketView = new CatchObjectView( this, mDisplayMetrics, mGameBox );
			mGameLayout.addView( mBasketView );
		}
	}
	
	// store the player's name in the high score table
	private void inputUserName( SharedPreferences sharedPreferences, int scorePlace, int score )
	{		
		// Asks for a name in a non-cancelable dialog. On OK, it writes the name and score into
		// place 1, 2 or 3 of the stored table, shifts lower entries down, and then shows the start
		// dialog again.
		final EditText textBox = new EditText( this );
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle(  "Enter your name" )
		.setCancelable( false )
		.setView( textBox )
		.setPositiveButton( "OK", new DialogInterface.OnClickListener() 
		{			
			@Override
			public void onClick( DialogInterface dialog, int id ) 
			{
				SharedPreferences.Editor editor = sharedPreferences.edit();
				
				switch (scorePlace) 
				{
					// Old values are read from sharedPreferences, not from the editor, so the
					// former first moves to second and the former second to third; the former
					// third drops out.
					case 1:
						editor.putString( "SecondName", sharedPreferences.getString( "FirstName", "" ) );
						editor.putInt( "SecondScore", sharedPreferences.getInt( "FirstScore", -1 ) );
						editor.putString( "ThirdName", sharedPreferences.getString( "SecondName", "" ) );
						editor.putInt( "ThirdScore", sharedPreferences.getInt( "SecondScore", -1 ) );
						
						editor.putString( "FirstName", textBox.getText().toString().trim() );
						editor.putInt( "FirstScore", score );
					break;

					case 2:
						editor.putString( "ThirdName", sharedPreferences.getString( "SecondName", "" ) );
						editor.putInt( "ThirdScore", sharedPreferences.getInt( "SecondScore", -1 ) );

						editor.putString( "SecondName", textBox.getText().toString().trim() );
						editor.putInt( "SecondScore", score );
					break;
	
					case 3:
						editor.putString( "ThirdName", textBox.getText().toString().trim() );
						editor.putInt( "ThirdScore", score );
					break;
				}
				
				editor.commit();
				
				removeDialog( DIALOG_START_ID );
				showDialog( DIALOG_START_ID );
			}
		});
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	// thread methods
	class MoveThread extends Thread 
	{
        @Override
        public void run() 
        {
        	Random r = new Random();
        	
            for( int i=0; i<mLevelObjects; i++ ) 
            {
                try 
                {
                	// 250 ms plus a random part of up to 2000 ms divided by the level,
                	// so objects appear more often on higher levels
                	Thread.sleep((int)((r.nextFloat() * 2000) / mCurrentLevel) + 250);
                } 
                catch( InterruptedException e ) 
                {
                }
                
                // add object to field
                if( mMode == RUNNING_GAME )
                {
                	// The index travels as a string, and the handler uses it to decide whether the
                	// object is a ball, gift or life. While the game is paused, the turn passes
                	// without spawning.
                	mGameHandler.sendMessage(Message.obtain(mGameHandler, HANDLE_ADD_OBJECT, "" + i));
                }
            }
        }
    }
	
	/**
	* Ready dialog listener.
	*/
	private final ReadyDialog.OnReadyListener mReadyListener = new ReadyDialog.OnReadyListener() 
	{
		@Override
		public void onReady() 
		{
			// Steps to the next level: level 2 gets 13 objects and level 3 gets 16. On reaching a
			// multiple of 5, one life icon is added, matching the bonus note in the level dialog.
			mCurrentLevel++;
			mLevelObjects += 3;
			
			if( mCurrentLevel%5 == 0 )
			{
				ImageView lifeView = new ImageView( GameActivity.this );
				lifeView.setImageResource( R.drawable.miss );
				mMissViews.add( lifeView );
				mMissLayout.addView( lifeView );
			}
			
			updateScore();
			
			mFallObjects.clear();			
			// A new thread is made for each level, because a Thread that has finished cannot be
			// started again.
			mThread = new MoveThread();
			mThread.start();
			
			mAdMobView.requestFreshAd();
		}

		@Override
		public void onEndGame() 
		{
			// Scores missing from preferences read as -1, so any result of 0 or more enters an
			// empty slot. A tie does not beat a stored score: with 5000, 3000 and 1000 stored,
			// 3000 points take place 3.
			SharedPreferences settings = getSharedPreferences( PREFS_NAME, 0 );
			
			int firstScore = settings.getInt( "FirstScore", -1 );
			int secondScore = settings.getInt( "SecondScore", -1 );
			int thirdScore = settings.getInt( "ThirdScore", -1 );
			
			if( mTotalPoints > thirdScore )
			{
				if( mTotalPoints > secondScore )
				{
					if( mTotalPoints > firstScore )
					{						
						inputUserName( settings, 1, mTotalPoints );
					}
					else
					{
						inputUserName( settings, 2, mTotalPoints );
					}					
				}
				else
				{
					inputUserName( settings, 3, mTotalPoints );
				}
			}
			else
			{
				// Without a new high score the start dialog opens at once; otherwise inputUserName
				// opens it after saving.
				removeDialog( DIALOG_START_ID );
				showDialog( DIALOG_START_ID );
			}
		}
		
		@Override
		public void onNewGame() 
		{
			// Restores the background that the game-over dialog turned black, then resets level,
			// objects and score to their first-level values.
			mBaseLayout.setBackgroundResource( R.drawable.app_background );
			
			mCurrentLevel = 1;
			mLevelObjects = 10;
			mTotalPoints = 0;
			
			addBasketView();
			updateScore();
			
			mMode = RUNNING_GAME;
			
			createMissObjects( MAX_MISSED_OBJECTS );
			
			mFallObjects.clear();
        	mThread = new MoveThread();
        	mThread.start();
		}
	};
        
        /**
	* Listener to orientation changes for moving the basket.
	*/
	private final SensorEventListener mSensorListener = new SensorEventListener() 
	{
        	public void onSensorChanged(SensorEvent event) 
        	{
			switch (event.sensor.getType()) 
			{
				case Sensor.TYPE_ORIENTATION:
					// The basket is null from endGame until the next onNewGame, so readings in
					// that span are dropped.
					if( mBasketView != null )
					{
						mBasketView.updateOrientation( event.values );
					}
				break;
			}
			
        	}

        	public void onAccuracyChanged(Sensor sensor, int accuracy) 
        	{
		}
	};
	
	// ad mob view
	private AdView mAdMobView;
	
	// preferences file name
	public static final String PREFS_NAME = "FastGrabData";
	
	@Override
	public void onCreate( Bundle savedInstanceState ) 
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.game );
		
		// ad mob view
		mAdMobView = (AdView)findViewById(R.id.admob_view);
		mAdMobView.requestFreshAd();
		mAdMobView.setRequestInterval( 40 );
		
		mMode = NEW_GAME;
		
		mBaseLayout = (RelativeLayout)findViewById( R.id.base_layout );
		mGameLayout = (RelativeLayout)findViewById( R.id.game_layout );
		mMissLayout = (LinearLayout)findViewById( R.id.miss_layout );
		mScoreView = (TextView)findViewById( R.id.score_text );
		
		mMissLayout.removeAllViews();
		
		mMissViews = new ArrayList<View>();
		mFallObjects = new ArrayList<FallObjectView>();
		
		mDisplayMetrics = new DisplayMetrics();
		// The screen size in pixels sets the bounds of the play area for the basket and the
		// falling objects.
		getWindowManager().getDefaultDisplay().getMetrics( mDisplayMetrics );
		
		mGameBox = new Box();
		mGameBox.setMaxX( mDisplayMetrics.widthPixels );
		mGameBox.setMaxY( mDisplayMetrics.heightPixels );
		
        mSensorManager = (SensorManager) getSystemService( Context.SENSOR_SERVICE );
        List<Sensor> sensors = mSensorManager.getSensorList( Sensor.TYPE_ORIENTATION );
        
        // mOrientationSensor stays null when the device lists no orientation sensor.
        if (sensors.size() > 0) 
        {
        	mOrientationSensor = sensors.get(0);
        } 
        else 
        {
        	mOrientationSensor = null;
		}
        
        mBasketView = null;
                
        try 
        {
        	// Each FallObjectView receives these Method handles. If a lookup throws, the map lacks
        	// that entry and the lookups after it are skipped.
        	mMethods.put( "missedObject", GameActivity.class.getMethod( "missedObject", FallObjectView.class ) );
        	mMethods.put( "catchedObject", GameActivity.class.getMethod( "catchedObject", FallObjectView.class ) );
		} 
        catch (SecurityException e) 
        {
		} 
        catch (NoSuchMethodException e) 
        {
		}
		
		Bundle extras = getIntent().getExtras();
		int gameMode = extras.getInt( "GameMode" );
		
		// 1 continues the saved game
		if( gameMode == FastGrab.RESUME_GAME )
		{
			mMode = PAUSED_GAME;
		}
		else
		{
			mMode = RUNNING_GAME;
		}
		
		// Defaults for a new game; a resumed game overwrites them from preferences in
		// HANDLE_DELAY_FIRST_MESSAGE.
		mCurrentLevel = 1;
		mLevelObjects = 10;
		mTotalPoints = 0;
		
		// The handler is created on the UI thread inside onCreate, so every case below runs on
		// that thread and may change views.
		mGameHandler = new Handler()
		{
			public void handleMessage( Message msg )
			{
				switch( msg.what )
				{
					case HANDLE_ADD_OBJECT:
					{
						// object types: 0 ball, 1 gift, 2 life
						int objectType = FallObjectView.OBJECT_TYPE_IMAGE;
						int objectIndex = Integer.parseInt( msg.obj.toString() );
						
						// On every fourth level the object at index 7 is a life. On even levels
						// the objects at indices 4, 11 and 18 are gifts, so level 2, with 13
						// objects at indices 0 to 12, gets gifts at 4 and 11.
						if( mCurrentLevel%4 == 0 && objectIndex == 7 )
						{
							objectType = FallObjectView.OBJECT_TYPE_BONUS_LIFE;
						}
						else if( mCurrentLevel%2 == 0 && ( objectIndex == 4 || objectIndex == 11 || objectIndex == 18 ) )
						{
							objectType = FallObjectView.OBJECT_TYPE_BONUS_POINTS;
						}
						else if( mCurrentLevel%2 == 1 && mCurrentLevel != 1 && objectIndex != 2 && objectIndex != 14 && objectIndex == 19 )
						{
						}
						
						// Each object gets the layout, basket and level it needs, plus the Method
						// map built in onCreate.
						FallObjectView fallObject = new FallObjectView( GameActivity.this, mMethods, objectType, mDisplayMetrics, mGameBox) ;
						fallObject.setMainLayout( mGameLayout );
						fallObject.setCatchObject( mBasketView );
						fallObject.setCurrentLevel( mCurrentLevel );
						
						mGameLayout.addView( fallObject );
						// mFallObjects mirrors the layout so that onTouchEvent can test each live
						// object for a touch.
						mFallObjects.add( fallObject );
					}	
					break;
					
					case HANDLE_MISS_OBJECT:
					{
						FallObjectView removedObj = (FallObjectView)msg.obj;
						mGameLayout.removeView( removedObj );
						mFallObjects.remove( removedObj );
						
						// only a missed ball costs a life
						if( removedObj.getObjectType() == FallObjectView.OBJECT_TYPE_IMAGE && mMissViews.size() > 0 )
						{
							// A missed ball with lives left vibrates for 100 ms and removes the
							// last life icon from both the list and the layout.
							Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
							v.vibrate( 100 );
							
							View lastView = mMissViews.get( mMissViews.size()-1 );
							mMissViews.remove( mMissViews.size()-1 );
							
							lastView.setVisibility( View.INVISIBLE );
							mMissLayout.removeView( lastView );
						}
						
						// The game ends when no lives remain; otherwise this removal may have been
						// the level's last object.
						if( mMissViews.size() == 0 )
						{
							endGame();
						}
						else
						{
							checkForLevelEnd();
						}
					}	
					break;
					
					case HANDLE_CATCH_OBJECT:
					{
						FallObjectView removedObj = (FallObjectView)msg.obj;
						mGameLayout.removeView( removedObj );
						mFallObjects.remove( removedObj );
						
						// A caught ball earns 100 points per level, so 300 at level 3. The score
						// text is refreshed through a queued HANDLE_UPDATE_SCORE message.
						mTotalPoints += (mCurrentLevel * 100);
						
						sendMessage( Message.obtain(this, HANDLE_UPDATE_SCORE) );
						checkForLevelEnd();
					}	
					break;
					
					case HANDLE_SHOW_DIALOG:
					{
						removeDialog( DIALOG_NEXT_LEVEL_ID );
						showDialog( DIALOG_NEXT_LEVEL_ID );
					}
					break;
				
					case HANDLE_UPDATE_SCORE:
					{
						updateScore();
					}	
					break;
				
					case HANDLE_DELAY_FIRST_MESSAGE:
					{
						// This message is sent 500 ms after onResume. A paused game is restored
						// from preferences and goes straight to the next-level dialog; otherwise
						// the start dialog appears. mMode becomes RUNNING_GAME first, because
						// onCreateDialog returns nothing while paused.
						if( mMode == PAUSED_GAME )
	        			{
	        				mMode = RUNNING_GAME;
	        				
	        				SharedPreferences settings = getSharedPreferences( PREFS_NAME, 0 );
	        				
	        				createMissObjects( settings.getInt( "MissSize", 0 ) );
	        				
	        				// Both restored one step lower because onReady steps them up: a saved
	        				// level 3 with 16 objects becomes 2 with 13, the dialog reads "Next level 3",
	        				// and onReady sets level 3 with 16 objects.
	        				mCurrentLevel = (byte)(settings.getInt( "CurrentLevel", 0 ) - 1);
	        				mLevelObjects = settings.getInt( "LevelObjects", 0 ) - 3;
	        				mTotalPoints = settings.getInt( "TotalPoints", 0 );
	        				
	        				removeDialog( DIALOG_NEXT_LEVEL_ID );
	        				showDialog( DIALOG_NEXT_LEVEL_ID );
	        				
	        				return;
	        			}
	        			else
	        			{
	        				removeDialog( DIALOG_START_ID );
							showDialog( DIALOG_START_ID );
	        			}
					}
					break;
				}	// end switch case 
			}	// end handle message
		};	// end handler
		        
	}	// end onCreate event
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onSaveInstanceState( Bundle outState )
	{	    
		// Saves the same four values as onPause, but stores the raw life count even when it is 0.
		outState.putInt( "MissSize", mMissViews.size() );
		outState.putByte( "CurrentLevel", mCurrentLevel );
		outState.putInt( "LevelObjects", mLevelObjects );
		outState.putInt( "TotalPoints", mTotalPoints );
		
		super.onSaveInstanceState( outState );
	}
	
	@Override
	protected Dialog onCreateDialog( int id ) 
	{	
		Dialog dialog = null;
		
		// Returns null while paused, so no dialog is built for any id.
		if( mMode == PAUSED_GAME )
		{
			return dialog;
		}
		
		switch( id ) 
		{
			case DIALOG_START_ID:
				// The start dialog always offers level 1 with 0 points. The next-level dialog
				// shows mCurrentLevel + 1 because onReady increments the level only after its
				// button is pressed.
				dialog = new ReadyDialog(this, mReadyListener, true, 1, 0);
			break;
			
			case DIALOG_NEXT_LEVEL_ID:
				dialog = new ReadyDialog(this, mReadyListener, false, mCurrentLevel + 1, mTotalPoints);
			break;
			
			case DIALOG_END_GAME_ID:
				mBaseLayout.setBackgroundColor( Color.BLACK );
				dialog = new ReadyDialog(this, mReadyListener, mTotalPoints);
			break;
			
			default:
				dialog = null;
		}
		
		return dialog;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// Pausing first makes MoveThread skip further spawns and makes onCreateDialog build
		// nothing until the resume message runs.
		mMode=PAUSED_GAME;
		
		SharedPreferences settings = getSharedPreferences( PREFS_NAME, 0 );
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean( "ResumeGame", true );
		// With no lives left the save holds a full set of 3, so a resumed game starts with lives.
		editor.putInt( "MissSize", mMissViews.size() > 0 ? mMissViews.size() : MAX_MISSED_OBJECTS );
		editor.putInt( "CurrentLevel", mCurrentLevel );
		editor.putInt( "LevelObjects", mLevelObjects );
		editor.putInt( "TotalPoints", mTotalPoints );
		
		editor.commit();
		
		// Zeroed only after the commit, so the saved value stays intact while the running
		// MoveThread stops early; the interrupt wakes it from its sleep, so it stops before a
		// quick resume restores the level.
		mLevelObjects = 0;
		if( mThread != null )
		{
			mThread.interrupt();
		}
		mSensorManager.unregisterListener( mSensorListener );
		// All views are removed, basket included; onResume builds a new basket.
		mGameLayout.removeAllViews();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The old reference points at a view removed in onPause, so it is cleared before
		// addBasketView.
		mBasketView = null;
		
		addBasketView();
		// The 500 ms delay postpones the choice between resuming and starting anew until
		// HANDLE_DELAY_FIRST_MESSAGE runs.
		mGameHandler.sendMessageDelayed( Message.obtain(mGameHandler, HANDLE_DELAY_FIRST_MESSAGE), 500 );
		
		// sensors
        mSensorManager.registerListener(mSensorListener, 
            	mOrientationSensor,
				SensorManager.SENSOR_DELAY_FASTEST);
	}
		
	public boolean onTouchEvent (MotionEvent ev)
	{
		// Only a finger-down is tested against objects, and the event is still passed to the base
		// class.
		if( ev.getAction() == MotionEvent.ACTION_DOWN )
		{
			// a copy is walked, since a touched object leaves mFallObjects
			for( FallObjectView item : new ArrayList<FallObjectView>( mFallObjects ) )
			{
				// balls are caught with the basket, other objects by touch
				if( item.getObjectType() != FallObjectView.OBJECT_TYPE_IMAGE && item.checkForTouch( ev.getX(), ev.getY() ) )
				{
					mGameLayout.removeView( item );
					mFallObjects.remove( item );
					
					switch( item.getObjectType() )
					{
						case FallObjectView.OBJECT_TYPE_BONUS_POINTS:	// gift
							// A gift is worth 1000 per level, so 2000 at level 2.
							mTotalPoints += mCurrentLevel * BASE_BONUS_POINTS;
							
							updateScore();
						break;
						
						case FallObjectView.OBJECT_TYPE_BONUS_LIFE:	// life
							// A touched life adds one icon, with no upper limit on the count.
							ImageView lifeView = new ImageView( this );
							lifeView.setImageResource( R.drawable.miss );
							mMissViews.add( lifeView );
							mMissLayout.addView( lifeView );
						break;
					}
					
					// A touch may clear the level's last object, just as a catch or a miss can.
					checkForLevelEnd();
				}	
			}	// end for loop
		}
		
		return super.onTouchEvent( ev );
	}
	
	private SensorManager mSensorManager;
}
