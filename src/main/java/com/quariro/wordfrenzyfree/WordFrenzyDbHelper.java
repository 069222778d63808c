package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class WordFrenzyDbHelper extends SQLiteOpenHelper {
	WordFrenzyDbHelper(Context context) {
		// Version 5; raising it runs onUpgrade, which rebuilds words but keeps highscores.
		super(context, "wordfrenzy", null, 5);
	}

	//Create the tables.
	@Override
	public final void onCreate(final SQLiteDatabase database) {
		// highscores is created only when the file was missing, so an existing file keeps its
		// scores.
		database.execSQL("create table words (_id integer primary key autoincrement, words text not null);");
		
		//If the highscores table does not exist...
	    if (HighScoreDatabase.needsTableCreate) {
			//Create it.
			database.execSQL("create table highscores (_id integer primary key autoincrement, name text not null, difficulty text not null, score integer not null);");
		}
	}

	//Delete the old words table and create the new one.
	@Override
	public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS words");
		onCreate(database);
		// Cleared after onCreate ran so a later open does not reuse it.
		HighScoreDatabase.needsTableCreate = false;
	}
}
