package o;

/**
 * Playback controls, position queries and listener registration for audio playback.
 */
public interface AudioPlayer {
    /**
     * Resumes playback.
     */
    void resume();

    /**
     * Pauses playback.
     */
    void pause();

    /**
     * Toggles between (pause()/resume()).
     */
    void toggle();

    /**
     * Returns current position.
     *
     * @return the current position
     */
    int getCurrentPosition();

    /**
     * Returns duration.
     *
     * @return the duration
     */
    int getDuration();

    /**
     * Is it resumed.
     *
     * @return true if resumed
     */
    boolean isResumed();

    /**
     * Is it ready.
     *
     * @return true if ready
     */
    boolean isReady();

    /**
     * Sets the current position.
     *
     * @param posInMs the position
     */
    void seekTo(int posInMs);

    /**
     * Starts listening the player.
     *
     * @param listener the listener
     */
    void addAudioPlaybackListener(Listener listener);

    /**
     * Stops Listening the player.
     *
     * @param listener the listener
     */
    void removeAudioPlaybackListener(Listener listener);

    /**
     * Gets the AudioModeManager.
     *
     * @return the current audio mode manager
     */
    AudioModeManager getAudioModeManager();

    /**
     * Exits audio playback mode.
     */
    void exitAudioPlaybackMode();

    /**
     * The interface Listener.
     */
    interface Listener {

        /**
         * Fired when the audio is completed.
         */
        void onComplete();

        /**
         * Fired when Audio Playback start.
         */
        void onStart();

        /**
         * Fired when Audio Playback stops.
         */
        void onStop();

        /**
         * Fired when Audio Playback pause.
         */
        void onPause();

        /**
         * Fired when Audio Playback resume.
         */
        void onResume();
    }
}
