package com.tordemex.konotor.common;

/**
 * Playback state shared by the message list and the voice player.
 */
public class KonotorState {
    /** alias of the voice message playing now, null when none */
    public static String playingAlias;
}
