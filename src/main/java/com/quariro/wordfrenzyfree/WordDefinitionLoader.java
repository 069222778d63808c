package com.quariro.wordfrenzyfree;

final class WordDefinitionLoader implements Runnable {
  final WordDefinition definition;
  String definitionText;

  WordDefinitionLoader(final WordDefinition wordDefinition) {
    this.definition = wordDefinition;
    definitionText = null;
  }

  /**
   * Fetches the word's dictionary page. A null page, or a fetch that throws, falls back to a
   * network message.
   */
  public final void run() {
    try {
      definitionText = definition.fetchPage(
        "https://www.merriam-webster.com/dictionary/" + definition.word);
      } catch (Exception e) {
    }
    if (definitionText == null) {
      definitionText = "Unable to load definition.  Check your network connection.";
    }
    // A WebView takes calls on the UI thread alone: the runnable shows the text there and then
    // dismisses the loading indicator.
    definition.runOnUiThread(new DismissLoadingRunnable(this));
  }
}
