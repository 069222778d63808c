/*
 * Runs one timed word-building game screen. Six tiles taken from a group's source word sit in a
 * rack, and the player moves them into six guess slots by tapping or typing. submitGuess scores
 * any listed word, counts it by length and checks percentage bonuses. Each level holds four
 * comma-separated word groups from WordGenerator; startLevel derives per-length required counts
 * from them, and finishLevel decides pass or fail against those counts. Almost all game state
 * lives in fields that saveState mirrors to default SharedPreferences and restoreState reads back,
 * and onResume either rebuilds the saved level from them or deals a new one through startLevel.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariro.words.generator.WordGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Random;

/**
 * Two index schemes run through the fields. Per-length data use word length minus three, so slot 0
 * is three-letter words and slot 3 six-letter words: foundCounts, requiredCounts, categoryCounts,
 * categoryBonusDone, flashImages and bonusCategoryMaps. Per-group data use the group index 0 to 3:
 * levelWords, foundWords, groupWordCounts and bonusSetStrings.
 */
public class WordFrenzyGame extends Activity
{
    /**
     * Maps the difficultyPref names Easy, Medium and Hard to levels 1, 2 and 3; restoreState
     * chains this with difficultyMultipliers, so Medium becomes 2 and then 0.85.
     */
    private static final Map<String, Integer> difficultyLevels;
    private static final Map<Integer, Double> difficultyMultipliers;
    
    static
    {
        Map<String, Integer> levelsMap = new HashMap<String, Integer>();
        levelsMap.put("Easy", 1);
        levelsMap.put("Medium", 2);
        levelsMap.put("Hard", 3);
        difficultyLevels = Collections.unmodifiableMap(levelsMap);
        
        Map<Integer, Double> levelMultipliersMap = new HashMap<Integer, Double>();
        // The multiplier scales the required word counts in startLevel, so Easy needs fewer words
        // per length than Hard for the same word groups.
        levelMultipliersMap.put(1, 0.7);
        levelMultipliersMap.put(2, 0.85);
        levelMultipliersMap.put(3, 1.00);
        difficultyMultipliers = Collections.unmodifiableMap(levelMultipliersMap);
        
        // One table serves two kinds of key. Word lengths 3 to 6 give 5, 10, 15 and 20 points in
        // submitGuess, and bonus thresholds 40 to 100 give as many points as the percentage in
        // awardBonuses. The two key ranges never overlap.
        Map<Integer, Integer> pointsMap = new HashMap<Integer, Integer>();
        pointsMap.put(3, 5);
        pointsMap.put(4, 10);
        pointsMap.put(5, 15);
        pointsMap.put(6, 20);
        pointsMap.put(40, 40);
        pointsMap.put(50, 50);
        pointsMap.put(60, 60);
        pointsMap.put(70, 70);
        pointsMap.put(80, 80);
        pointsMap.put(90, 90);
        pointsMap.put(100, 100);
        pointValues = Collections.unmodifiableMap(pointsMap);
    }
    
    /**
     * Builds four independent threshold maps, one per word length, each marking the 40 to 100
     * percent steps as not yet paid; a separate HashMap per entry keeps progress on one length
     * from touching another.
     */
    private static ArrayList<Map<Integer, Boolean>> createBonusMaps()
    {
        ArrayList<Map<Integer, Boolean>> ret = new ArrayList<Map<Integer, Boolean>>();
        for (int ii = 0; ii < 4; ii++)
        {
            Map<Integer, Boolean> bonusMap = new HashMap<Integer, Boolean>();
            bonusMap.put(40, false);
            bonusMap.put(50, false);
            bonusMap.put(60, false);
            bonusMap.put(70, false);
            bonusMap.put(80, false);
            bonusMap.put(90, false);
            bonusMap.put(100, false);
            ret.add(bonusMap);
        }
        return ret;
    }
    
    /**
     * Per-length bonus progress: entry length minus three records which thresholds of the
     * level-wide share of that length have paid this level. startLevel clears it, and saveState
     * and restoreState persist it key by key.
     */
    private ArrayList<Map<Integer, Boolean>> bonusCategoryMaps = createBonusMaps();

    /**
     * Per-group bonus progress: which thresholds of the current group's found share have paid.
     * loadLevel and startLevel reset it through clearBonusDone, so it only tracks the group being
     * played.
     */
    private Map<Integer, Boolean> bonusDone = new HashMap<Integer, Boolean>()
    {
        {
            put(40, false);
            put(50, false);
            put(60, false);
            put(70, false);
            put(80, false);
            put(90, false);
            put(100, false);
        }
    };
    
    /**
     * Whether the category sound has played for each length; submitGuess sets an entry the first
     * time that length is at its requirement, and startLevel and the rebuild path of onResume
     * clear them all.
     */
    boolean[] categoryBonusDone = new boolean[4]; 
    
    /**
     * Assigned in the static block above; Java allows a static final field to be assigned there
     * before its textual declaration.
     */
    static final Map<Integer, Integer> pointValues;
    
    /**
     * Read from the launching intent's start extra in onStart; when false, onResume rebuilds the
     * saved level instead of dealing a new one.
     */
    private boolean startRequested;
    
    boolean vibrationOn;
    boolean soundOn;
    SoundPlayer soundPlayer;
    
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    
    
    /**
     * Running total carried across passed levels; startLevel zeroes it only when the previous
     * level was not passed.
     */
    long score;
    private long highScore;
    
    /**
     * Milliseconds left on the level clock and on the letter clock. saveState stores them under
     * seconds_remaining and letter_seconds_remaining, and onResume restarts its timers from those
     * values.
     */
    long millisRemaining = 0;
    long letterMillisRemaining = 0;
    
    /**
     * Level length in milliseconds, built in restoreState from the timePref minutes string: the
     * default 2 gives 120000, and letterTime is a quarter of it, 30000.
     */
    int timeLimit;
    
    GameTimer gameTimer;
    
    
    private int letterTime;

    /**
     * Points gained in the current level only; word points and bonuses add to it alongside score,
     * and startLevel resets it to zero.
     */
    long levelScore;
    
    LetterTimer letterTimer;
    
    /**
     * Six rack tiles and six guess slots, found in onCreate. An empty text marks a position as
     * free, and returnLettersToRack walks both arrays with the same index.
     */
    TextView[] letterViews = new TextView[6];
    private TextView scoreView;
    private Animation fadeOutAnimation;
    TranslateAnimation shakeAnimation;
    private TranslateAnimation slideAnimation;
    TextView bonusTextView;
    TextView[] guessViews = new TextView[6];
    private ScorePopupTimer bonusPopup;
    private int numWords = 0;
    /**
     * The six rack letters in dealt order; the rack is redrawn from this array when
     * returnLettersToRack resets everything and after shuffleLetters.
     */
    String[] letters;
    /**
     * guessLetters and leftoverLetters are snapshots of the guess slots and the rack, taken by
     * saveState and replayed by onResume; a space in leftoverLetters marks an empty rack position.
     */
    private String guessLetters;
    private String leftoverLetters; 
    
    String difficulty;
    private double difficultyMultiplier;
    private Queue<String> pendingLetters = new LinkedList<String>();
    
    /**
     * Last submitted guess, set by submitGuess and cleared by loadLevel when a group is dealt.
     */
    String lastWord = ""; 
    /**
     * Words of the current group in upper case, sorted by GameWordLengthComparator. wordFound runs
     * in parallel with it, index for index, and saveState encodes that array as a string of 0 and
     * 1 characters.
     */
    ArrayList<String> wordList = new ArrayList<String>();
    boolean[] wordFound;
    String recentWords;
    /**
     * wordCountsByLength and categoryCounts both total each length over all four groups;
     * requiredCounts holds the target per length and foundCounts the progress toward it.
     */
    private int[] wordCountsByLength = new int[4];
    int[] foundCounts = new int[4];
    int[] requiredCounts = new int[4];
    /**
     * Number of entries in each group, the denominator for the set percentage in awardBonuses.
     */
    private int[] groupWordCounts = new int[4];
    private int[] categoryCounts = new int[4];
    /**
     * Comma-separated record of set thresholds paid in each group, such as 40,50 after two awards;
     * persisted under list_set_bonus_ keys.
     */
    private String[] bonusSetStrings = new String[4];
    
    /**
     * Comma-separated word lists for the four groups, filled by startLevel from wordProvider.
     * foundWords holds the words found in each group in the same format and is empty before any
     * are found.
     */
    String[] levelWords = new String[4];
    String[] foundWords = new String[4];

    /**
     * Index into levelWords of the group in play; startLevel sets it to 0 and restoreState reads
     * it from on_words.
     */
    int currentGroupIndex = 0;
    
    private Random shuffleRandom;
    /**
     * Read from the greystripe preference; when true, finishLevel takes its advertising branch for
     * a passed or already-offered level without waiting for the third consecutive level.
     */
    boolean greystripeDue;

    /**
     * Levels started since the count was last reset. startLevel increments and persists it, and
     * finishLevel resets it when it is a positive multiple of three, e.g. after levels 3, 6 and 9.
     */
    int consecutiveLevels;
    
    com.mopub.mobileads.q mopubBanner;
    
    private boolean levelPassed = false;
    private boolean gameOver = false;
    
    private WordGenerator wordProvider;
    
    /**
     * Score popups waiting to run, in the queue's priority order. awardBonuses starts the head
     * only while animationBusy is false.
     */
    PriorityQueue<ScorePopupTimer> pendingAnimations = new PriorityQueue<ScorePopupTimer>();
    boolean animationBusy = false;
    
    /**
     * Read from high_score_dialog_showing; when true, finishLevel shows endDialog again instead of
     * checking the score table.
     */
    boolean highScoreDialogShowing = false;
    HighScoreDatabase highScoreTracker;
    HighScoreDialog endDialog;
    /**
     * Persisted flag that makes finishLevel skip the score-entry step for this game; startLevel
     * clears it.
     */
    boolean highScoreAttempted;
    
    /**
     * Per-length images beside each counter, each paired with the FlashHideTimer at the same
     * index. submitGuess switches the image between a check, a ring and a cross.
     */
    ImageView flashImages[] = new ImageView[4];
    FlashHideTimer[] flashAnimators = new FlashHideTimer[4];
    
	// Preferences
    private boolean suspended = false;
    
	com.greystripe.android.sdk.b greystripeAd;
	/**
	 * Platform API level parsed in onCreate; finishLevel compares it with ECLAIR_MR1 to decide
	 * between mopubBanner alone and greystripeAd first.
	 */
	int sdkVersion;
	
    private int currentLetterTime;
	/**
	 * The 0 and 1 string of wordFound, built by saveState and applied by onResume after wordList
	 * is rebuilt.
	 */
	private String possibleFound;

