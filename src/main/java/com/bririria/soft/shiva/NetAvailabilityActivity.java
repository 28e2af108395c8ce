/*
 * Screen opened when MainActivity finds no connection: it shows its layout with the action bar
 * title hidden, and answers the back key with only a toast.
 */
package com.bririria.soft.shiva;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class NetAvailabilityActivity extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_net_availability);
		
		getActionBar().setDisplayShowTitleEnabled(false); // hide title from action bar
		
	}
	
	
	
	@Override
	public void onBackPressed() {
		Toast.makeText(this, "Back button not allowed.", Toast.LENGTH_SHORT).show();
			
			return;
	}
	
}
