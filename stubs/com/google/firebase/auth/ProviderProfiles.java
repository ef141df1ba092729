// Stand-in helper (no counterpart in the Firebase SDK). In the real service Firebase reads the
// profile of a Google or Facebook account from the provider; here the Google/Facebook sign-in
// stand-ins register the profile of each token they hand out, and FirebaseAuth reads it when the
// token first signs in.
package com.google.firebase.auth;

import java.util.HashMap;
import java.util.Map;

public final class ProviderProfiles {
    private static final Map<String, String[]> profiles = new HashMap<>();

    private ProviderProfiles() {}

    public static synchronized void register(String token, String displayName, String email,
            String photoUrl) {
        profiles.put(token, new String[] {displayName, email, photoUrl});
    }

    /** {displayName, email, photoUrl}; all null when nothing was registered for the token. */
    static synchronized String[] lookUp(String token) {
        String[] profile = profiles.get(token);
        return profile != null ? profile : new String[3];
    }
}