	/**
	 * Letter clock created by onResume when a saved level resumes with time left; onPause cancels
	 * it along with letterTimer.
	 */
	private GameCountdownTimer resumedLetterTimer;

    /**
     * Number of filled guess slots and so the index of the next one to fill. moveLetterToGuess
     * raises it, the delete key lowers it, and returnLettersToRack sets it back to zero.
     */
    int guessLength;
    
    /**
     * True when onCreate received a saved Bundle; onResume then rebuilds from preferences.
     */
    private boolean restored = false;
    
    /**
     * Set by onActivityResult for request code 0; it makes onResume rebuild the saved level.
     */
    private boolean returnedFromAd = false;

    /**
     * Callback passed to each a call in finishLevel.
     */
    private com.openfeint.api.a.ad achievementCallback = new GameFeintCallback(this);
 
    /**
     * Pays two kinds of percentage bonus after a word of the given length is found in the given
     * group. The length bonus uses the share of all words of that length in the level: 5 of 10
     * four-letter words gives 50, crossing 40 and 50 and adding 90 points if neither has paid yet.
     * The set bonus uses the share of the current group found so far. Each threshold pays once per
     * level for its length and once per group for the set.
     */
    final void awardBonuses(int length, int groupIndex)
    {
        float wordsPct;
        
        // Picks the level-wide found and total counts for this length; float division keeps the
        // fraction, e.g. 2 of 3 gives about 66.7 rather than 0.
        switch (length)
        {
        case 3:
            wordsPct = (float) foundCounts[0] / (float) categoryCounts[0] * 100;
            break;
        case 4:
            wordsPct = (float) foundCounts[1] / (float) categoryCounts[1] * 100;
            break;
        case 5:
            wordsPct = (float) foundCounts[2] / (float) categoryCounts[2] * 100;
            break;
        case 6:
            wordsPct = (float) foundCounts[3] /  (float) categoryCounts[3] * 100;
            break;
        default:
            wordsPct = 0;
            break;
        }
        
        // foundWords already holds the new word when submitGuess calls here, so the split never
        // sees an empty list; e.g. 6 entries out of 12 gives setPercent 50.
        String[] wordListTmp = foundWords[groupIndex].split(",");
        float setPercent = (float) wordListTmp.length / (float) groupWordCounts[groupIndex] * 100;
        
        // Iterates the HashMap key set, whose order is not fixed. When one word crosses several
        // thresholds, each one is paid, but every new popup cancels the one before, so only the
        // popup started last stays.
        Iterator<Integer> catIt = bonusCategoryMaps.get(length - 3).keySet().iterator();
        
        while (catIt.hasNext())
        {
            int bonusPercent = catIt.next();
            // A threshold pays only while its flag is false; marking it true here keeps later
            // words from paying it again this level.
            if (bonusCategoryMaps.get(length - 3).get(bonusPercent) == false && wordsPct >= bonusPercent)
            {
                bonusCategoryMaps.get(length - 3).put(bonusPercent, true);
                // Bonus points equal the threshold, since pointValues maps 40 to 40 and so on;
                // score and levelScore rise together.
                int bonusPoints = pointValues.get(bonusPercent);
                score += bonusPoints;
                levelScore += bonusPoints;
                
                if (bonusPopup != null)
                {
                    bonusPopup.cancel();
                }
                bonusPopup = new ScorePopupTimer(this, bonusPercent, bonusPoints);
                bonusPopup.start();
                
                if (soundOn)
                {
                    if (soundPlayer != null)
                    {
                    	soundPlayer.play(6);
                    }
                }
            }
            
            // The same threshold is checked again for the group share, so one word can pay both
            // the length bonus and the set bonus for, say, 50 percent.
            if (bonusDone.get(bonusPercent) == false && setPercent >= bonusPercent)
            {
                bonusDone.put(bonusPercent, true);
                int bonusPoints = pointValues.get(bonusPercent);
                score += bonusPoints;
                levelScore += bonusPoints;
                
                // Appends the threshold to the group's record, with no leading comma on the first
                // entry.
                if (bonusSetStrings[groupIndex].length() == 0)
                {
                    bonusSetStrings[groupIndex] = String.valueOf(bonusPercent);
                }
                else
                {
                    bonusSetStrings[groupIndex] = bonusSetStrings[groupIndex] + "," + String.valueOf(bonusPercent);
                }
                
                if (bonusPopup != null)
                {
                    bonusPopup.cancel();
                }
                bonusPopup = new ScorePopupTimer(this, bonusPercent, bonusPoints);
                bonusPopup.start();
                
                if (soundOn)
                {
                    if (soundPlayer != null)
                    {
                    	soundPlayer.play(6);
                    }
                }
            }
        }
        
        // The label is refreshed once after the loop, so it includes every bonus paid in this
        // call.
        scoreView.setText(String.valueOf(score));
        // Starts the first queued popup only when none is running; animationBusy is set before
        // start so a repeated call does not start a second one.
        if (!animationBusy)
        {
            if (pendingAnimations.size() > 0)
            {
                animationBusy = true;
                pendingAnimations.poll().start();
            }
        }
    }
    
    /**
     * Moves one rack tile into the slot at index guessLength, so slots fill left to right in tap
     * order. The tile is blanked and made unclickable so its letter can't be used twice. With all
     * six slots full nothing moves.
     */
    void moveLetterToGuess(TextView view)
    {
    	if (view.getText() != "")
    	{
    		if (guessLength < guessViews.length)
    		{
    			guessViews[guessLength].setText(view.getText());
    			guessViews[guessLength].setBackgroundResource(R.drawable.letter_button);
    			guessViews[guessLength].setClickable(true);
    			++guessLength;
    			view.setText("");
    			view.setBackgroundResource(R.drawable.blank_ring3);
    			view.setClickable(false);
    		}
    	}
    }
    
    /**
     * Asks before ending the level; setCancelable(false) stops the back key from closing the
     * dialog, so the answer has to come from one of its three buttons.
     */
    void confirmEndLevel()
    {
        new AlertDialog.Builder(this).setMessage("Are you sure you want to end this level?").setCancelable(false)
                .setPositiveButton("End Level", new EndLevelListener(this))
                .setNeutralButton("Main Menu", new QuitDialogListener(this))
                .setNegativeButton("No", new DialogCancelListener(this)).show();
    }
    
    /**
     * Compares views by reference, not by text, so two slots holding the same letter are still
     * told apart; a view outside guessViews gives -1.
     */
    int indexOfGuessView(TextView view)
    {
    	for (int ii = 0; ii < guessViews.length; ii++)
    	{
    		if (view == guessViews[ii])
    		{
    			return ii;
    		}
    	}
    	return -1;
    }
    
    /**
     * Joins the non-empty guess slots left to right and skips empty ones, e.g. slots C, A, T give
     * CAT.
     */
    final String getGuessWord()
    {
    	String ret = "";
    	for (int ii = 0; ii < guessViews.length; ii++)
    	{
    		if (guessViews[ii].getText() != "")
    		{
    			ret += guessViews[ii].getText();
    		}
    	}
    	return ret;
    }
    
    /**
     * Encodes the rack by position with a space for each empty tile, e.g. S, blank, T, A, blank, R
     * gives "S TA R". onResume reads it back character by character, so character i describes tile
     * i.
     */
    private String getLeftoverLetters()
    {
    	String ret = "";
    	for (int ii = 0 ; ii < letterViews.length; ii++)
    	{
    		if (letterViews[ii].getText().length() > 0)
    		{
    			ret += letterViews[ii].getText();
    		}
    		else
    		{
    			ret += (" ");
    		}
    	}
    	return ret;
    }
    
    /**
     * Puts guessed letters back into the rack, empties every guess slot and resets guessLength. It
     * first counts empty rack positions and filled slots, which match when every guessed letter
     * came out of the rack.
     */
    final void returnLettersToRack()
    {
        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (int ii = 0; ii < letterViews.length; ii++)
        {
        	if (letterViews[ii].getText() == "")
        	{
        		indices.add(ii);
        	}
        }
        
        int numNotEmpty = 0;
        for (int ii = 0; ii < guessViews.length; ii++)
        {
        	if (guessViews[ii].getText() != "")
        	{
        		numNotEmpty++;
        	}
        }
        
        // When the counts differ, it rebuilds from scratch: every slot is cleared and every tile
        // is redrawn from letters, the dealt order.
        if (indices.size() != numNotEmpty)
        {
        	for (int ii = 0; ii < guessViews.length; ii++)
        	{
        		guessViews[ii].setText("");
        		guessViews[ii].setBackgroundResource(R.drawable.blank_ring3);
        		guessViews[ii].setClickable(false);
        		letterViews[ii].setBackgroundResource(R.drawable.letter_button);
        		letterViews[ii].setText(letters[ii]);
        		letterViews[ii].setClickable(true);
        	}
        }
        else
        {
            // When the counts match, filled slots drain in slot order into empty rack positions in
            // index order. Rack gaps at 1 and 4 with slots T and O put T at 1 and O at 4. The
            // equal counts keep indices.remove(0) from running out.
            if (indices.size() > 0)
            {
            	for (int ii = 0; ii < guessViews.length; ii++)
            	{
            		if (guessViews[ii].getText()  != "")
            		{
            			int index = indices.remove(0);
            			if (index >= 0)
            			{
            				TextView guessView = guessViews[ii];
            				guessView.setBackgroundResource(R.drawable.blank_ring3);
            				letterViews[index].setText(guessView.getText());
            				letterViews[index].setBackgroundResource(R.drawable.letter_button);
            				guessView.setText("");
            				guessView.setClickable(false);
            				letterViews[index].setClickable(true);
            			}
            		}
            	}
            }
        }
        // Reset after either branch, so the next tap fills slot 0.
        guessLength = 0;
    }
    
    /**
     * First blank rack position, or -1 when every tile is in place; the delete key uses it to
     * choose where a returned letter goes.
     */
    final int findEmptySlot()
    {
    	for (int ii = 0; ii < letterViews.length; ii++)
    	{
    		if (letterViews[ii].getText() == "")
    		{
    			return ii;
    		}
    	}
    	return -1;
    }
    
