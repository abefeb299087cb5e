/*
 * Plays MIDI music through one Player held by a static singleton. playTrack records the requested
 * track and loop count in static fields, then starts a worker thread that loads that entry of
 * Drawing.sounds and starts it. stopMusic stops and releases on a new thread, while stopAll does
 * so on the caller's thread. busy is raised while a worker or stopAll changes the player, and
 * currentTrack is -1 after a stop.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    private Player player;
    /**
     * Set only after the player has been realized and its volume set; load checks it to release
     * the previous player.
     */
    private boolean realized = false;
    private static SoundPlayer instance = new SoundPlayer();
    private static int currentTrack = -1;
    /**
     * Workers read this and loops through the getters when they run, so a later playTrack call
     * made before a worker starts changes what that worker loads.
     */
    private static int requestedTrack;
    public static boolean busy;
    private static int loops;

    /**
     * Any earlier player is released first, so only one Player is held at a time. Synchronized
     * with play, as playTrack's worker threads may overlap.
     */
    public final synchronized void load(String name) {
        if (this.realized) {
            this.release();
        }
        // The path starts with "/", so it is resolved from the classpath root whichever class
        // performs the lookup.
        InputStream is = name.getClass().getResourceAsStream(name);
        try {
            this.player = Manager.createPlayer(is, "audio/midi");
            this.player.realize();
        }
        catch (Exception e) {
            System.out.println(e);
            // No usable player: drop it, so play and the next load start clean.
            this.release();
            return;
        }
        VolumeControl vc = (VolumeControl)this.player.getControl("VolumeControl");
        if (vc != null) {
            // Volume level on the 0–100 scale, applied only when the device offers a
            // VolumeControl.
            vc.setLevel(70);
        }
        this.realized = true;
    }

    public final synchronized void play(int loop) {
        try {
            // A player that is already started keeps its current loop count. If load failed,
            // player is null, and the resulting exception is caught and goes through release.
            if (!this.isPlaying()) {
                this.player.setLoopCount(loop);
                this.player.start();
            }
        }
        catch (Exception e) {
            this.release();
        }
    }

    public final void stop() {
        try {
            if (this.isPlaying()) {
                this.player.stop();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void release() {
        if (this.player != null) {
            // close still runs when stop throws, so the player is always closed before the fields
            // are cleared.
            try {
                this.player.stop();
            }
            catch (MediaException ex) {
                ex.printStackTrace();
            }
            this.player.close();
        }
        this.player = null;
        this.realized = false;
    }

    public final boolean isPlaying() {
        // A realized player that has not been started, or has finished, counts as not playing.
        return this.player != null && this.player.getState() == Player.STARTED;
    }

    public static void playTitle() {
        instance.load(Drawing.sounds[0]);
    }

    public static void playTrack(int num, int loop) {
        requestedTrack = num;
        loops = loop;
        // With sound disabled, the request is still recorded but nothing is loaded.
        if (!GameCanvas.soundEnabled) {
            return;
        }
        // When nothing is playing, the requested track is loaded even if it equals currentTrack.
        if (!instance.isPlaying()) {
            new Thread(){

                public final void run() {
                    busy = true;
                    SoundPlayer.setCurrentTrack(SoundPlayer.getRequestedTrack());
                    SoundPlayer.getInstance().load(Drawing.sounds[SoundPlayer.getRequestedTrack()]);
                    SoundPlayer.getInstance().play(SoundPlayer.getLoops());
                    busy = false;
                }
            }.start();
        } else {
            // The track already playing is left running and is not restarted.
            if (currentTrack == num) {
                return;
            }
            new Thread(){

                public final void run() {
                    busy = true;
                    SoundPlayer.setCurrentTrack(SoundPlayer.getRequestedTrack());
                    SoundPlayer.getInstance().load(Drawing.sounds[SoundPlayer.getRequestedTrack()]);
                    SoundPlayer.getInstance().play(SoundPlayer.getLoops());
                    busy = false;
                }
            }.start();
        }
    }

    public static void stopMusic() {
        new Thread(){

            public final void run() {
                // The check runs inside the thread, so it sees the player state at the time the
                // thread runs, not when stopMusic was called.
                if (!SoundPlayer.getInstance().isPlaying()) {
                    return;
                }
                busy = true;
                if (SoundPlayer.getInstance() != null) {
                    SoundPlayer.getInstance().stop();
                    SoundPlayer.getInstance().release();
                }
                SoundPlayer.setCurrentTrack(-1);
                busy = false;
            }
        }.start();
    }

    public static void stopAll() {
        if (!instance.isPlaying()) {
            return;
        }
        // Same steps as stopMusic, but run synchronously on the caller's thread.
        busy = true;
        if (instance != null) {
            instance.stop();
            instance.release();
        }
        currentTrack = -1;
        busy = false;
    }

    /**
     * Returns the value it stored, not the previous track.
     */
    public static int setCurrentTrack(int currentTrack) {
        SoundPlayer.currentTrack = currentTrack;
        return currentTrack;
    }

    public static int getRequestedTrack() {
        return requestedTrack;
    }

    public static SoundPlayer getInstance() {
        return instance;
    }

    public static int getLoops() {
        return loops;
    }
}
