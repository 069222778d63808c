/*
 * Shows one word's definition: onCreate reads the "word" extra, sets a web client and a done
 * listener, shows a progress dialog and starts WordDefinitionLoader on a new thread, which calls
 * fetchPage to download the page text.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A word's definition, fetched from a dictionary site by WordDefinitionLoader on a background thread.
 */
public class WordDefinition extends Activity
{
	String word;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.definition);
		// The starting intent must carry a "word" extra, since toString is called on it.
		word = getIntent().getCharSequenceExtra("word").toString();
		((WebView) findViewById(R.id.definition_view)).setWebViewClient(new DefinitionWebViewClient(this, this));
		((Button) findViewById(R.id.definition_done_button)).setOnClickListener(new WordDefinitionDoneListener(this));
		// The dialog is kept in a field so it can be dismissed once loading ends, outside
		// onCreate.
		progressDialog = ProgressDialog.show(this, "", "Loading definition...", true);
		new Thread(new WordDefinitionLoader(this)).start();
	}

	/**
	 * The page's text from an HTTP GET, or null when the request fails.
	 */
	final String fetchPage(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try
			{
				// Any status other than 200 returns null without reading the body; the finally
				// block still disconnects.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				{
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream page = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// read returns -1 at end of stream; each chunk of up to 8192 bytes is appended,
				// then the whole body is decoded as UTF-8.
				for (int read = in.read(buffer); read >= 0; read = in.read(buffer))
				{
					page.write(buffer, 0, read);
				}
				return page.toString("UTF-8");
			}
			finally
			{
				connection.disconnect();
			}
		}
		catch (IOException ex)
		{
			return null;
		}
	}
}