    /**
     * Gives each length counter the wrong colour while found is below required and the correct
     * colour once it is met. A length whose requirement is 0 always shows the correct colour.
     */
    private void updateFoundColors()
    {
    	TextView currentView = (TextView) findViewById(R.id.found_three_view);
    	if (foundCounts[0] < requiredCounts[0])
    	{
    		currentView.setTextColor(getResources().getColor(R.color.wrong));
    	}
    	else
    	{
    		currentView.setTextColor(getResources().getColor(R.color.correct));
    	}
        currentView = (TextView) findViewById(R.id.found_four_view);
        if (foundCounts[1] < requiredCounts[1])
        {
            currentView.setTextColor(getResources().getColor(R.color.wrong));
        }
        else
        {
            currentView.setTextColor(getResources().getColor(R.color.correct));
        }
        currentView = (TextView) findViewById(R.id.found_five_view);
        if (foundCounts[2] < requiredCounts[2])
        {
            currentView.setTextColor(getResources().getColor(R.color.wrong));
        }
        else
        {
            currentView.setTextColor(getResources().getColor(R.color.correct));
        }
        currentView = (TextView) findViewById(R.id.found_six_view);
        if (foundCounts[3] < requiredCounts[3])
        {
            currentView.setTextColor(getResources().getColor(R.color.wrong));
        }
        else
        {
            currentView.setTextColor(getResources().getColor(R.color.correct));
        }
    }
    
    /**
     * Only values change through put on existing keys, with no key added or removed, so changing
     * the map while iterating its key set is allowed.
     */
    private void clearBonusDone()
    {
        Iterator<Integer> it = bonusDone.keySet().iterator();
        while (it.hasNext())
        {
            int key = it.next();
            bonusDone.put(key, false);
        }
    }
    
    /**
     * Returns all tiles first, so no letter is left in a guess slot when the rack is redrawn from
     * letters. Each position is then swapped with a random position, possibly itself, and all six
     * tiles are redrawn. Sound id 5 is the shuffle clip loaded in onCreate.
     */
    void shuffleLetters()
    {
        returnLettersToRack();
        if (soundOn && soundPlayer != null)
        {
            soundPlayer.play(5);
        }
        Random shuffler = new Random();
        for (int ii = 0; ii < letters.length; ii++)
        {
            int swap = shuffler.nextInt(letters.length);
            String tempLetter = letters[ii];
            letters[ii] = letters[swap];
            letters[swap] = tempLetter;
        }
        for (int ii = 0; ii < letters.length; ii++)
        {
            letterViews[ii].setText(letters[ii]);
        }
    }
    
    /**
     * Sets up the word list and the shuffled letters for the given word group.
     */
    void loadLevel(int groupIndex)
    {
        // Set up words list
        String[] tempWords = levelWords[groupIndex].split(",");
        // Rebuilds wordList in upper case from the group's comma-separated entry, so guesses built
        // from the upper-case tiles match by equals.
        wordList.clear();
        for (int ii = 0; ii < tempWords.length; ii++)
        {
            wordList.add(tempWords[ii].toUpperCase());
        }

            // wordFound is sized and cleared in step with wordList. After sorting, the word the
            // comparator places last supplies the tiles, so it needs at least six characters;
            // PLANET would give P, L, A, N, E, T before shuffling. This local lastWord hides the
            // field, which is cleared through this.lastWord below.
            wordFound = new boolean[wordList.size()];
            Collections.sort(wordList, new GameWordLengthComparator(this));
            String lastWord = wordList.get(wordList.size() - 1);

            for (int ii = 0; ii < wordFound.length; ii++)
            {
                wordFound[ii] = false;
            }

            char[] letterArray = lastWord.toCharArray();
            letters = new String[6];
            for (int ii = 0; ii < letters.length; ii++)
            {
                letters[ii] = Character.toString(letterArray[ii]);
            }

            // Swaps each position with a random one from shuffleRandom, so the rack does not spell
            // out the source word in order.
            for (int ii = 0; ii < letters.length; ii++)
            {
                int swap = shuffleRandom.nextInt(letters.length);
                String tempLetter = letters[ii];
                letters[ii] = letters[swap];
                letters[swap] = tempLetter;
            }
            
            // Starting a group empties its found list and the set-bonus flags, so set bonuses are
            // earned afresh for every group.
            foundWords[groupIndex] = "";
            clearBonusDone();
            this.lastWord = "";
            
            // Set up letters
            for (int ii = 0; ii < letterViews.length; ii++)
            {
                // Every tile is refilled and every slot cleared, so any guess in progress is
                // dropped.
                letterViews[ii].setText(letters[ii]);
                letterViews[ii].setBackgroundResource(R.drawable.letter_button);
                letterViews[ii].setClickable(true);
                guessViews[ii].setText("");
                guessViews[ii].setBackgroundResource(R.drawable.blank_ring3);
                guessViews[ii].setClickable(false);
            }
    }

    /**
     * Deals a new level. It switches the screen back to play mode, fills four word groups, derives
     * the per-length required counts, loads group 0 and starts both clocks. The flags are
     * committed to preferences at the start, so a pause right afterwards finds the level marked as
     * not yet offered for the score table.
     */
    final void startLevel()
    {
        // Counts started levels for the every-third-level check in finishLevel; the commit below
        // persists it.
        ++consecutiveLevels;
        prefsEditor.putInt("consecutive", consecutiveLevels);
        
        gameOver = false;
        
        highScoreAttempted = false;
        prefsEditor.putBoolean("high_score_attempted", false);
        prefsEditor.putBoolean("high_score_dialog_showing", false);
        prefsEditor.commit();
        
        TextView levelDoneView = (TextView) findViewById(R.id.level_done_view);
        levelDoneView.setVisibility(TextView.GONE);
        
        Button shuffleButton = (Button) findViewById(R.id.shuffle_button);
        shuffleButton.setEnabled(true);
        shuffleButton.setVisibility(Button.VISIBLE);
        
        Button lastButton = (Button) findViewById(R.id.last_button);
        lastButton.setEnabled(true);
        lastButton.setVisibility(Button.VISIBLE);

        Button allWordsButton = (Button) findViewById(R.id.all_words_button);
        allWordsButton.setVisibility(Button.GONE);

        for (int ii = 0; ii < guessViews.length; ii++)
        {
            guessViews[ii].setVisibility(TextView.VISIBLE);
        }
        
        for (int ii = 0; ii < letterViews.length; ii++)
        {
            letterViews[ii].setEnabled(true);
            letterViews[ii].setVisibility(TextView.VISIBLE);
        }

        Button guessButton = (Button) findViewById(R.id.guess_button);
        guessButton.setVisibility(Button.VISIBLE);
        
        Button newGameButton = (Button) findViewById(R.id.new_game_button);
        newGameButton.setVisibility(Button.GONE);
        
        Button nextLevelButton = (Button) findViewById(R.id.next_level_button);
        nextLevelButton.setVisibility(Button.GONE);
        
        Button achieveButton = (Button) findViewById(R.id.game_achievement_button);
        achieveButton.setVisibility(Button.GONE);
        
        Button scoreButton = (Button) findViewById(R.id.scores_button);
        scoreButton.setVisibility(Button.GONE);
        
        LinearLayout endButtons = (LinearLayout) findViewById(R.id.end_level_layout);
        endButtons.setVisibility(View.GONE);
        
        levelScore = 0;
        
        clearBonusDone();
        for (int ii = 0; ii < bonusCategoryMaps.size(); ii++)
        {
            Iterator<Integer> it = bonusCategoryMaps.get(ii).keySet().iterator();
            while (it.hasNext())
            {
                int key = it.next();
                bonusCategoryMaps.get(ii).put(key, false);
            }
        }
        
        // A passed previous level carries its score forward; otherwise the game restarts at 0.
        if (!levelPassed)
        {
            score = 0;
            scoreView.setText("0");
        }
        
        TextView highScoreView = (TextView) findViewById(R.id.highscore_view);
        highScoreView.setText(String.valueOf(highScore));
        
        for (int ii = 0; ii < categoryBonusDone.length; ii++)
        {
            categoryBonusDone[ii] = false;
        }
        
        // Clears the recent-words strip and scrolls it back to the start, since submitGuess may
        // have scrolled it sideways or down.
        recentWords = "";
        TextView recentWordsView = (TextView) findViewById(R.id.recent_words);
        recentWordsView.setText(recentWords);
        recentWordsView.scrollTo(0, 0);
        
        // Set the color back
        TextView timerView = (TextView) findViewById(R.id.timer_view);
        timerView.setTextColor(getResources().getColor(R.color.text));
        // Cleared only after the score check above, so the carry-over decision still sees the
        // previous level's result.
        levelPassed = false;
        
        // Each of the four groups is a comma-separated word list from wordProvider, and its found
        // list starts empty.
        for (int ii = 0; ii < levelWords.length; ++ii)
        {
        	levelWords[ii] = wordProvider.nextWordSet();
            foundWords[ii] = "";
        }
        currentGroupIndex = 0;
        
        for (int ii = 0; ii < wordCountsByLength.length; ii++)
        {
            wordCountsByLength[ii] = 0;
            requiredCounts[ii] = 0;
            foundCounts[ii] = 0;
        }
        
        // Counts of each length per group, e.g. i4Counts[2] is the number of four-letter words in
        // group 2; words of other lengths are not counted.
        int i3Counts[] = new int[4];
        int i4Counts[] = new int[4];
        int i5Counts[] = new int[4];
        int i6Counts[] = new int[4];
        
        for (int ii = 0; ii < levelWords.length; ii++)
        {
            String[] words = levelWords[ii].split(",");
            
            for (int jj = 0; jj < words.length; jj++)
            {
                String word = words[jj];
                switch (word.length())
                {
                case 3:
                    i3Counts[ii] = i3Counts[ii] + 1;
                    wordCountsByLength[0] = wordCountsByLength[0] + 1;
                    break;
                case 4:
                    i4Counts[ii] = i4Counts[ii] + 1;
                    wordCountsByLength[1] = wordCountsByLength[1] + 1;
                    break;
                case 5:
                    i5Counts[ii] = i5Counts[ii] + 1;
                    wordCountsByLength[2] = wordCountsByLength[2] + 1;
                    break;
                case 6:
                    i6Counts[ii] = i6Counts[ii] + 1;
                    wordCountsByLength[3] = wordCountsByLength[3] + 1;
                    break;
                }
            }
        }

        // Go through the count arrays and determine the required counts
        for (int ii = 0; ii < requiredCounts.length; ii++)
        {
            // A length with no words keeps a requirement of 0, which allLevelWordsFound treats as
            // met.
            if (wordCountsByLength[ii] > 0)
            {
                // After an ascending sort, two of the four per-group counts are averaged. Easy
                // uses indices 1 and 2, Medium and Hard indices 2 and 3, so harder settings use
                // the larger groups. Any difficulty other than Medium or Hard takes the Easy
                // indices.
                int twoThird = 0;
                int middle = 0;
                
                if (difficulty.equals("Medium"))
                {
                    twoThird = 3;
                    middle = 2;
                }
                else if (difficulty.equals("Hard"))
                {
                    twoThird = 3;
                    middle = 2;
                }
                else
                {
                    twoThird = 2;
                    middle = 1;
                }
                
                int countMiddle = 0;
                int countTwoThird = 0;
                
                switch (ii)
                {
                case 0:
                    // Sorting in place is fine because each count array is read only in its own
                    // case.
                    Arrays.sort(i3Counts);
                    countMiddle = i3Counts[middle];
                    countTwoThird = i3Counts[twoThird];
                    break;
                case 1:
                    Arrays.sort(i4Counts);
                    countMiddle = i4Counts[middle];
                    countTwoThird = i4Counts[twoThird];
                    break;
                case 2:
                    Arrays.sort(i5Counts);
                    countMiddle = i5Counts[middle];
                    countTwoThird = i5Counts[twoThird];
                    break;
                case 3:
                    Arrays.sort(i6Counts);
                    countMiddle = i6Counts[middle];
                    countTwoThird = i6Counts[twoThird];
                    break;
                }
                
                // Four-letter counts 6, 3, 9, 5 sort to 3, 5, 6, 9. Easy averages 5 and 6 to 5.5,
                // and 5.5 times 0.7 is 3.85, truncated to 3. Medium averages 6 and 9 to 7.5, times
                // 0.85 is 6.375, giving 6. Hard gives 7.5, truncated to 7.
                float average = ((float) countTwoThird + (float) countMiddle) / 2;
                int counted = (int) (average * difficultyMultiplier);
                // Truncation can give 0, e.g. counts 1 and 0 average 0.5, times 0.7 is 0.35; a
                // length that has words always requires at least one.
                if (counted == 0)
                {
                    counted = 1;
                }
                
                // In Hard mode, require at least two 6-letter words
                if (ii == 3 && counted == 1 && difficulty.equals("Hard"))
                {
                    counted += 1;
                }

                // Caps each requirement at 15 words, e.g. an average of 20 at Hard becomes 15.
                if (counted > 15)
                {
                    counted = 15;
                }
                
                requiredCounts[ii] = counted;
            }
        }

        // Shows the zeroed found counters and the new targets before play starts.
        TextView foundView = (TextView) findViewById(R.id.found_three_view);
        foundView.setText(String.valueOf(foundCounts[0]));
        foundView = (TextView) findViewById(R.id.found_four_view);
        foundView.setText(String.valueOf(foundCounts[1]));
        foundView = (TextView) findViewById(R.id.found_five_view);
        foundView.setText(String.valueOf(foundCounts[2]));
        foundView = (TextView) findViewById(R.id.found_six_view);
        foundView.setText(String.valueOf(foundCounts[3]));
        
        TextView requiredView = (TextView) findViewById(R.id.level_req_3);
        requiredView.setText(String.valueOf(requiredCounts[0]));
        requiredView = (TextView) findViewById(R.id.level_req_4);
        requiredView.setText(String.valueOf(requiredCounts[1]));
        requiredView = (TextView) findViewById(R.id.level_req_5);
        requiredView.setText(String.valueOf(requiredCounts[2]));
        requiredView = (TextView) findViewById(R.id.level_req_6);
        requiredView.setText(String.valueOf(requiredCounts[3]));
        
        for (int ii = 0; ii < categoryCounts.length; ++ii)
        {
            categoryCounts[ii] = 0;
        }
        
        // groupWordCounts and categoryCounts are the denominators that awardBonuses divides by;
        // bonusSetStrings starts empty for every group.
        for (int ii = 0; ii < levelWords.length; ii++)
        {
            String[] wordsArray = levelWords[ii].split(",");
            groupWordCounts[ii] = wordsArray.length;
            
            for (int jj = 0; jj < wordsArray.length; jj++)
            {
                switch (wordsArray[jj].length())
                {
                case 3:
                    categoryCounts[0]++;
                    break;
                case 4:
                    categoryCounts[1]++;
                    break;
                case 5:
                    categoryCounts[2]++;
                    break;
                case 6:
                    categoryCounts[3]++;
                    break;
                }
            }
            
            bonusSetStrings[ii] = "";
        }
        
        // Group 0 loads only after all counts are known, and updateFoundColors then shows lengths
        // with no requirement as met.
        loadLevel(currentGroupIndex);
        updateFoundColors();

        // Fresh clocks for the full level time and for a quarter of it; currentLetterTime records
        // the letter clock's starting length.
        gameTimer = new GameTimer(this, timeLimit);
        currentLetterTime = letterTime;
        letterTimer = new LetterTimer(this, letterTime);
        
        gameTimer.start();
        letterTimer.start();
    }
    
