package com.quariro.wordfrenzyfree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

/**
 * Database class for database of high scores.
 */
public final class HighScoreDatabase {
	//Flag indicating the database file is missing, so the highscores table must be created.
	public static boolean needsTableCreate = false;
	
	//The database.
	private SQLiteDatabase database;
	//The context to allow access of database.
	private final Context context;
	//The helper class that manipulates the database.
	private WordFrenzyDbHelper helper;

	/**.
	 * Constructor.
	 *
	 * @param ctx The application context in which to load the database.
	 */
	public HighScoreDatabase(final Context ctx) {
		context = ctx;

		// Set before any open, because WordFrenzyDbHelper.onCreate reads this flag to decide
		// whether to create highscores.
		needsTableCreate = isDatabaseMissing();
		
		helper = new WordFrenzyDbHelper(context);
	}

	/**
	 * Determines if the database is missing (needs create).
	 *
	 * @return True if missing, otherwise false.
	 */
	private boolean isDatabaseMissing() {
		// This path must name the same file the helper uses, "wordfrenzy".
		final String DB_PATH="/data/data/" + context.getPackageName() + "/databases/";
		final String DB_NAME="wordfrenzy";

		SQLiteDatabase checkdb = null;
		try {
			final String myPath = DB_PATH + DB_NAME;
			// A missing file makes the read-only open throw SQLiteException, which counts as
			// missing.
			checkdb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		}
		catch (SQLiteException e) {
			//Database needs to be created.
			return true;
		}

		if (checkdb != null) {
			checkdb.close();
		}

		return false;
	}
	
	/**
	 * Count how many scores are at least a given score.
	 * @param minScore The minimum score of counted scores.
	 * @return The number of scores found.
	 */
	public final long countScoresAtLeast(final long minScore) {
		//Default to zero if nothing is found.
		long returnValue = 0;
	
		//Get the raw cursor from the query of database records for word high scores >= min score.
		final Cursor cursor = database.rawQuery("SELECT count(_id) FROM highscores WHERE score >= " + String.valueOf(minScore), null);
	
		//If data exists in the cursor...
		if (cursor != null) {
			//If the data fetched properly...
			if (cursor.moveToFirst()) {
				//Set the return value to the count.
				returnValue = cursor.getLong(0);
			}
			cursor.close();
		}
		
		return returnValue;
	}
	
	/**
	 * Add record to highscore database.
	 * @param name The name of the player.
	 * @param difficulty The difficulty string to store.
	 * @param score The score to store.
	 * @return The id of the newly created highscore row, 0 if the score does not make the top ten, or -1 if an error occurred in the insert.
	 */
	public final long insertScore(final String name, final String difficulty, final long score) {
		// Ten or more scores at or above this one means no top-ten place. With ten rows scored 10
		// to 100, a new 10 is refused (count 10) and a new 11 is inserted (count 9). Lower rows
		// are never deleted here.
		if (countScoresAtLeast(score) >= 10) {
			return 0;
		}
		
		//Create a container for a new record to be inserted.
		final ContentValues values = new ContentValues();

		//Set the player name.
		values.put("name", name);
		
		//Set the difficulty text.
		values.put("difficulty", difficulty);

		//Set the score value.
		values.put("score", score);

		//Insert the record into the database.
		final long rowId = database.insert("highscores", null, values);

		return rowId;
	}

	/**
	 * Open the database with read/write access.
	 * @return Reference to current HighScoreDatabase instance.
	 */
	public final HighScoreDatabase open() {
		// Must be called before any query, since database is null until then. This open also runs
		// the helper's onCreate or onUpgrade when needed.
		database = helper.getWritableDatabase();
		
		return this;
	}
	
	/**
	 * False before open() and after close().
	 */
	public final boolean isOpen() {
		if (database != null && database.isOpen()) {
			return true;
		}
		
		return false;
	}

	/**
	 * Close the database.
	 */
	public final void close() {
		helper.close();
	}
	
	/**
	 * Clear all word high score entries.
	 * @return True if cleared, otherwise false.
	 */
	public final boolean clearScores() {
		// True only if at least one row was deleted; an empty table gives false. The where clause
		// "1" makes every platform version count the deleted rows.
		return database.delete("highscores", "1", null) > 0;
	}
	
	public final ArrayList getTopScores() {
		final ArrayList returnValue = new ArrayList();
		
		// Each entry is "name##!##difficulty##!##score", highest score first, ten at most; an
		// empty table gives an empty list.
		final Cursor cursor = database.rawQuery("SELECT name, difficulty, score FROM highscores ORDER BY score DESC LIMIT 10", null);
	    
		if (cursor != null) {
			while (cursor.moveToNext()) {
	    		returnValue.add(
        				cursor.getString(0) + "##!##" + cursor.getString(1) + "##!##" + cursor.getLong(2));
		    }
		    cursor.close();
		}
		
		return returnValue;
	}
}
