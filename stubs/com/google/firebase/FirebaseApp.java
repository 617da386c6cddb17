package com.google.firebase;

import android.content.Context;

import standin.Events;

/**
 * Stand-in for the analytics app that the channel SDK reports to: its start is logged and kept.
 */
public class FirebaseApp {
    public static final Events events = new Events("FirebaseApp");

    public static FirebaseApp initializeApp(Context context) {
        events.keep("initializeApp", context.getPackageName());
        return new FirebaseApp();
    }
}
