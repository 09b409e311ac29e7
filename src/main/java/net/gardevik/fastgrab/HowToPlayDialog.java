/*
 * Builds the legend dialog from the how-to-play layout and titles it with the legend button's own
 * text. Its OK button closes it by calling dismiss.
 */
package net.gardevik.fastgrab;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Dialog with the game legend; its OK button closes it.
 */
public class HowToPlayDialog
extends Dialog 
{
	public HowToPlayDialog( Context context )
	{
		super( context );
		
		setContentView( R.layout.how_to_play_layout );
		this.setTitle( R.string.legend_button );
		
		// findViewById can only find the button after setContentView has inflated the layout, so
		// these two steps must stay in this order.
		Button okButton = (Button)findViewById( R.id.ok_button );
		okButton.setOnClickListener
		( new Button.OnClickListener() 
			{
				public void onClick( View v ) 
				{
					dismiss();
				}
			}
		);
	}
}
