// Replacement for the Firebase SDK: the Realtime Database here is held in this process.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
