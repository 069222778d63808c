/*
 * Runs the app's start path once and reports it rather than asserting. The launcher intent builds
 * WordFrenzyMain, and the intent that activity starts builds WordFrenzyMainMenu. Once the menu's
 * loading dialog has closed, the test prints each menu button and whether it is enabled, prints
 * any dialog showing over the menu, and writes a PNG of the window. Native graphics mode is on so
 * that drawing the decor view fills the bitmap with real pixels.
 */
package com.quariro.wordfrenzyfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android does, from its launcher intent, follows it to the main menu and
 * prints what that screen shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quariro.wordfrenzyfree");
		Activity main = Robolectric.buildActivity(WordFrenzyMain.class, launch).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		// The menu is built from the intent the main activity actually started, so the extras and
		// component come from the app itself.
		WordFrenzyMainMenu menu = Robolectric.buildActivity(WordFrenzyMainMenu.class, next).setup().get();
		Play.waitFor(menu.progressDialog);
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", which opened "
				+ next.getComponent().getShortClassName() + ". The main menu shows:");
		// The resume button's parent is taken as the container of all the menu buttons, and print
		// casts every child of it to Button.
		print((ViewGroup) menu.findViewById(R.id.resume_button).getParent());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog is null when no dialog was made in this run, and a dialog that was
		// made may already be closed.
		if (offer != null && offer.isShowing()) {
			System.out.println("Over it, a dialog: " + shadowOf(offer).getMessage() + " [" + offer.getButton(AlertDialog.BUTTON_POSITIVE).getText()
					+ "] [" + offer.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "] [" + offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}

		View root = menu.getWindow().getDecorView();
		// The bitmap takes the size the decor view got from the layout pass in setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so under Maven the file lands in the
		// build's target folder.
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getPath());
	}

	private static void print(ViewGroup buttons) {
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			System.out.println("  [" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
		}
	}
}
