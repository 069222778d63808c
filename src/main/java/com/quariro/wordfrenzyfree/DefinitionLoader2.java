package com.quariro.wordfrenzyfree;

import android.webkit.WebView;

final class DefinitionLoader2 implements Runnable {
  final WordDefinition definition;
  private String definitionText;

  DefinitionLoader2(final WordDefinition wordDefinition) {
    this.definition = wordDefinition;
    definitionText = null;
  }

  /**
   * Fetches the word's dictionary page and shows it. A null page falls back to a network message.
   */
  public final void run() {
    try {
      definitionText = definition.fetchPage(
        "https://www.merriam-webster.com/dictionary/" + definition.word);

      if (definitionText == null) {
        definitionText = "Unable to load definition.  Check your network connection.";
      }
      WebView wv = (WebView)definition.findViewById(R.id.definition_view);
      wv.loadDataWithBaseURL("", definitionText, "text/html", "UTF-8", "");
      } catch (Exception e) {
    }
    // Runs after the try block, so the loading indicator is dismissed even when an exception is
    // swallowed.
    definition.runOnUiThread(new DismissLoadingRunnable(this));
  }
}