    /**
     * Ends the current level. It decides pass or fail, runs the checks that pass
     * achievementCallback, switches the screen to its end state, saves, and then picks the
     * score-entry dialog, the advertising branch or the end buttons. millisRemaining is set to 0
     * before saveState, so a later rebuild in onResume finds no time left and calls finishLevel
     * again.
     */
    final void finishLevel()
    {
        millisRemaining = 0;

        gameOver = true;
        // Passed means every length reached its required count; extra words beyond a requirement
        // do not change the result.
        levelPassed = allLevelWordsFound();
                
        // The block up to its closing brace runs only when this check returns true. set records
        // whether any a call was made, and if so the achievement button is shown.
        if (com.openfeint.internal.z.a().g())
        {
        	boolean set = false;
        	if (allLevelWordsFound())
        	{
        		var ach = new com.openfeint.api.a.ab("631742");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
            		set = true;
        		}
        	}
        	
        	// numFound and totalWords count entries across all four groups, e.g. 18 found out of
        	// 24 gives pct 0.75.
        	int numFound = 0;
        	int totalWords = 0;
        	for (int ii = 0; ii < foundWords.length; ++ii)
        	{
        		// An empty set found no word, though split gives it one entry.
        		numFound += foundWords[ii].isEmpty() ? 0 : foundWords[ii].split(",").length;
        	}
        	
        	for (int ii = 0; ii < levelWords.length; ++ii)
        	{
        		totalWords += levelWords[ii].split(",").length;
        	}
        	// A full clear takes only the first branch. Otherwise every threshold at or below pct
        	// is tried, e.g. pct 0.75 tries the seven objects from 0.70 down to 0.10. Each object
        	// gets achievementCallback only when its f field is false.
        	if (numFound == totalWords)
        	{
        		var ach = new com.openfeint.api.a.ab("584782");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	else
        	{
        		float pct = (float) numFound / (float) totalWords;
        		if (pct >= .90f)
        		{
        			var ach = new com.openfeint.api.a.ab("584792");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .80f)
        		{
        			var ach = new com.openfeint.api.a.ab("584842");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .70f)
        		{
        			var ach = new com.openfeint.api.a.ab("584832");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .60f)
        		{
        			var ach = new com.openfeint.api.a.ab("584822");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .50f)
        		{
        			var ach = new com.openfeint.api.a.ab("584812");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .40f)
        		{
        			var ach = new com.openfeint.api.a.ab("584802");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .30f)
        		{
        			var ach = new com.openfeint.api.a.ab("631772");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .20f)
        		{
        			var ach = new com.openfeint.api.a.ab("631762");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        		if (pct >= .10f)
        		{
        			var ach = new com.openfeint.api.a.ab("631752");
            		if (!ach.f)
            		{
            			ach.a(achievementCallback);
            			set = true;
            		}
        		}
        	}
        	
        	// tc totals every level word by length and fc every found word. The empty string of a
        	// group with nothing found splits into one entry of length 0, which matches no case.
        	int tc3 = 0;
        	int tc4 = 0;
        	int tc5 = 0;
        	int tc6 = 0;
        	for (int ii = 0; ii < levelWords.length; ++ii)
        	{
        		String[] wordArray = levelWords[ii].split(",");
        		for (int jj = 0; jj < wordArray.length; ++jj)
        		{
        			switch (wordArray[jj].length())
        			{
        			case 3:
        				tc3++;
        				break;
        			case 4:
        				tc4++;
        				break;
        			case 5:
        				tc5++;
        				break;
        			case 6:
        				tc6++;
        				break;
        			}
        		}
        	}
        	
        	int fc3 = 0;
        	int fc4 = 0;
        	int fc5 = 0;
        	int fc6 = 0;
        	for (int ii = 0; ii < foundWords.length; ++ii)
        	{
        		String[] wordArray = foundWords[ii].split(",");
        		for (int jj = 0; jj < wordArray.length; ++jj)
        		{
        			switch (wordArray[jj].length())
        			{
        			case 3:
        				fc3++;
        				break;
        			case 4:
        				fc4++;
        				break;
        			case 5:
        				fc5++;
        				break;
        			case 6:
        				fc6++;
        				break;
        			}
        		}
        	}
        	
        	// This local numWords hides the field of the same name and counts lengths whose found
        	// total equals the level total. A length with no words counts too, since 0 equals 0.
        	int numWords = 0;
        	if (fc3 == tc3)
        	{
        		numWords++;
        		var ach = new com.openfeint.api.a.ab("584872");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        		ach = new com.openfeint.api.a.ab("584852");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	if (fc4 == tc4)
        	{
        		numWords++;
        		var ach = new com.openfeint.api.a.ab("584852");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	if (fc5 == tc5)
        	{
        		numWords++;
        		var ach = new com.openfeint.api.a.ab("584852");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        		
        	}
        	if (fc6 == tc6)
        	{
        		numWords++;
        		var ach = new com.openfeint.api.a.ab("584862");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        		ach = new com.openfeint.api.a.ab("584852");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	// Exactly two or exactly three complete lengths select one of the two objects below;
        	// four complete lengths match neither test.
        	if (numWords == 2)
        	{
        		var ach = new com.openfeint.api.a.ab("584882");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	if (numWords == 3)
        	{
        		var ach = new com.openfeint.api.a.ab("584892");
        		if (!ach.f)
        		{
        			ach.a(achievementCallback);
        			set = true;
        		}
        	}
        	if (set)
        	{
        		Button achieveButton = (Button) findViewById(R.id.game_achievement_button);
        		achieveButton.setVisibility(Button.VISIBLE);
        	}
        }
        
        // Return all letters to the rack
        returnLettersToRack();

        // Hides and disables the play controls so no guess or shuffle reaches a finished level;
        // the tiles were emptied back into the rack first, so the hidden views hold no half-built
        // guess.
        Button shuffleButton = (Button) findViewById(R.id.shuffle_button);
        shuffleButton.setEnabled(false);
        shuffleButton.setVisibility(Button.GONE);

        Button guessButton = (Button) findViewById(R.id.guess_button);
        Button lastButton = (Button) findViewById(R.id.last_button);
        lastButton.setEnabled(false);
        lastButton.setVisibility(Button.GONE);

        for (int ii = 0; ii < guessViews.length; ii++)
        {
            guessViews[ii].setVisibility(TextView.INVISIBLE);
        }
        
        for (int ii = 0; ii < letterViews.length; ii++)
        {
            letterViews[ii].setEnabled(false);
            letterViews[ii].setVisibility(TextView.INVISIBLE);
        }
        
        guessButton.setVisibility(Button.GONE);

        TextView levelDoneView = (TextView) findViewById(R.id.level_done_view);

        // Pass and fail use different colours and strings from resources.
        if (levelPassed)
        {
            levelDoneView.setTextColor(getResources().getColor(R.color.level_passed));
            levelDoneView.setText(getResources().getString(R.string.passed));
        }
        else
        {
            levelDoneView.setTextColor(getResources().getColor(R.color.game_over));
            levelDoneView.setText(getResources().getString(R.string.lost));
        }
        
	    levelDoneView.setVisibility(TextView.VISIBLE);
	    levelDoneView.bringToFront();
        
        Button allWordsButton = (Button) findViewById(R.id.all_words_button);
        
        allWordsButton.setVisibility(Button.VISIBLE);
        allWordsButton.bringToFront();
        
        // Saved before any dialog or advertising step, so a pause from here on restores the
        // finished state.
        saveState();
        
        // The score table is offered only for a failed level that has not been offered yet; a
        // passed level keeps its score running into the next level.
        if (!levelPassed && !highScoreAttempted)
        {
            // With >=, an equal score also refreshes the label.
            if (score >= highScore)
            {
                highScore = score;
                TextView highScoreView = (TextView) findViewById(R.id.highscore_view);
                highScoreView.setText(String.valueOf(highScore));
            }
            
            // When restoreState reported the dialog as showing, it is shown again without checking
            // the table.
            if (highScoreDialogShowing)
            {
            	if (com.openfeint.internal.z.a().g())
                {
                    endDialog.showFeintButton();
                }
                endDialog.show();
            }
            else
            {
                if (highScoreTracker == null)
                {
                    highScoreTracker = new HighScoreDatabase(this);
                }
                highScoreTracker.open();
                
                // Check if the score should be in the top 10
                long rank = highScoreTracker.countScoresAtLeast(score);
                
                // The dialog opens when the value from countScoresAtLeast is below 10 or the same
                // check used above returns true. The flag is committed first, so a pause while the
                // dialog is open brings it back.
                if (rank < 10 || com.openfeint.internal.z.a().g())
                {
                    prefsEditor.putBoolean("high_score_dialog_showing", true);
                    prefsEditor.commit();
                    endDialog.dismiss();
                    endDialog.reset();
                    
                    if (com.openfeint.internal.z.a().g())
                    {
                    	endDialog.showFeintButton();
                    }
                    endDialog.show();
                }
                else
                {
                    showEndLevelButtons();
                }
            }
        }
        else if (greystripeDue || consecutiveLevels > 0 && consecutiveLevels % 3 == 0)
        {
            // This branch runs when greystripeDue is set, or when consecutiveLevels is positive
            // and a multiple of three. It clears the flag, restarts the count, commits both, and
            // calls the advertising objects instead of showEndLevelButtons.
            prefsEditor.putBoolean("greystripe", false);
            consecutiveLevels = 0;
            prefsEditor.putInt("consecutive", consecutiveLevels);
            prefsEditor.commit();

            // Below API level ECLAIR_MR1 only mopubBanner.a is called; from that level
            // greystripeAd.a is tried first, and mopubBanner.a runs when it returns false.
            if (sdkVersion < Build.VERSION_CODES.ECLAIR_MR1)
            {
            	if (mopubBanner != null)
            	{
            		mopubBanner.a();
            	}
            }
            else
            {
    			if (!greystripeAd.a(this))
    			{
    				mopubBanner.a();
    			}
            }
        }
        else
        {
            showEndLevelButtons();
        }
    }

    /**
     * True when every length's found count is at least its required count; lengths with a
     * requirement of 0 always pass.
     */
    private boolean allLevelWordsFound()
    {
        for (int ii = 0; ii < requiredCounts.length; ii++)
        {
            if (foundCounts[ii] < requiredCounts[ii])
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Shows the end-of-level layout: next_level_button after a pass, new_game_button and
     * scores_button after a fail; startLevel hides them all again.
     */
    final void showEndLevelButtons()
    {
    	LinearLayout buttons = (LinearLayout) findViewById(R.id.end_level_layout);
    	buttons.setVisibility(View.VISIBLE);
        if (levelPassed)
        {
            // Show the next level button
            Button nextLevelButton = (Button) findViewById(R.id.next_level_button);
            nextLevelButton.setVisibility(Button.VISIBLE);
        }
        else
        {
        	Button newGameButton = (Button) findViewById(R.id.new_game_button);
        	newGameButton.setVisibility(Button.VISIBLE);
            newGameButton.bringToFront();
            
            Button scoresButton = (Button) findViewById(R.id.scores_button);
            scoresButton.setVisibility(Button.VISIBLE);
        }
    }

    /**
     * Loads every persisted field from default SharedPreferences and creates the preferences
     * handle and editor on first use. onCreate and onResume both call it, and its keys must match
     * those written by saveState and startLevel.
     */
    private void restoreState()
    {
    	if (prefs == null)
        {
        	prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            prefsEditor = prefs.edit();
        }
        
        suspended = prefs.getBoolean("suspended", false);
        
        difficulty = prefs.getString("difficultyPref", "Easy");
        // difficultyPref has to be Easy, Medium or Hard for the two lookups to find a multiplier,
        // e.g. Hard gives 3 and then 1.0.
        difficultyMultiplier = difficultyMultipliers.get(difficultyLevels.get(difficulty));
        
        highScoreAttempted = prefs.getBoolean("high_score_attempted", false);
        
		vibrationOn = prefs.getBoolean("vibrationPref", false);
		soundOn = prefs.getBoolean("soundPref", true);
        
        levelPassed = prefs.getBoolean("level_passed", false);
        gameOver = prefs.getBoolean("game_over", false);

        score = prefs.getLong("score", 0);
        highScore = prefs.getLong("high_score", 0);
        levelScore = prefs.getLong("level_score", 0);
        currentGroupIndex = prefs.getInt("on_words", 0);
        highScoreDialogShowing = prefs.getBoolean("high_score_dialog_showing", false);
        
        // timePref holds minutes as a string, so 2 becomes 120000 ms and letterTime 30000 ms; a
        // non-numeric value makes parseInt throw.
        timeLimit = Integer.parseInt(prefs.getString("timePref", "2"));
        timeLimit = timeLimit * 60000;
        letterTime = timeLimit / 4;
        
        // Per-group keys end in 0 to 3, e.g. level_words_2 is group 2's word list.
        for (int ii = 0; ii < levelWords.length; ii++)
        {
            String ndx = String.valueOf(ii);
            levelWords[ii] = prefs.getString("level_words_" + ndx, "");
            requiredCounts[ii] = prefs.getInt("level_counts_" + ndx, 0);
            foundCounts[ii] = prefs.getInt("found_counts_" + ndx, 0);
            
            foundWords[ii] = prefs.getString("found_words_" + ndx, "");
            bonusSetStrings[ii] = prefs.getString("list_set_bonus_" + ndx, "");
        }
        
        for (int ii = 0; ii < categoryCounts.length; ii++)
        {
            categoryCounts[ii] = prefs.getInt("bonus_category_counts_" + String.valueOf(ii), 0);
        }
        
        for (int ii = 0; ii < groupWordCounts.length; ii++)
        {
            groupWordCounts[ii] = prefs.getInt("bonus_level_counts_" + String.valueOf(ii), 0);
        }
        
        // Per-length threshold flags use keys such as bonus_done_cat_map_1_50 for the 50 percent
        // threshold of four-letter words; a missing key reads as false.
        for (int ii = 0; ii < bonusCategoryMaps.size(); ++ii)
        {
            Iterator<Integer> keyIt = bonusCategoryMaps.get(ii).keySet().iterator();
            String list = String.valueOf(ii);
            while (keyIt.hasNext())
            {
                int key = keyIt.next();
                String listRank = String.valueOf(key);
                bonusCategoryMaps.get(ii).put(key, prefs.getBoolean("bonus_done_cat_map_" + list + "_" + listRank, false)); 
            }
        }
        
        Iterator<Integer> bonusKeyIt = bonusDone.keySet().iterator();
        while (bonusKeyIt.hasNext())
        {
            int key = bonusKeyIt.next();
            String keyString = String.valueOf(key);
            bonusDone.put(key, prefs.getBoolean("bonus_done_set_map_" + keyString, false));
        }
        
        recentWords = prefs.getString("recent_words_list", "");
        
        // Both values are milliseconds; a stored 0 makes the rebuild path of onResume finish the
        // level.
        millisRemaining = prefs.getLong("seconds_remaining", 0);
		letterMillisRemaining = prefs.getLong("letter_seconds_remaining", 0);
		
        guessLetters = prefs.getString("guess_letters", "");
        leftoverLetters = prefs.getString("letters_leftover", "");
		possibleFound = prefs.getString("possible_found", "");
        
		// greystripe and consecutive feed the advertising branch of finishLevel.
		greystripeDue = prefs.getBoolean("greystripe", false);
		consecutiveLevels = prefs.getInt("consecutive", 0);
    }
    
    /**
     * Checks the guess slots against the current group's word list, with three outcomes shown on
     * the flash image for the guess length. A new word scores and shows a check, a word already
     * found shows a ring, and any other guess of three or more letters plays the wrong sound and
     * shows a cross. Every non-empty guess ends with the tiles back in the rack.
     */
    void submitGuess()
    {
        int groupIndex = currentGroupIndex;
        String guess = getGuessWord();
        // An empty guess changes nothing, not even the rack.
        if (guess.length() > 0)
        {
            lastWord = guess;
            // Exact, case-sensitive match; both the tiles and wordList are upper case.
            int index = wordList.indexOf(guess);
            boolean alreadyFound;
            boolean wrong;
            if (index >= 0)
            {
                if (!wordFound[index])
                {
                    if (soundOn && soundPlayer != null)
                    {
                        soundPlayer.play(3);
                    }
                    wordFound[index] = true;
                    // Appends to the group's found list with no leading comma, e.g. CAT and then
                    // CART give CAT,CART.
                    if (foundWords[groupIndex].length() > 0)
                    {
                        foundWords[groupIndex] = foundWords[groupIndex] + "," + guess;
                    }
                    else
                    {
                        foundWords[groupIndex] = foundWords[groupIndex] + guess;
                    }
                    
                    int length = guess.length();
                    // Word points come from pointValues by length, e.g. a five-letter word adds 15
                    // to both score and levelScore.
                    score += pointValues.get(length);
                    levelScore += pointValues.get(length);
                    ((TextView) findViewById(R.id.score_view)).setText(String.valueOf(score));
                    
                    // categoryMet is true whenever this length is at or above its requirement, not
                    // only for the word that reaches it; categoryBonusDone limits the sound to
                    // once per length.
                    boolean categoryMet = false;
                    if (length == 3)
                    {
                        foundCounts[0]++;
                        TextView foundView = (TextView) findViewById(R.id.found_three_view);
                        foundView.setText(String.valueOf(foundCounts[0]));
                        if (foundCounts[0] >= requiredCounts[0])
                        {
                            foundView.setTextColor(getResources().getColor(R.color.correct));
                            categoryMet = true;
                        }
                    }
                    else if (length == 4)
                    {
                        foundCounts[1]++;
                        TextView foundView = (TextView) findViewById(R.id.found_four_view);
                        foundView.setText(String.valueOf(foundCounts[1]));
                        if (foundCounts[1] >= requiredCounts[1])
                        {
                            foundView.setTextColor(getResources().getColor(R.color.correct));
                            categoryMet = true;
                        }
                    }
                    else if (length == 5)
                    {
                        foundCounts[2]++;
                        TextView foundView = (TextView) findViewById(R.id.found_five_view);
                        foundView.setText(String.valueOf(foundCounts[2]));
                        if (foundCounts[2] >= requiredCounts[2])
                        {
                            foundView.setTextColor(getResources().getColor(R.color.correct));
                            categoryMet = true;
                        }
                    }
                    else if (length == 6)
                    {
                        foundCounts[3]++;
                        TextView foundView = (TextView) findViewById(R.id.found_six_view);
                        foundView.setText(String.valueOf(foundCounts[3]));
                        if (foundCounts[3] >= requiredCounts[3])
                        {
                            foundView.setTextColor(getResources().getColor(R.color.correct));
                            categoryMet = true;
                        }
                    }
                    
                    if (categoryMet && !categoryBonusDone[length - 3])
                    {
                        categoryBonusDone[length - 3] = true;
                        if (soundOn && soundPlayer != null)
                        {
                            soundPlayer.play(4);
                        }
                    }
                    
                    // Runs after foundWords and foundCounts include this word, which the
                    // percentages in awardBonuses depend on.
                    awardBonuses(guess.length(), groupIndex);
                    
                    TextView recentView = (TextView) findViewById(R.id.recent_words);
                    // Words are joined with a spaced middle dot; the first word also scrolls the
                    // strip back to the start.
                    if (recentWords.length() > 0)
                    {
                        recentWords = recentWords + " \u00b7 " + guess;
                    }
                    else
                    {
                        recentWords = recentWords + guess;
                        recentView.scrollTo(0, 0);
                    }
                    recentView.setText(recentWords);
                    
                    // Keep the newest word visible
                    float textWidth = recentView.getPaint().measureText(recentWords);
                    // Text 400 px wide in a 300 px single-line view scrolls x to 400 - 300 + 15 =
                    // 115; a wrapped view scrolls down by its measured height instead.
                    if (textWidth > recentView.getWidth())
                    {
                        if (recentView.getLineCount() > 1)
                        {
                            recentView.scrollTo(0, recentView.getMeasuredHeight());
                        }
                        else
                        {
                            recentView.scrollTo((int) textWidth - recentView.getWidth() + 15, 0);
                        }
                    }
                    
                    // Cancelling the timer and clearing any running animation before swapping the
                    // image lets each guess restart the flash for its length from the beginning.
                    flashAnimators[guess.length() - 3].cancel();
                    flashImages[guess.length() - 3].clearAnimation();
                    flashImages[guess.length() - 3].setImageResource(R.drawable.green_check_30x30);
                    flashImages[guess.length() - 3].setVisibility(View.VISIBLE);
                    flashAnimators[guess.length() - 3].start();
                    alreadyFound = false;
                    wrong = false;
                }
                else
                {
                    // A repeated word shows the ring; wrong and alreadyFound are both set true,
                    // which skips the wrong-guess branch below, so no wrong sound plays.
                    flashAnimators[guess.length() - 3].cancel();
                    flashImages[guess.length() - 3].clearAnimation();
                    flashImages[guess.length() - 3].setImageResource(R.drawable.yellow_ring_30x30);
                    flashImages[guess.length() - 3].setVisibility(View.VISIBLE);
                    flashAnimators[guess.length() - 3].start();
                    alreadyFound = true;
                    wrong = true;
                }
            }
            else
            {
                alreadyFound = false;
                wrong = true;
            }
            
            // Guesses of one or two letters get no sound or flash, since flash slots start at
            // length three; they only send the tiles back.
            if (wrong && guess.length() >= 3 && !alreadyFound)
            {
                if (soundOn && soundPlayer != null)
                {
                    soundPlayer.play(2);
                }
                flashAnimators[guess.length() - 3].cancel();
                flashImages[guess.length() - 3].clearAnimation();
                flashImages[guess.length() - 3].setImageResource(R.drawable.red_x_30x30);
                flashImages[guess.length() - 3].setVisibility(View.VISIBLE);
                flashAnimators[guess.length() - 3].start();
            }
            returnLettersToRack();
        }
    }
    
    /**
     * Writes every field that restoreState reads and commits once at the end, so the preferences
     * change together. It always stores suspended as true and rebuilds possibleFound from
     * wordFound, so wordFound must exist before it runs.
     */
    final void saveState()
    {
        prefsEditor.putBoolean("suspended", true);
        
        prefsEditor.putBoolean("game_over", gameOver);
        prefsEditor.putBoolean("level_passed", levelPassed);
        
        prefsEditor.putLong("score", score);
        prefsEditor.putLong("high_score", highScore);
        prefsEditor.putLong("level_score", levelScore);
        prefsEditor.putString("difficulty", difficulty);
        prefsEditor.putInt("on_words", currentGroupIndex);
        
        for (int ii = 0; ii < levelWords.length; ii++)
        {
            String ndx = String.valueOf(ii);
            prefsEditor.putString("level_words_" + ndx, levelWords[ii]);
            prefsEditor.putInt("level_counts_" + ndx, requiredCounts[ii]);
            prefsEditor.putInt("found_counts_" + ndx, foundCounts[ii]);
            prefsEditor.putString("found_words_" + ndx, foundWords[ii]);
        }
        
        for (int ii = 0; ii < categoryCounts.length; ++ii)
        {
            prefsEditor.putInt("bonus_category_counts_" + String.valueOf(ii), categoryCounts[ii]);
        }
        
        for (int ii = 0; ii < groupWordCounts.length; ++ii)
        {
            prefsEditor.putInt("bonus_level_counts_" + String.valueOf(ii), groupWordCounts[ii]);
        }
        
        for (int ii = 0; ii < bonusCategoryMaps.size(); ++ii)
        {
            Iterator<Integer> keyIt = bonusCategoryMaps.get(ii).keySet().iterator();
            String list = String.valueOf(ii);
            while (keyIt.hasNext())
            {
                int key = keyIt.next();
                String listRank = String.valueOf(key);
                prefsEditor.putBoolean("bonus_done_cat_map_" + list + "_" + listRank, bonusCategoryMaps.get(ii).get(key)); 
            }
        }
        
        Iterator<Integer> bonusKeyIt = bonusDone.keySet().iterator();
        while (bonusKeyIt.hasNext())
        {
            int key = bonusKeyIt.next();
            String keyString = String.valueOf(key);
            prefsEditor.putBoolean("bonus_done_set_map_" + keyString, bonusDone.get(key));
        }
        
        for (int ii = 0; ii < bonusSetStrings.length; ++ii)
        {
            prefsEditor.putString("list_set_bonus_" + String.valueOf(ii), bonusSetStrings[ii]);
        }
        
        // One character per wordList entry in sorted order, e.g. flags false, true, true, false
        // give 0110; onResume rebuilds wordList in the same order before applying them.
        possibleFound = "";
        for (int ii = 0; ii < wordFound.length; ii++)
        {
            if (wordFound[ii])
            {
                possibleFound = possibleFound + "1";
            }
            else
            {
                possibleFound = possibleFound + "0";
            }
        }
        
        prefsEditor.putString("possible_found", possibleFound);

        prefsEditor.putString("recent_words_list", recentWords);
        
        prefsEditor.putLong("seconds_remaining", millisRemaining);
        prefsEditor.putLong("letter_seconds_remaining", letterMillisRemaining);
        
        // Snapshots the tiles at save time: the guess word left to right, and the six-character
        // rack string with spaces for gaps.
        guessLetters = getGuessWord();
        leftoverLetters = getLeftoverLetters();
        
        prefsEditor.putString("guess_letters", guessLetters);
        prefsEditor.putString("letters_leftover", leftoverLetters);
                
        prefsEditor.commit();
    }
    
    /**
     * Listener objects are built with the activity when it is constructed and attached to their
     * views in onCreate.
     */
    private View.OnClickListener endButtonListener = new EndButtonListener(this);
				 
    private View.OnClickListener letterClickListener = new LetterTileClickListener(this);
	 
    private View.OnClickListener lastButtonListener = new HintLetterListener(this); 

    private View.OnClickListener shuffleButtonListener = new ShuffleClickListener(this);
    
    private View.OnClickListener allWordsButtonListener = new WordListLaunchListener(this);
    
    private View.OnClickListener scoresButtonListener = new OpenHighScoresListener(this); 
    
    private View.OnClickListener guessViewListener = new LetterRemoveClickListener(this);

    private View.OnClickListener newGameButtonListener = new RestartClickListener(this);
    
    private View.OnClickListener nextLevelButtonListener = new NextLevelClickListener(this);
    
    private View.OnClickListener guessButtonListener = new GuessClickListener(this);
	 
	/**
	 * shakeListener and slideListener are attached to shakeAnimation and slideAnimation in
	 * onCreate.
	 */
	private Animation.AnimationListener shakeListener = new VibrateAnimationListener(this);

	private Animation.AnimationListener slideListener = new EmptyAnimationListener(this);
	
    private View.OnClickListener achievementButtonListener = new AchievementsClickListener(this);
    
    /**
     * A result for request code 0 with OK or CANCELED sets returnedFromAd, which makes onResume
     * rebuild the level instead of dealing a new one; every other result clears it.
     */
    @Override
	public void onActivityResult (int reqCode, int resCode, Intent data)
    {
    	super.onActivityResult(reqCode, resCode, data);
    	Log.v("GREYSTRIPE?", String.format("onActivityResult(%d, %d, %s)", reqCode, resCode, data));
    	if (resCode == RESULT_OK || resCode == RESULT_CANCELED)
    	{
    		if (reqCode == 0)
    		{
    			returnedFromAd = true;
    		}
    		else
    		{
    			returnedFromAd = false;
    		}
    	}
    	else
    	{
    		returnedFromAd = false;
    	}
    }
    
    /**
     * Sets up the game screen: window flags, preferences, layout, helpers, sound, listeners and
     * animations. restoreState runs before the views are looked up, so difficulty, sound and time
     * settings are known. The level itself is shown by onResume, which runs after this.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// requestWindowFeature has to run before setContentView, so the window setup comes first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
		try
		{
			// Build.VERSION.SDK is the level as a string; an unparsable value falls back to 3.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		}
		catch (NumberFormatException ex)
		{
			sdkVersion = 3;
		}
    	
        // A non-null Bundle only sets restored; the game data themselves come from preferences.
        if (savedInstanceState != null)
        {
            restored = true;
        }
        
        restoreState();
        
	    // If inflating the layout throws ClassCastException, a garbage collection is requested and
	    // the layout is inflated once more; a second failure propagates.
	    try
		{	
			setContentView(R.layout.game);
		}
		catch (ClassCastException ex)
		{
			Runtime.getRuntime().gc();
			setContentView(R.layout.game);
		}
        
        Intent launchIntent = getIntent();
        numWords = launchIntent.getIntExtra("numwords", 0);
        
		highScoreTracker = new HighScoreDatabase(this);
		highScoreTracker.open();
		
        wordProvider = new WordGenerator(this, "advanced.png", "advanced_count.png");

        endDialog = new HighScoreDialog(this);
        endDialog.setOnDismissListener(new HighScoreDismissListener(this));
        
        shuffleRandom = new Random();

        // Sound ids are the keys used by play calls: 1 timer_low, 2 wrong, 3 correct, 4 category,
        // 5 shuffle, 6 bonus, 7 shake.
        if (soundOn)
        {
        	soundPlayer = new SoundPlayer();
			soundPlayer.init(getBaseContext());
			soundPlayer.load(1, R.raw.timer_low);
			soundPlayer.load(2, R.raw.wrong);
			soundPlayer.load(3, R.raw.correct);
			soundPlayer.load(4, R.raw.category);
			soundPlayer.load(5, R.raw.shuffle);
			soundPlayer.load(7, R.raw.shake);
			soundPlayer.load(6, R.raw.bonus);
        }

        difficultyMultiplier = difficultyMultipliers.get(difficultyLevels.get(difficulty));
        
        guessLength = 0;
        
        recentWords = "";
        
        // Zeroed here, then overwritten by restoreState in onResume or by startLevel.
        for (int ii = 0; ii < foundCounts.length; ii++)
        {
            foundCounts[ii] = 0;
            requiredCounts[ii] = 0;
            wordCountsByLength[ii] = 0;
        }
        
        // Created here so that onPause, which cancels letterTimer without a null check, has an
        // object even if startLevel never ran.
        letterTimer = new LetterTimer(this, letterTime);
        

        Button current = (Button) findViewById(R.id.guess_button);
        current.setOnClickListener(guessButtonListener);
		current = (Button) findViewById(R.id.shuffle_button);
		current.setOnClickListener(shuffleButtonListener);
		current = (Button) findViewById(R.id.last_button);
		current.setOnClickListener(lastButtonListener);
		current = (Button) findViewById(R.id.new_game_button);
		current.setOnClickListener(newGameButtonListener);
		current = (Button) findViewById(R.id.next_level_button);
		current.setOnClickListener(nextLevelButtonListener);
		current = (Button) findViewById(R.id.all_words_button);
		current.setOnClickListener(allWordsButtonListener);
		current = (Button) findViewById(R.id.end_button);
		current.setOnClickListener(endButtonListener);
		
		current = (Button) findViewById(R.id.game_achievement_button);
		current.setOnClickListener(achievementButtonListener);
        
        current = (Button) findViewById(R.id.scores_button);
        current.setOnClickListener(scoresButtonListener);

        // The recent-words strip scrolls under program control but ignores clicks and long clicks.
        TextView currentView = (TextView) findViewById(R.id.recent_words);
        currentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        currentView.setClickable(false);
        currentView.setLongClickable(false);
        
        TextView diffView = (TextView) findViewById(R.id.difficulty_view);
        diffView.setText(difficulty);
        
        // Set the Bonus text view
        bonusTextView = (TextView) findViewById(R.id.bonus_text_view);
        
        // Set the Score View
        scoreView = (TextView) findViewById(R.id.score_view);

        // Create the flash images
        flashImages[0] = (ImageView) findViewById(R.id.three_flash);
        flashImages[1] = (ImageView) findViewById(R.id.four_flash);
        flashImages[2] = (ImageView) findViewById(R.id.five_flash);
        flashImages[3] = (ImageView) findViewById(R.id.six_flash);

        // Create the flash animation timers
        flashAnimators[0] = new FlashHideTimer(this, flashImages[0]);
        flashAnimators[1] = new FlashHideTimer(this, flashImages[1]);
        flashAnimators[2] = new FlashHideTimer(this, flashImages[2]);
        flashAnimators[3] = new FlashHideTimer(this, flashImages[3]);
        
        // Create the letter views
        letterViews[0] = (TextView) findViewById(R.id.text_switcher1);
        letterViews[1] = (TextView) findViewById(R.id.text_switcher2);
        letterViews[2] = (TextView) findViewById(R.id.text_switcher3);
        letterViews[3] = (TextView) findViewById(R.id.text_switcher4);
        letterViews[4] = (TextView) findViewById(R.id.text_switcher5);
        letterViews[5] = (TextView) findViewById(R.id.text_switcher6);
        
        // Find the guess views
        guessViews[0] = (TextView) findViewById(R.id.guess_view1);
        guessViews[1] = (TextView) findViewById(R.id.guess_view2);
        guessViews[2] = (TextView) findViewById(R.id.guess_view3);
        guessViews[3] = (TextView) findViewById(R.id.guess_view4);
        guessViews[4] = (TextView) findViewById(R.id.guess_view5);
        guessViews[5] = (TextView) findViewById(R.id.guess_view6);
        // Guess slots respond through guessViewListener; rack tiles get letterClickListener below.
        for (int ii = 0; ii < guessViews.length; ii++)
        {
            guessViews[ii].setOnClickListener(guessViewListener);
        }
        
        // A two-second fade-out.
        fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOutAnimation.setDuration(2000);
        
        
        for (int ii = 0; ii < letterViews.length; ii++)
        {
            letterViews[ii].setOnClickListener(letterClickListener);
        }

        // slideAnimation moves a view 50 px down over 500 ms. shakeAnimation jitters between 2 px
        // left and right for 100 ms and repeats 15 times, so it plays 16 times, about 1.6 seconds.
        slideAnimation = new TranslateAnimation(0, 0, 0, 50);
        slideAnimation.setDuration(500);
        
        slideAnimation.setAnimationListener(slideListener);
        
        shakeAnimation = new TranslateAnimation(-2, 2, 0, 0);
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(15);
        
        shakeAnimation.setAnimationListener(shakeListener);
        
        // mopubBanner is built with this activity and the string id shown and given an
        // AdDismissListener; greystripeAd is taken from the application object.
        mopubBanner = new com.mopub.mobileads.q(this, "YOUR_MOPUB_AD_UNIT_ID");
        mopubBanner.a(new AdDismissListener(this));

        greystripeAd = ((WordFrenzyApplication) getApplication()).adManager;
	}
	
	/**
	 * A dialog still showing is dismissed before the activity goes, because a window left attached
	 * to a destroyed activity leaks; the references are then dropped.
	 */
	@Override
	public void onDestroy()
	{
		if (endDialog != null && endDialog.isShowing())
		{
			endDialog.dismiss();
		}
		endDialog = null;
		greystripeAd = null;
		if (mopubBanner != null)
		{
			mopubBanner.c();
		}
		super.onDestroy();
	}
	
	/**
	 * Maps a hardware keyboard onto the game. Enter submits, Space shuffles, right Shift presses
	 * last_button, Delete takes back the last guessed letter, and A to Z move the first matching
	 * rack tile into the guess. Only unmapped keys go to the superclass; a letter that is not in
	 * the rack is still reported as handled.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean handled = true;
    	
    	if (keyCode == KeyEvent.KEYCODE_ENTER)
    	{
    		Button button = (Button) findViewById(R.id.guess_button);
    		// Enter clicks only while the guess button is usable; setPressed shows the press
    		// before the click.
    		if (button.isClickable() && button.isEnabled())
    		{
    			button.setPressed(true);
    			button.performClick();
    		}
    		handled = true;
    	}
    	else if (keyCode == KeyEvent.KEYCODE_SPACE)
    	{
    		Button button = (Button) findViewById(R.id.shuffle_button);
    		button.performClick();
    		handled = true;
    	}
    	else if (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)
    	{
    		Button button = (Button) findViewById(R.id.last_button);
    		if (button.isClickable() && button.isEnabled())
    		{
    			button.performClick();
    		}
    		handled = true;
    	}
    	else if (keyCode == KeyEvent.KEYCODE_DEL)
    	{
    		// Delete works only while last_button is clickable and enabled, which ties it to
    		// active play.
    		Button button = (Button) findViewById(R.id.last_button);
    		if (button.isClickable() && button.isEnabled())
    		{
    			if (guessLength > 0)
    			{
    				// The letter in slot guessLength - 1 goes back to the first empty rack
    				// position, e.g. a guess of C, A, T sends T back and leaves CA.
    				TextView guessText = guessViews[guessLength - 1];
    				int emptyIndex = findEmptySlot();
    				letterViews[emptyIndex].setBackgroundResource(R.drawable.letter_button);
    				letterViews[emptyIndex].setText(guessText.getText());
    				letterViews[emptyIndex].setClickable(true);
    				guessText.setText("");
    				guessText.setBackgroundResource(R.drawable.blank_ring3);
    				guessText.setClickable(false);
    				if (guessLength > 0)
    				{
    					--guessLength;
    				}
    			}
    		}
    		handled = true;
    	}
    	else
    	{
    		String letter = "";
    		switch (keyCode)
    		{
    		case KeyEvent.KEYCODE_A:
    			letter = "A";
    			break;
    		case KeyEvent.KEYCODE_B:
    			letter = "B";
    			break;
    		case KeyEvent.KEYCODE_C:
    			letter = "C";
    			break;
    		case KeyEvent.KEYCODE_D:
    			letter = "D";
    			break;
    		case KeyEvent.KEYCODE_E:
    			letter = "E";
    			break;
    		case KeyEvent.KEYCODE_F:
    			letter = "F";
    			break;
    		case KeyEvent.KEYCODE_G:
    			letter = "G";
    			break;
    		case KeyEvent.KEYCODE_H:
    			letter = "H";
    			break;
    		case KeyEvent.KEYCODE_I:
    			letter = "I";
    			break;
    		case KeyEvent.KEYCODE_J:
    			letter = "J";
    			break;
    		case KeyEvent.KEYCODE_K:
    			letter = "K";
    			break;
    		case KeyEvent.KEYCODE_L:
    			letter  = "L";
    			break;
    		case KeyEvent.KEYCODE_M:
    			letter = "M";
    			break;
    		case KeyEvent.KEYCODE_N:
    			letter = "N";
    			break;
    		case KeyEvent.KEYCODE_O:
    			letter = "O";
    			break;
    		case KeyEvent.KEYCODE_P:
    			letter = "P";
    			break;
    		case KeyEvent.KEYCODE_Q:
    			letter = "Q";
    			break;
    		case KeyEvent.KEYCODE_R:
    			letter = "R";
    			break;
    		case KeyEvent.KEYCODE_S:
    			letter = "S";
    			break;
    		case KeyEvent.KEYCODE_T:
    			letter = "T";
    			break;
    		case KeyEvent.KEYCODE_U:
    			letter = "U";
    			break;
    		case KeyEvent.KEYCODE_V:
    			letter = "V";
    			break;
    		case KeyEvent.KEYCODE_W:
    			letter = "W";
    			break;
    		case KeyEvent.KEYCODE_X:
    			letter = "X";
    			break;
    		case KeyEvent.KEYCODE_Y:
    			letter  = "Y";
    			break;
    		case KeyEvent.KEYCODE_Z:
    			letter = "Z";
    			break;
    		}
    		
    		if (letter.length() > 0)
    		{
    			// Only the first tile with that letter moves, so a rack with two E tiles needs two
    			// presses of E.
    			for (int ii = 0; ii < letterViews.length; ii++)
    			{
    				if (letter.equals(letterViews[ii].getText().toString()))
    				{
    					moveLetterToGuess(letterViews[ii]);
    					break;
    				}
    			}
    		}
    		else
    		{
    			handled = super.onKeyDown(keyCode, event);
    		}
    	}
    	return handled;
    }
	
	/**
	 * Stops the clocks, releases the sound player when sound is on, saves and closes the score
	 * database. saveState runs after the clocks are cancelled, so it writes the remaining times as
	 * they stand at the pause.
	 */
	@Override
	public void onPause()
	{
        super.onPause();
        
        letterTimer.cancel();
        if (resumedLetterTimer != null)
        {
        	resumedLetterTimer.cancel();
        }
        if (gameTimer != null)
        {
        	gameTimer.cancel();
        }
        
		if (soundOn)
		{
			// Shut down media player instances
			if (soundPlayer != null)
			{
				soundPlayer.release();
				soundPlayer = null;
			}
		}
        saveState();
        
		if (highScoreTracker != null)
		{
			highScoreTracker.close();
			highScoreTracker = null;
		}
        
	}
	
	/**
	 * Reopens what onPause released, reloads preferences, then either rebuilds the saved level or
	 * calls startLevel. The rebuild path replays the saved found flags, guess slots and rack, then
	 * restarts the clocks from the saved remaining times or finishes the level when none is left.
	 */
	@Override
	public void onResume()
	{
        super.onResume();

        if (highScoreTracker == null)
        {
        	highScoreTracker = new HighScoreDatabase(this);
        	highScoreTracker.open();
        }
        
        if (wordProvider == null)
        {
        	wordProvider = new WordGenerator(this, "advanced.png", "advanced_count.png");
        }
        
        restoreState();
        
        if (soundOn)
		{
			// With sound on, onPause releases and nulls soundPlayer, so usually a new one is made;
			// one that survived is re-initialised with the same ids.
			if (soundPlayer == null)
			{
				soundPlayer = new SoundPlayer();
				soundPlayer.init(getBaseContext());
				soundPlayer.load(1, R.raw.timer_low);
				soundPlayer.load(2, R.raw.wrong);
				soundPlayer.load(3, R.raw.correct);
				soundPlayer.load(4, R.raw.category);
				soundPlayer.load(5, R.raw.shuffle);
				soundPlayer.load(7, R.raw.shake);
				soundPlayer.load(6, R.raw.bonus);
			}
			else
			{
				soundPlayer.init(getBaseContext());
				soundPlayer.load(1, R.raw.timer_low);
				soundPlayer.load(2, R.raw.wrong);
				soundPlayer.load(3, R.raw.correct);
				soundPlayer.load(4, R.raw.category);
				soundPlayer.load(5, R.raw.shuffle);
				soundPlayer.load(7, R.raw.shake);
				soundPlayer.load(6, R.raw.bonus);
			}
		}
        
        // Precedence groups this as restored || !startRequested || returnedFromAd || (suspended &&
        // !greystripeDue). If any one holds, the saved level is rebuilt from preferences;
        // otherwise a fresh level is dealt. onStart and onActivityResult both run before onResume,
        // so startRequested and returnedFromAd are already current here.
        if (restored || !startRequested || returnedFromAd || suspended && !greystripeDue)
        {
        		// These flags are not persisted, so a category sound can play again after a
        		// rebuild.
        		for (int ii = 0; ii < categoryBonusDone.length; ii++)
                {
                    categoryBonusDone[ii] = false;
                }
        		
            	// Rebuilds wordList the same way loadLevel does, so the characters of
            	// possibleFound line up with the sorted entries. Unlike loadLevel, it leaves
            	// letters in source-word order without shuffling.
            	String[] groupWords = levelWords[currentGroupIndex].split(",");
            	wordList.clear();
            	for (int ii = 0; ii < groupWords.length; ++ii)
            	{
            		wordList.add(groupWords[ii].toUpperCase());
            	}
            	
            	wordFound = new boolean[wordList.size()];
            	Collections.sort(wordList, new GameWordLengthComparator(this));
                char[] letterArray = wordList.get(wordList.size() - 1).toCharArray();

                for (int ii = 0; ii < wordFound.length; ii++)
                {
                	wordFound[ii] = false;
                }
                
                // Only '1' characters set a flag; words past the end of a shorter string stay
                // unfound.
                for (int ii = 0; ii < possibleFound.length(); ii++)
                {
                	if (possibleFound.charAt(ii) == '1')
                	{
                		wordFound[ii] = true;
                	}
                }
                
                letters = new String[6];
                for (int ii = 0; ii < letters.length; ii++)
                {
                	letters[ii] = Character.toString(letterArray[ii]);
                }
                
                scoreView.setText(String.valueOf(score));
                TextView highScoreView = (TextView) findViewById(R.id.highscore_view);
                highScoreView.setText(String.valueOf(highScore));
                TextView recentView = (TextView) findViewById(R.id.recent_words);
                recentView.setText(recentWords);
                
                TextView foundView = (TextView) findViewById(R.id.found_three_view);
                foundView.setText(String.valueOf(foundCounts[0]));
                foundView = (TextView) findViewById(R.id.found_four_view);
                foundView.setText(String.valueOf(foundCounts[1]));
                foundView = (TextView) findViewById(R.id.found_five_view);
                foundView.setText(String.valueOf(foundCounts[2]));
                foundView = (TextView) findViewById(R.id.found_six_view);
                foundView.setText(String.valueOf(foundCounts[3]));
                
                TextView requiredView = (TextView) findViewById(R.id.level_req_3);
                requiredView.setText(String.valueOf(requiredCounts[0]));
                requiredView = (TextView) findViewById(R.id.level_req_4);
                requiredView.setText(String.valueOf(requiredCounts[1]));
                requiredView = (TextView) findViewById(R.id.level_req_5);
                requiredView.setText(String.valueOf(requiredCounts[2]));
                requiredView = (TextView) findViewById(R.id.level_req_6);
                requiredView.setText(String.valueOf(requiredCounts[3]));
                
                // Refills the guess slots left to right from the saved guess word and counts
                // guessLength as it goes, e.g. AT fills slots 0 and 1 and leaves guessLength at 2.
                if (guessLetters.length() > 0)
                {
                	guessLength = 0;
                	for (int ii = 0; ii < guessLetters.length(); ++ii)
                	{
                		guessViews[ii].setText(Character.toString(guessLetters.charAt(ii)));
                		guessViews[ii].setBackgroundResource(R.drawable.letter_button);
                		guessViews[ii].setClickable(true);
                		++guessLength;
                	}
                }
                
                // A space in the saved rack string marks a blank, unclickable tile; any other
                // character is written back to the tile at the same position.
                if (leftoverLetters.length() > 0)
                {
                	for (int ii = 0; ii < leftoverLetters.length(); ++ii)
                	{
                		if (leftoverLetters.charAt(ii) == ' ')
                		{
                			letterViews[ii].setBackgroundResource(R.drawable.blank_ring3);
                			letterViews[ii].setClickable(false);
                		}
                		else
                		{
                			letterViews[ii].setText(Character.toString(leftoverLetters.charAt(ii)));
                			letterViews[ii].setClickable(true);
                		}
                	}
                }
                
                updateFoundColors();
                
                // Ten seconds or less uses timer_low and up to twenty seconds timer_mid, e.g.
                // 15000 ms gives timer_mid.
                if (millisRemaining > 0)
                {
                	TextView timerView = (TextView) findViewById(R.id.timer_view);
                	
                	if (millisRemaining <= 10000)
                	{
                		timerView.setTextColor(getResources().getColor(R.color.timer_low));
                	}
                	else if (millisRemaining <= 20000)
                	{
                		timerView.setTextColor(getResources().getColor(R.color.timer_mid));
                	}
                	else
                	{
                		timerView.setTextColor(getResources().getColor(R.color.text));
                	}
                	
                	// The level clock resumes through GameTimer and the letter clock through
                	// GameCountdownTimer, each from its saved remaining milliseconds.
                	gameTimer = new GameTimer(this, millisRemaining);
                	resumedLetterTimer = new GameCountdownTimer(this, letterMillisRemaining);
                	
                	gameTimer.start();
                	resumedLetterTimer.start();
                }
                else
                {
                	// No time left means the level ended before the pause, so calling finishLevel
                	// rebuilds the end state.
                	TextView timerView = (TextView) findViewById(R.id.timer_view);
                	timerView.setText("Time: 0:00");
                	timerView.setTextColor(getResources().getColor(R.color.timer_low));
                	finishLevel();
                }
        }
        else
        {
        	startLevel();
        }
	}
	
	/**
	 * Saves to preferences, which is where restoration reads from; the Bundle only signals
	 * restored in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		saveState();
	}
	
	/**
	 * Reads the start extra, defaulting to true; false asks onResume to rebuild the saved level.
	 */
	@Override
	public void onStart()
	{
		super.onStart();

        Intent intent = getIntent();
		startRequested = intent.getBooleanExtra("start", true);
	}
	
	/**
	 * Saves again on stop, after the save in onPause, so changes made between the two are kept.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		saveState();
	}
}
