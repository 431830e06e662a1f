// Stand-in for Firebase, which no registry here serves: initialising it connects to nothing.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        // Always a new app, unlike Firebase, which reuses an existing default app.
        return new FirebaseApp();
    }
}
