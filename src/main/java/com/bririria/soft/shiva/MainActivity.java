/*
 * Runs a worship screen: when the device is online it sets up an ad, animated offering buttons,
 * sound players and a background download of an offering count; offline, it shows a toast and
 * opens NetAvailabilityActivity. Sounds live in the fields mp, mp1 and mpd and are also added to
 * the static MediaPlayerRegistry list, which the play and refresh menu items walk and
 * releasePlayers prunes. BackTask shares the dialog field pd and writes its result into count and
 * txtview. Because onPostExecute is posted to the UI thread, it cannot run before onCreate
 * returns, so txtview is always found by then. The refresh item tears the players down and runs
 * onCreate again on the same activity.
 */
package com.bririria.soft.shiva;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririria.soft.shiva.common.Constant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * Set to this only on the online path; BackTask builds its dialog and failure toast from it.
	 */
	Activity context;
	/**
	 * Created in onPreExecute and dismissed in doInBackground on failure and in onPostExecute.
	 */
	ProgressDialog pd;
	/**
	 * Holds the last downloaded counter text.
	 */
	String count;
	TextView txtview;
	ImageButton bttnbilva, btnbell, btnjaba, btnincense, btnnamaskar, btnSwitch;
	ImageView v, damru;
	Button pause, stop, start;
	AnimationDrawable lightsAnimation;
	/**
	 * mp plays the looping hk track, mp1 the bell and mpd the drum; releasePlayers sets all three
	 * to null.
	 */
	MediaPlayer mp,mp1,mpd;
	Camera.Parameters params;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		final AppStatus as=AppStatus.getInstance(this);
		
		// The layout is set before this check, so the offline path also inflates activity_main
		// before opening the next screen.
		if(as.isOnline()){

			//************************For Hiding Notification Bar *****************************************
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
					WindowManager.LayoutParams.FLAG_FULLSCREEN); 

				// Must be set before BackTask starts, since onPreExecute passes it to the
				// ProgressDialog.
				context=this;
				
				// Look up the AdView as a resource and load a request.
				AdView adView = this.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);


				// The setBackgroundDrawable call below replaces this colour with the actbar
				// drawable.
				getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d03027")));
				
				getActionBar().setDisplayShowTitleEnabled(false); // hide title from action bar
				getActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.actbar)); //setting image in action bar


						v = this.findViewById(R.id.s3);


									//trishul
									ImageView trishul = findViewById(R.id.s4);		
									// The cast holds only while R.anim.rotate has a rotate root; a
									// set root would load as an AnimationSet and throw here.
									RotateAnimation rotation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.rotate);
									trishul.startAnimation(rotation);
				
												damru = findViewById(R.id.domru);
												// Made once per onCreate run; the tap handler below
												// registers it and plays it.
												mpd=MediaPlayer.create(MainActivity.this, R.raw.dugdugi);
												
												
												damru.setOnClickListener(new OnClickListener() {
													public void onClick(View v) {
														if(mpd != null ) {
				                                            mpd.setAudioStreamType(AudioManager.STREAM_MUSIC);
				                                            // Registered on the first tap only, so the play loop
				                                            // later restarts the drum too.
				                                            if(!MediaPlayerRegistry.mList.contains(mpd))
				                                            	MediaPlayerRegistry.mList.add(mpd);
				                                        }
				                                        mpd.start();
														
														
														AnimationSet animationSet = new AnimationSet(true);
														
														// Clearing first drops the previous shake, so each
														// tap restarts it from the beginning.
														damru.clearAnimation();
														
														
														Animation shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_domru);
														animationSet.addAnimation(shakeAnim);
														damru.startAnimation(animationSet);
								
													}
												});


				

				// execute() returns at once; onPostExecute shows the count, or a toast if the
				// download failed.
				try{

					// A new task is needed each run, since an AsyncTask instance can execute only
					// once.
					BackTask bt= new BackTask();
					bt.execute(Constant.MOCHAHOST_WORSHIP_COUNT_LOCATION);

				}
				catch (Exception e)
				{
					Toast.makeText(this, "Something is wrong! Please try again after sometime.", Toast.LENGTH_LONG).show();
				}
				
				
				txtview=findViewById(R.id.offercnt);
				
				
				
				bttnbilva=findViewById(R.id.some1);
				btnbell=findViewById(R.id.some2);
				btnjaba=findViewById(R.id.some3);
				btnincense=findViewById(R.id.some4);
				btnnamaskar=findViewById(R.id.some5);
				
				
				// These three instances are captured by the listeners below and reused on every
				// tap.
				Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
				Animation myAnim1 = AnimationUtils.loadAnimation(this, R.anim.shake1);
				Animation incenseAnim = AnimationUtils.loadAnimation(this, R.anim.incenseshake);
				
				// One instance is shared by all five buttons, so they move in step; clearAnimation
				// in a tap handler detaches it from that button only.
				bttnbilva.setAnimation(myAnim1);
				btnbell.setAnimation(myAnim1);
				btnjaba.setAnimation(myAnim1);
				btnincense.setAnimation(myAnim1);
				btnnamaskar.setAnimation(myAnim1);

				
				bttnbilva.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						AnimationSet animationSet = new AnimationSet(true);
						bttnbilva.clearAnimation();

						// Turns from 30 to 360 degrees, 330 degrees in all, about the button's
						// centre over 9.5 s; fill-after keeps the end angle.
						RotateAnimation anim = new RotateAnimation(30, 360, bttnbilva.getWidth()/2, bttnbilva.getHeight()/2);
						anim.setFillAfter(true);
						anim.setRepeatCount(0);
						anim.setDuration(9500);
						animationSet.addAnimation(anim);
						
						
						 RelativeLayout root = findViewById(R.id.relm);//get root view of layout
						    DisplayMetrics dm = new DisplayMetrics();
						    getWindowManager().getDefaultDisplay().getMetrics(dm);
						    // adjust for the status bar
						    int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
						    // get the original location
						    int[] originalPos = new int[2];
						    bttnbilva.getLocationOnScreen(originalPos);
						    // center image
						    int xDest = dm.widthPixels/2;
						    xDest -= (bttnbilva.getMeasuredWidth()/2);
						    // Example: a 1080x1920 screen with a root measured at 1860 gives an
						    // offset of 60; a 120x120 button at (100, 1500) gets xDest 540-60=480
						    // and yDest 960-60-60=840, so the move is (380, -660).
						    int yDest = dm.heightPixels/2 - (bttnbilva.getMeasuredHeight()/2)-statusBarOffset;
						    // animate
						    TranslateAnimation anim1 = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest-originalPos[1]);
						    // Lasts 2.5 s longer than the rotation, so for the last stretch only
						    // the position changes.
						    anim1.setDuration(12000);
						    anim1.setFillAfter(true);

						    animationSet.addAnimation(anim1);

							// AnimationSet(true) gives both children one interpolator, and
							// fill-after on the set keeps the button where the animation ends.
							animationSet.setFillAfter(true);
							bttnbilva.startAnimation(animationSet);	
						
					}
				});
				// Made once here; the listener reaches it through the field, so releasePlayers can
				// null it later.
				mp1=MediaPlayer.create(MainActivity.this, R.raw.bellgh);
				btnbell.setOnClickListener(new OnClickListener() {
					
											public void onClick(View v) {
												
												
												if(mp1 != null ) {
		                                            mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
		                                            // Registered on the first tap only, so the play loop
		                                            // later restarts this bell too.
		                                            if(!MediaPlayerRegistry.mList.contains(mp1))
		                                            	MediaPlayerRegistry.mList.add(mp1);
		                                        }
		                                        mp1.start();
												
												
												AnimationSet animationSet = new AnimationSet(true);
												
												btnbell.clearAnimation();
												
												// The shared shake instance runs alongside the
												// rotation in this set.
												animationSet.addAnimation(myAnim);

												RotateAnimation anim = new RotateAnimation(30, 360, btnbell.getWidth()/2, btnbell.getHeight()/2);
												anim.setFillAfter(true);
												anim.setRepeatCount(0);
												anim.setDuration(9500);
												animationSet.addAnimation(anim);
												
												
												RelativeLayout root = findViewById(R.id.relm);//get root view of layout
											    DisplayMetrics dm = new DisplayMetrics();
											    getWindowManager().getDefaultDisplay().getMetrics(dm);
											    // adjust for the status bar
											    int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
											    // get the original location
											    int[] originalPos = new int[2];
											    btnbell.getLocationOnScreen(originalPos);
											    // center image
											    int xDest = dm.widthPixels/2;
											    xDest -= (btnbell.getMeasuredWidth()/2);
											    int yDest = dm.heightPixels/2 - (btnbell.getMeasuredHeight()/2)-statusBarOffset;
											    TranslateAnimation anim1 = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest-originalPos[1]);
											    anim1.setDuration(12000);
											    anim1.setFillAfter(true);

												btnbell.startAnimation(animationSet);	
												
											}
										});
				
				btnjaba.setOnClickListener(new OnClickListener() {
					
											public void onClick(View v) {
												
												AnimationSet animationSet = new AnimationSet(true);
												btnjaba.clearAnimation();
												
												RotateAnimation anim = new RotateAnimation(30, 360, btnjaba.getWidth()/2, btnjaba.getHeight()/2);
												anim.setFillAfter(true);
												anim.setRepeatCount(0);
												anim.setDuration(9500);
												
											
												RelativeLayout root = findViewById(R.id.relm);//get root view of layout
											    DisplayMetrics dm = new DisplayMetrics();
											    getWindowManager().getDefaultDisplay().getMetrics(dm);
											    // adjust for the status bar
											    int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
											    // get the original location
											    int[] originalPos = new int[2];
											    btnjaba.getLocationOnScreen(originalPos);
											    // center image
											    int xDest = dm.widthPixels/2;
											    xDest -= (btnjaba.getMeasuredWidth()/2);
											    int yDest = dm.heightPixels/2 - (btnjaba.getMeasuredHeight()/2)-statusBarOffset;
											    // animate
											    TranslateAnimation anim1 = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest-originalPos[1]);
											    anim1.setDuration(12000);
											    anim1.setFillAfter(true);

											    
											    animationSet.addAnimation(anim1);

												animationSet.setFillAfter(true);
												btnjaba.startAnimation(animationSet);	
												
											}
										});
				
				
				
				btnincense.setOnClickListener(new OnClickListener() {
					
								public void onClick(View v) {
								
									AnimationSet animationSet = new AnimationSet(true);
	
									btnincense.clearAnimation();
									
									animationSet.addAnimation(incenseAnim);

									// 0 to 1080 degrees is three full turns in 9.5 s, a faster
									// spin than the other buttons' 330 degrees.
									RotateAnimation anim = new RotateAnimation(0, 1080, btnincense.getWidth()/2, btnincense.getHeight()/2);
									anim.setFillAfter(true);
									anim.setRepeatCount(0);
									anim.setDuration(9500);
									animationSet.addAnimation(anim);
									
									
									RelativeLayout root = findViewById(R.id.relm);//get root view of layout
								    DisplayMetrics dm = new DisplayMetrics();
								    getWindowManager().getDefaultDisplay().getMetrics(dm);
								    // adjust for the status bar
								    int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
								    // get the original location
								    int[] originalPos = new int[2];
								    btnincense.getLocationOnScreen(originalPos);
								    // center image
								    int xDest = dm.widthPixels/2;
								    xDest -= (btnincense.getMeasuredWidth()/2);
								    int yDest = dm.heightPixels/2 - (btnincense.getMeasuredHeight()/2)-statusBarOffset;
								    TranslateAnimation anim1 = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest-originalPos[1]);
								    anim1.setDuration(12000);
								    anim1.setFillAfter(true);

									btnincense.startAnimation(animationSet);	
								}
													});
				
				
				btnnamaskar.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						AnimationSet animationSet = new AnimationSet(true);
						
						btnnamaskar.clearAnimation();

						// Loaded on every tap, so each tap gets a fresh instance instead of a
						// shared one.
						Animation shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_namaskar);
						animationSet.addAnimation(shakeAnim);
						
						RelativeLayout root = findViewById(R.id.relm);//get root view of layout
					    DisplayMetrics dm = new DisplayMetrics();
					    getWindowManager().getDefaultDisplay().getMetrics(dm);
					    // adjust for the status bar
					    int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
					    // get the original location
					    int[] originalPos = new int[2];
					    btnnamaskar.getLocationOnScreen(originalPos);
					    // center image
					    int xDest = dm.widthPixels/2;
					    xDest -= (btnnamaskar.getMeasuredWidth()/2);
					    int yDest = dm.heightPixels/2 - (btnnamaskar.getMeasuredHeight()/2)-statusBarOffset;
					    TranslateAnimation anim1 = new TranslateAnimation(0, xDest - originalPos[0] , 0, yDest-originalPos[1]);
					    anim1.setDuration(12000);
					    anim1.setFillAfter(true);

						btnnamaskar.startAnimation(animationSet);	
					
					}
				});
				
				
							// Added to the list without a contains check; on refresh,
							// releasePlayers has already removed the previous mp, so a released
							// player is not started again.
							mp=MediaPlayer.create(MainActivity.this, R.raw.hk);

							mp.setLooping(true);
		                    if(mp != null ) {
		                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		                        MediaPlayerRegistry.mList.add(mp);
		                    }
		                    
		                    // Starts every registered player that is not already playing. A
		                    // player that is already playing restarts mp instead.
		                    for (MediaPlayer player : MediaPlayerRegistry.mList) {
		                        if(player != null && player.isPlaying()) {
		                            mp.start();
		                        } else {
		                            player.start();
		                        }
		                    }
				
		}
		else {

			Toast.makeText(this, "You Are NOT Online! Please Check Your Internet Connectivity!", Toast.LENGTH_LONG).show();
			// This activity is not finished, so it stays beneath the offline screen.
			Intent i=new Intent(getApplicationContext(),NetAvailabilityActivity.class);
			startActivity(i);

		}	
		
}
	
@Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
        // Returning true lets the inflated menu show.
        getMenuInflater().inflate(R.menu.main, menu);  
        return true;  
                }


	@Override
public boolean onOptionsItemSelected(MenuItem item) {

	// Handle item selection
	switch (item.getItemId()) {
		
	case R.id.changebkg:
		
		// nextInt(12) gives 0 to 11; for example 3 picks "bkg3" and sets R.drawable.bkg3. A name
		// added to this array needs its own branch below, or picking it changes nothing.
		String[] backgroundNames= new String[] {"bkg","bkg1","bkg2","bkg3","bkg4","bkg5","bkg6","bkg7","bkg8","bkg9","bkg10","bkg11"};

		Random random=new Random();
		
		int index=random.nextInt(backgroundNames.length);
		LinearLayout l1=findViewById(R.id.bkglo);
		
		if ("bkg".equals(backgroundNames[index])) {

			l1.setBackgroundResource(R.drawable.bkg);

		}
		else if("bkg1".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg1);

		}
		else if("bkg2".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg2);

		}
		else if("bkg3".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg3);

		}
		else if("bkg4".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg4);

		}
		else if("bkg5".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg5);

		}
		else if("bkg6".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg6);

		}
		else if("bkg7".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg7);

		}
		else if("bkg8".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg8);

		}
		else if("bkg9".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg9);

		}
		else if("bkg10".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg10);

		}
		else if("bkg11".equals(backgroundNames[index])){

			l1.setBackgroundResource(R.drawable.bkg11);

		}
		
		
	return true;
	
	case R.id.refresh:
		// Players that are playing are stopped and reset. This screen's players are then
		// released and dropped from the shared list, as onCreate makes new ones.
		for (MediaPlayer player : MediaPlayerRegistry.mList) {
	            // Only players that are playing are stopped and reset; paused ones go straight to
	            // release.
	            if(player != null && player.isPlaying()) {
	        		player.stop();
	        		player.reset();
	            }
		}
		releasePlayers();
		// Passing null reruns setup on this same instance: the layout is inflated again, new
		// players are made and a new BackTask starts.
		onCreate(null);
		
	return true;
	
	case R.id.play:
		
		// Same walk as in onCreate, and here looping is set on mp again each time it is started.
		for (MediaPlayer player : MediaPlayerRegistry.mList) {
	            if(player != null && player.isPlaying()) {
	            	mp.start();
	            	mp.setLooping(true);
	            } else {
	                player.start();
	            }
		}
	return true;
	
	case R.id.pause:
		
		// Only mp and mp1 are paused; mpd is left playing.
		if(mp!= null)
			mp.pause();
		
		if(mp1 != null)
		{
			mp1.pause();
		}
	return true;
	
			case R.id.share:
				
				 // A plain-text send with a subject and Constant.SHARE_MESSAGE, offered through a
				 // chooser so the user picks the target app.
				 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			        sharingIntent.setType("text/plain");
			        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Om Namah Shivah!!");
			        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constant.SHARE_MESSAGE);
			        startActivity(Intent.createChooser(sharingIntent, "Om Namah Shivah!!"));
			        return true;
			        
	default:
		// Any other item id falls back to the Activity default.
		return super.onOptionsItemSelected(item);
	}
}


	/**
	 * Loads the counter text. An AsyncTask instance runs only once, so text starts empty for each
	 * download; a failed download gives null.
	 */
	private class BackTask extends AsyncTask<String, Integer, String>{

		/**
		 * Collects the response; it is set to null on failure.
		 */
		String text="";
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Cancelable, so the user can close it with back before the download ends.
			pd=new ProgressDialog(context);
			pd.setTitle("Loading..");
			pd.setMessage("Please wait.");
			pd.setCancelable(true);
			pd.setIndeterminate(false);
			pd.show();
		}

		@Override
		protected String doInBackground(String... params) {

			HttpURLConnection con = null;
			BufferedReader br = null;
			try {

				// params[0] is the single URL passed to execute.
				URL url = new URL(params[0]);
				con = (HttpURLConnection) url.openConnection();
				InputStream is= con.getInputStream();
				br = new BufferedReader(new InputStreamReader(is));

				while (true) {

					String line = br.readLine();
					if (line == null)
						break;
					// Lines are joined without separators, so "12" and "34" become "1234".
					text = text + line;

				}
				br.close();

			} catch (Exception e) {

				e.printStackTrace();
				// null tells onPostExecute to show the failure toast instead of a count.
				text = null;
				if(pd!=null)
					pd.dismiss();
			} finally {
				// Runs on success and failure alike; closing the reader again after success has no
				// effect, and an IOException from close is ignored.
				try {
					if(br!=null)
						br.close();
				} catch (IOException e) {
				}
				if(con!=null)
					con.disconnect();
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result) {

			// Runs on the UI thread, so the dialog closes whatever the outcome.
			if(pd!=null)
				pd.dismiss();
			if(result!=null)
			{
				count=result;
				// Shows the todayoffer string, a space and then the text, for example
				// "<todayoffer> 1234".
				txtview.setText(getString(R.string.todayoffer)+" "+count );
			}
			else
				Toast.makeText(context, "Something is wrong! Please try again after sometime.", Toast.LENGTH_LONG).show();
			}
}


	@Override
public void onBackPressed() {
	
	// super is not called, so the back key never leaves this screen.
	Toast.makeText(this, "Back button not allowed.", Toast.LENGTH_SHORT).show();
		
		return;
}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops this screen's players from the static list, which outlives the activity.
		releasePlayers();
	}

	/** Releases this screen's players and drops them from the shared list. */
	private void releasePlayers() {
		// Null fields are skipped; remove takes out the first entry equal to each player before it
		// is released.
		for (MediaPlayer player : new MediaPlayer[] {mp, mp1, mpd}) {
			if(player != null) {
				MediaPlayerRegistry.mList.remove(player);
				player.release();
			}
		}
		// Nulling the fields makes a second call, such as onDestroy after a refresh, skip players
		// already released.
		mp = mp1 = mpd = null;
	}
	

}
