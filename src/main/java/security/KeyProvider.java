package security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Pair;

import java.security.SecureRandom;

/**
 * Device-local secrets of the audience SDK: first is the SQLCipher passphrase of its encrypted
 * databases, second the key that encrypts its preference values. Both are made at random on first
 * use and kept in a private preferences file, so they stay the same for the life of the install.
 */
public final class KeyProvider {

    private static final String FILE = "norrilor_key_store";

    public static synchronized Pair<String, String> getKeys(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String databaseKey = prefs.getString("database_key", null);
        String preferenceKey = prefs.getString("preference_key", null);
        if (databaseKey == null || preferenceKey == null) {
            databaseKey = randomKey();
            preferenceKey = randomKey();
            prefs.edit().putString("database_key", databaseKey).putString("preference_key", preferenceKey).commit();
        }
        return new Pair<>(databaseKey, preferenceKey);
    }

    private static String randomKey() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
