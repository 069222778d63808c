package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The local top ten, and a panel with the OpenFeint leaderboards.
 */
public class HighScoreActivity extends Activity
{
	HighScoreDatabase highScoreDatabase;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_scores);
		((Button) findViewById(R.id.refresh_button)).setOnClickListener(new HighScoreRefreshListener(this));
		((Button) findViewById(R.id.clear_button)).setOnClickListener(new ClearScoresListener(this));
		((Button) findViewById(R.id.show_feint_button)).setOnClickListener(new FeintLayoutShowListener(this));
		((Button) findViewById(R.id.hide_feint_button)).setOnClickListener(new FeintHideClickListener(this));
		((Button) findViewById(R.id.easy_button)).setOnClickListener(new EasyDifficultyTabListener(this));
		((Button) findViewById(R.id.medium_button)).setOnClickListener(new MediumDifficultyTabListener(this));
		((Button) findViewById(R.id.hard_button)).setOnClickListener(new HardDifficultyTabListener(this));
		((Spinner) findViewById(R.id.board_spinner)).setOnItemSelectedListener(new BoardSelectionListener(this));

		progressDialog = ProgressDialog.show(this, "", "Loading...", true);
		// DefinitionLoader closes the dialog from the UI thread.
		new Thread(new DefinitionLoader(this)).start();
		refreshScores();
	}

	/**
	 * Shows the local top ten, one row of rank, name, difficulty and score each.
	 */
	final void showLocalScores()
	{
		if (highScoreDatabase == null)
		{
			highScoreDatabase = new HighScoreDatabase(this);
		}
		highScoreDatabase.open();
		ArrayList scores = highScoreDatabase.getTopScores();
		highScoreDatabase.close();

		TableLayout table = (TableLayout) findViewById(R.id.local_scores_table);
		table.removeAllViews();
		for (int ii = 0; ii < scores.size(); ii++)
		{
			// Each entry is "name##!##difficulty##!##score".
			String[] fields = scores.get(ii).toString().split("##!##");
			TableRow row = new TableRow(this);
			addCell(row, String.valueOf(ii + 1));
			for (int jj = 0; jj < fields.length; jj++)
			{
				addCell(row, fields[jj]);
			}
			table.addView(row);
		}
	}

	private void addCell(TableRow row, String text)
	{
		TextView cell = new TextView(this);
		cell.setText(text);
		cell.setPadding(4, 2, 4, 2);
		row.addView(cell);
	}

	/**
	 * Reloads the local scores and the list of leaderboards.
	 */
	final void refreshScores()
	{
		showLocalScores();
		com.openfeint.api.a.k.a(new BoardListCallback(this));
	}

	/**
	 * Loads a difficulty's leaderboard: 0 Easy, 1 Medium, 2 Hard.
	 */
	static void loadScores(HighScoreActivity activity, int boardIndex)
	{
		com.openfeint.api.a.k.a(new ScoreListCallback(activity, boardIndex));
	}

	/**
	 * Loads the leaderboard of that name.
	 */
	final void loadBoard(String boardName)
	{
		com.openfeint.api.a.k.a(new NamedScoreListCallback(this, boardName));
	}

	/**
	 * Asks before the local scores are cleared.
	 */
	final void confirmClearScores()
	{
		new AlertDialog.Builder(this).setMessage("Are you sure you want to clear the high scores?")
				.setPositiveButton("Yes", new ConfirmClearScoresListener(this))
				.setNegativeButton("No", new ClearScoresCancelListener(this)).show();
	}
}
