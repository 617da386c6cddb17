package com.pelverel.libapplicationkit;

import engine.GameEngine;

/**
 * Hands the kit's callbacks to the game's scripts.
 */
public class AndroidJavaBridge {
    private static final AndroidJavaBridge instance = new AndroidJavaBridge();

    public static AndroidJavaBridge getInstance() {
        return instance;
    }

    /**
     * The callback's name and its arguments, in order.
     */
    public void invoke(String name, Object... args) {
        GameEngine.invokeScript(name, args);
    }
}
