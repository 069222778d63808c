/*
 * Shows the game's end-of-level buttons again whenever its a callback runs.
 */
package com.quariro.wordfrenzyfree;

final class AdDismissListener implements com.mopub.mobileads.n {
  		private WordFrenzyGame game;
  	  	AdDismissListener(WordFrenzyGame game) {
  			this.game = game;
  		}
		@Override
		public final void a() {
			game.showEndLevelButtons();
			
		}

}
