/*
 * Builds one custom dialog in three forms (start, level completed and game over) on the
 * custom_dialog layout. Its single button calls an OnReadyListener before the dialog dismisses
 * itself. GameActivity picks the form in onCreateDialog and supplies the listener.
 */
package net.gardevik.fastgrab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ReadyDialog
extends Dialog 
{
	public ReadyDialog(Context context) 
	{
		super( context );
	}
	
	/**
	 * Button callbacks: the start form calls onNewGame, the level-completed form calls onReady,
	 * and the game-over form calls onEndGame.
	 */
	public interface OnReadyListener 
	{ 
        public void onReady(); 
        public void onNewGame(); 
        public void onEndGame(); 
    }
	
	public ReadyDialog( Context context, final OnReadyListener listener, final boolean isStartDialog, int nextLevel, int totalPoints)
	{
		super( context );
		
		setContentView( R.layout.custom_dialog );
		
		TextView dialog_level = (TextView)findViewById( R.id.dialog_level );
		dialog_level.setTextSize( 16 );
		
		TextView dialog_total_points = (TextView)findViewById( R.id.dialog_total_points );
		dialog_total_points.setTextSize( 16 );

		if( isStartDialog )
		{
			this.setTitle( "Start new game" );
			dialog_level.setText( "Next level " + nextLevel );
		}		
		else
		{
			this.setTitle( "Level Completed" );
			dialog_level.setText( "Next level " + nextLevel );
			dialog_total_points.setText( "Total: " + totalPoints + " points" );
			
			// The bonus note appears when the coming level is a multiple of 5, as with next level
			// 5. This is the same step at which GameActivity's onReady adds a life.
			if( nextLevel%5 == 0 )
			{
				dialog_total_points.append( "\nYou gain bonus life." );
			}
		}
		
		Button readyButton = (Button)findViewById( R.id.dialog_ready_button );
		readyButton.setOnClickListener
		( new Button.OnClickListener() 
			{
				public void onClick( View v ) 
				{
					if( isStartDialog )
					{
						listener.onNewGame();
					}		
					else
					{
						listener.onReady();
					}
					
					dismiss();
				}
			}
		);
	}
	
	/**
	 * Game-over form: only the level line is filled, showing the final score, and the button calls
	 * onEndGame.
	 */
	public ReadyDialog( Context context, final OnReadyListener listener, int totalPoints)
	{
		super( context );
		
		setContentView( R.layout.custom_dialog );
		
		TextView dialog_level = (TextView)findViewById( R.id.dialog_level );
		dialog_level.setTextSize( 16 );
		
		this.setTitle( "Game Over" );
		dialog_level.setText( "You end with " + totalPoints + " points" );
			
		Button readyButton = (Button)findViewById( R.id.dialog_ready_button );
		readyButton.setOnClickListener
		( new Button.OnClickListener() 
			{
				public void onClick( View v ) 
				{
					listener.onEndGame();
					dismiss();
				}
			}
		);
	}
}
