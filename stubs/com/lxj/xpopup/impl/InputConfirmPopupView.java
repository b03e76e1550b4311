package com.lxj.xpopup.impl;

/**
 * Stand-in for the popup library's input-confirm popup: counts a calls.
 */
public class InputConfirmPopupView {
    public int aCalls;

    public static void a(InputConfirmPopupView target) {
        target.aCalls++;
    }
}
