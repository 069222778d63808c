/*
 * Shows the results of a level as a tab screen. Four tabs each run a WordListActivity with one
 * set's words and found words, and a fifth runs StatsActivity with all eight strings. The strings
 * come from this activity's own extras, level_words_0 to 3 and found_words_0 to 3, and are passed
 * on as they are. A banner view registers this activity as its listener, which hides the banner on
 * a and shows it on b. The back key and the back button both end the screen with an OK result and
 * no data.
 */
package com.quariro.wordfrenzyfree;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;

import com.greystripe.android.sdk.BannerView;

public class WordFrenzyWordList extends TabActivity implements com.greystripe.android.sdk.x {
	private static final String[] tagQueries = new String[] {"dictionary,word+games,word+puzzles", "android+device,android+phones", "android+applications,android+games", "Android+accessories,android+case,android+dock", "online+gaming,social+games"};
	/**
	 * Holds four slots, one per word set. Entry i holds level_words_i read in onCreate, and is
	 * null when the caller left that extra out.
	 */
	private String levelWords[] = new String[4];
	/**
	 * Laid out like levelWords but for found_words_i; entry i is paired with levelWords[i] for tab
	 * i+1.
	 */
	private String foundWords[] = new String[4];
	private View.OnClickListener backListener = new BackButtonListener(this);
	private View.OnClickListener extraClickListener = new ReturnToGameListener(this);

	@Override
	public void a() {
		BannerView bannerView = (BannerView)this.findViewById(R.id.adview);
		bannerView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void b() {
		BannerView bannerView = (BannerView)this.findViewById(R.id.adview);
		bannerView.setVisibility(View.VISIBLE);
	}

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.words);
		((BannerView) this.findViewById(R.id.adview)).setListener(this);
		Window w = this.getWindow();
		// Adds FULLSCREEN and clears FORCE_NOT_FULLSCREEN, because the second flag would otherwise
		// override the first.
		w.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		w.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Volume keys adjust the music stream while this screen is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Resources res = getResources();
	    TabHost tabHost = getTabHost();

	    //top level words
		levelWords[0] = this.getIntent().getStringExtra("level_words_0");
		levelWords[1] = this.getIntent().getStringExtra("level_words_1");
		levelWords[2] = this.getIntent().getStringExtra("level_words_2");
		levelWords[3] = this.getIntent().getStringExtra("level_words_3");
		
		foundWords[0] = this.getIntent().getStringExtra("found_words_0");
		foundWords[1] = this.getIntent().getStringExtra("found_words_1");
		foundWords[2] = this.getIntent().getStringExtra("found_words_2");
		foundWords[3] = this.getIntent().getStringExtra("found_words_3");

		
	    // Word tab
	    Intent intent = new Intent().setClass(this, WordListActivity.class);
	    // WordListActivity reads these as words and correct_words and splits them on commas, so
	    // the comma-separated form must be kept.
	    intent.putExtra("words", levelWords[0]);
	    intent.putExtra("correct_words", foundWords[0]);
	    // Each tab's content is a separate activity started from its own intent.
	    TabHost.TabSpec spec = tabHost.newTabSpec("words1").setIndicator("Set 1").setContent(intent);
	    tabHost.addTab(spec);

	    intent = new Intent().setClass(this, WordListActivity.class);
	    intent.putExtra("words", levelWords[1]);
	    intent.putExtra("correct_words", foundWords[1]);
	    spec = tabHost.newTabSpec("words2").setIndicator("Set 2").setContent(intent);
	    tabHost.addTab(spec);

	    intent = new Intent().setClass(this, WordListActivity.class);
	    intent.putExtra("words", levelWords[2]);
	    intent.putExtra("correct_words", foundWords[2]);
	    spec = tabHost.newTabSpec("words3").setIndicator("Set 3").setContent(intent);
	    tabHost.addTab(spec);

	    intent = new Intent().setClass(this, WordListActivity.class);
	    intent.putExtra("words", levelWords[3]);
	    intent.putExtra("correct_words", foundWords[3]);
	    spec = tabHost.newTabSpec("words4").setIndicator("Set 4").setContent(intent);
	    tabHost.addTab(spec);
	    
	    //Stats tab
	    intent = new Intent().setClass(this, StatsActivity.class);
	    // The stats tab gets the original extra names, not the words and correct_words pair used
	    // by the word tabs.
	    intent.putExtra("level_words_0", levelWords[0]);
	    intent.putExtra("level_words_1", levelWords[1]);
	    intent.putExtra("level_words_2", levelWords[2]);
	    intent.putExtra("level_words_3", levelWords[3]);
	    intent.putExtra("found_words_0", foundWords[0]);
	    intent.putExtra("found_words_1", foundWords[1]);
	    intent.putExtra("found_words_2", foundWords[2]);
	    intent.putExtra("found_words_3", foundWords[3]);
	    spec = tabHost.newTabSpec("stats").setIndicator("Stats").setContent(intent);
	    tabHost.addTab(spec);
	    
		final float scale = getResources().getDisplayMetrics().density;
		// Converts 30 dp to pixels, rounding to nearest. Density 1.5 gives 45.5, cut to 45;
		// density 0.75 gives 23.
		int pixHeight = (int) (30 * scale + 0.5f);
		// Indices 0 to 4 match the five addTab calls above. Adding or removing a tab means
		// changing these lines, since getChildAt returns null for an index that does not exist.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = pixHeight;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = pixHeight;
		tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = pixHeight;
		tabHost.getTabWidget().getChildAt(3).getLayoutParams().height = pixHeight;
		tabHost.getTabWidget().getChildAt(4).getLayoutParams().height = pixHeight;

		Button backButton = (Button) this.findViewById(R.id.stats_back_button);
		backButton.setOnClickListener(backListener);
	}

	/**
	 * Sends RESULT_OK with no data intent, so the caller receives a null Intent in
	 * onActivityResult.
	 */
	final void finishWithResult() {
		setResult(RESULT_OK, null);
		finish();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the default handling never finishes the activity without this
		// result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    public void onStart(){
    	super.onStart();
    	// Calls the banner's a method each time the activity becomes visible, not only on first
    	// creation.
    	BannerView bannerView = (BannerView)this.findViewById(R.id.adview);
		bannerView.a();
		
    }
    
    public void onStop() {
		super.onStop();
	}
}
