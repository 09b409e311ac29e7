/*
 * Home screen for the game. Two buttons launch GameActivity with a "GameMode" extra, one starting
 * a new game and one resuming. A third shows the how-to-play dialog, and a fourth toasts the top
 * three scores read from GameActivity's shared preferences. onResume enables the resume button
 * from the stored "ResumeGame" flag each time the screen comes back.
 */
package net.gardevik.fastgrab;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class FastGrab extends Activity {
	
	public static final int START_NEW_GAME = 0;
	public static final int RESUME_GAME = 1;
	private static final int DIALOG_LEGEND_ID = 0;
	/**
	 * Kept as a field because onResume changes its enabled state.
	 */
	private Button mResumeButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.home);
	    Button startButton = (Button) findViewById(R.id.start_button);
	    startButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				Intent i = new Intent(FastGrab.this, GameActivity.class);
				// START_NEW_GAME and RESUME_GAME are the two values sent under the "GameMode" key.
				i.putExtra("GameMode", START_NEW_GAME);
	    		startActivity(i);			
			}
		});
	    Button legendButton = (Button) findViewById(R.id.legend_button);
	    legendButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				showDialog(DIALOG_LEGEND_ID);
			}
		});
	    mResumeButton = (Button) findViewById(R.id.resume_button);
	    mResumeButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				Intent i = new Intent(FastGrab.this, GameActivity.class);
				i.putExtra("GameMode", RESUME_GAME);
	    		startActivity(i);
			}
		});
	    Button scoreButton = (Button) findViewById(R.id.score_button);
	    scoreButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {									
				SharedPreferences settings = getSharedPreferences(GameActivity.PREFS_NAME, 0);
				// A value of -1 marks a missing entry, and only positive scores are listed. The
				// second and third scores are checked only if a first exists: FirstScore 120 with
				// no SecondScore shows just "1. name: 120 points".
				int score = settings.getInt("FirstScore", -1);	
				String resume = "";
				if (score > 0) {					
					resume = "1. " + settings.getString("FirstName", "") + ": " + score + " points";
					score = settings.getInt("SecondScore", -1);
					if (score > 0) resume += "\n2. " + settings.getString("SecondName", "") + ": " + score + " points";
					score = settings.getInt("ThirdScore", -1);
					if (score > 0) resume += "\n3. " + settings.getString("ThirdName", "") + ": " + score + " points";
				} else	resume = "There is no score records";
				Toast.makeText(FastGrab.this, resume, Toast.LENGTH_LONG).show();				
			}
		});
	}
	
	@Override
	protected void onResume() {
		SharedPreferences settings = getSharedPreferences(GameActivity.PREFS_NAME, 0);			
		// Read on every resume, not only in onCreate, so the button follows the flag after
		// returning from a game.
		mResumeButton.setEnabled(settings.getBoolean("ResumeGame", false));
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Reached through showDialog(DIALOG_LEGEND_ID); other ids fall back to the Activity
		// default.
		case DIALOG_LEGEND_ID:			
			dialog = new HowToPlayDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
