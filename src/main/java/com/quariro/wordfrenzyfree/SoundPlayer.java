package com.quariro.wordfrenzyfree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * init must run before load or play. After release, the player is unusable until init runs
 * again.
 */
public final class SoundPlayer {
  private HashMap sounds;
  private AudioManager audioManager;
  private Context context;
  private SoundPool soundPool;

  /**
   * Nulls the pool, context and map so later play or load calls fail instead of using a released
   * pool.
   */
  public final void release() {
    soundPool.release();
    soundPool = null;
    context = null;
    sounds.clear();
    sounds = null;
   }

   /**
    * Throws NullPointerException if id was never passed to load, because unboxing a missing
    * map entry gives null.
    */
   public final void play(final int id) {
    float volume = (float)(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    // Priority 1, no loop (0), normal rate (1.0).
    soundPool.play(((Integer)(sounds.get(id))).intValue(), volume, volume, 1, 0, 1.0F);
  }

  /**
   * SoundPool loads asynchronously, so a play right after loading may stay silent.
   */
  public final void load(final int id, final int resourceId) {
    sounds.put(id, soundPool.load(context, resourceId, 1));
  }

  public final void init(final Context c) {
    this.context = c;
    // Allows up to 10 streams at once on the music stream.
    soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    sounds = new HashMap();
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }
}
