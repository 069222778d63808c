/*
 * Runs when the high-score dialog closes and acts on the first flag that is set, checking name,
 * then the second submit, then cancel. A name submit stores the score locally and persists that
 * the attempt was handled. The second submit stores it locally and also posts it through
 * com.openfeint.api.a.bl to one or two ids chosen by difficulty and time limit. Afterwards it
 * either shows the end-of-level buttons or takes the path that clears the greystripe and
 * consecutive preferences and calls the banner or greystripeAd.
 */
package com.quariro.wordfrenzyfree;

import android.content.DialogInterface;
import android.os.Build;

final class HighScoreDismissListener implements DialogInterface.OnDismissListener {
        final WordFrenzyGame game;
        
        HighScoreDismissListener(WordFrenzyGame game) {
        	this.game = game;
        }
        
        public final void onDismiss(DialogInterface dialog) {
            // With no endDialog the score handling is skipped, but the button-or-ad step below
            // still runs.
            if(this.game.endDialog != null)
            {
	            if (this.game.endDialog.isNameSubmitted()) {
	            	// reset only clears the flags, so getName still returns the typed name after
	            	// it.
	            	this.game.endDialog.reset();
	            	String playerName = this.game.endDialog.getName();
	        		// The tracker is created on first need, opened if closed, and closed after the
	        		// single insert, so this method leaves it closed.
	        		if (this.game.highScoreTracker == null) this.game.highScoreTracker = new HighScoreDatabase(this.game);
	        		if (!this.game.highScoreTracker.isOpen()) this.game.highScoreTracker.open();
	        		this.game.highScoreTracker.insertScore(playerName, this.game.difficulty, this.game.score);
	        		this.game.highScoreTracker.close();
	        		// Both the fields and their preference copies are updated. commit writes the
	        		// preferences at once, so the flags persist beyond this activity.
	        		this.game.highScoreAttempted = true;
	        		this.game.highScoreDialogShowing = false;
	        		this.game.prefsEditor.putBoolean("high_score_attempted", true);
	        		this.game.prefsEditor.putBoolean("high_score_dialog_showing", false);
	        		this.game.prefsEditor.commit();
	            } else if (this.game.endDialog.isFeintSubmitted()) {

	            	this.game.endDialog.reset();
	            	String playerName = this.game.endDialog.getName();
	            	// A null or empty name falls back to the a field of
	            	// com.openfeint.internal.z.a().f().
	            	if (playerName==null) playerName = com.openfeint.internal.z.a().f().a;
	            	else if (playerName.equals("")) playerName = com.openfeint.internal.z.a().f().a;
	        		if (this.game.highScoreTracker == null) this.game.highScoreTracker = new HighScoreDatabase(this.game);
	        		if (!this.game.highScoreTracker.isOpen()) this.game.highScoreTracker.open();
	        		this.game.highScoreTracker.insertScore(playerName, this.game.difficulty, this.game.score);
	        		this.game.highScoreTracker.close();
	        		// Difficulty picks the id: Medium gives 486203, Hard gives 486213, and any
	        		// other value keeps 485243. difficulty must be non-null, since equals is
	        		// called on it.
	        		String leaderboardId = "485243";
	        		if (this.game.difficulty.equals("Medium")) leaderboardId = "486203";
	        		else if (this.game.difficulty.equals("Hard")) leaderboardId = "486213";
					com.openfeint.api.a.bl score = new com.openfeint.api.a.bl(this.game.score);
					com.openfeint.api.a.k leaderboard =  new com.openfeint.api.a.k(leaderboardId);
					ScorePostCallback callback = new ScorePostCallback(this);
					score.a(leaderboard, callback);
					// With a time limit of exactly 120000, the id is mapped to a second one and
					// the same score is posted again with the same callback. For example, Hard
					// posts to 486213 and then to 542734.
					if (this.game.timeLimit == 120000) {
						if (leaderboardId.equals("485243")) leaderboardId = "542714";
						else if (leaderboardId.equals("486203")) leaderboardId = "542724";
						else if (leaderboardId.equals("486213")) leaderboardId = "542734";
						leaderboard =  new com.openfeint.api.a.k(leaderboardId);
						score.a(leaderboard, callback);
					}
	            } else if (this.game.endDialog.isCancelled()) {
	            	// Cancel stores no score but marks the attempt handled in both the fields and
	            	// the preferences, the same way a name submit does.
	            	this.game.endDialog.reset();
	        		this.game.highScoreAttempted = true;
	        		this.game.highScoreDialogShowing = false;
	        		this.game.prefsEditor.putBoolean("high_score_attempted", true);
	        		this.game.prefsEditor.putBoolean("high_score_dialog_showing", false);
	        		this.game.prefsEditor.commit();
	            }
            }
            
            // Buttons are shown unless greystripeDue is set or consecutiveLevels is a positive
            // multiple of 3. So 4 shows buttons, while 3 or 6 take the ad path.
            if (!this.game.greystripeDue && ((this.game.consecutiveLevels <= 0) || ((this.game.consecutiveLevels % 3) != 0))) this.game.showEndLevelButtons();
            else {
        		// The greystripe flag and consecutive count are cleared and committed before any
        		// ad call, so the multiple-of-3 count starts over from 0.
        		this.game.prefsEditor.putBoolean("greystripe", false);
        		this.game.consecutiveLevels = 0;
        		this.game.prefsEditor.putInt("consecutive", this.game.consecutiveLevels);
        		this.game.prefsEditor.commit();

        		// Below ECLAIR_MR1, or when greystripeAd is null, or when its a call returns
        		// false, mopubBanner.a is called instead.
        		if (this.game.sdkVersion < Build.VERSION_CODES.ECLAIR_MR1) {
        			this.game.mopubBanner.a();
        		} else {
        			if (this.game.greystripeAd == null) {
        				this.game.mopubBanner.a();
        			} else if (!this.game.greystripeAd.a(this.game)) {
        				this.game.mopubBanner.a();
        			}
        		}
            }
        }
    }
