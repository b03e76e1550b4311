package com.google.android.exoplayer2;

/**
 * Stand-in for the player library's player.
 */
public class h {
}
