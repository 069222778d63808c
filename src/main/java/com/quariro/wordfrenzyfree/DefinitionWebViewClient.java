/*
 * WebView client for the word definition screen that reports page load failures to the user as a
 * short toast.
 */
package com.quariro.wordfrenzyfree;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class DefinitionWebViewClient extends WebViewClient {
  private final Activity activity;
  private WordDefinition definition;

  DefinitionWebViewClient(final WordDefinition wordDefinition, final Activity mainActivity)
  {
    this.definition = wordDefinition;
    this.activity = mainActivity;
  }

  /**
   * The toast text is the fixed prefix plus the WebView's description; errorCode and failingUrl
   * are not shown to the user.
   */
  public final void onReceivedError(final WebView view, final int errorCode,
    final String description, final String failingUrl) {
    Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
  }
}
