package preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import security.KeyProvider;

/**
 * The audience SDK's private preferences. Keys are stored hashed (encodeKey) and every value as
 * AES-encrypted text (encodeValue), whatever its type; the typed getters decrypt and parse, and
 * give the default when a key is missing or its value can't be read. As SharedPreferences its
 * edit() is the raw editor, so writers pass encodeKey and encodeValue themselves.
 */
public final class PreferenceStore implements SharedPreferences {

    private static final String FILE = "norrilor_shared_preferences";

    public final Context context;
    private final SharedPreferences preferences;
    private final byte[] secret;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.secret = sha256(KeyProvider.getKeys(context).second.getBytes(StandardCharsets.UTF_8));
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** Hex SHA-256 of the key name, e.g. the stored key of "TOKEN_EXPIRY". */
    public static String encodeKey(String key) {
        byte[] hash = sha256(key.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Base64 of a random IV followed by the AES/CBC cipher text of value. */
    public static String encodeValue(PreferenceStore store, String value) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(store.secret, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("preference encryption failed", e);
        }
    }

    private String decode(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(encodeKey(key));
    }

    /** The raw (hashed, encrypted) entries. */
    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Override
    /** The SDK stores no string sets. */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return defValues;
    }

    @Override
    public float getFloat(String key, float defValue) {
        try {
            String value = getString(key, null);
            return value == null ? defValue : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public String getString(String key, String defValue) {
        String stored = preferences.getString(encodeKey(key), null);
        if (stored == null) {
            return defValue;
        }
        String value = decode(stored);
        return value == null ? defValue : value;
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            String value = getString(key, null);
            return value == null ? defValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        try {
            String value = getString(key, null);
            return value == null ? defValue : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, null);
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    /**
     * Batches writes under plain key names: each is hashed and encrypted here, and all are
     * applied together.
     */
    public final class PrefsEditor {
        private final SharedPreferences.Editor editor = preferences.edit();

        public PrefsEditor putString(String key, String value) {
            editor.putString(encodeKey(key), value == null ? null : encodeValue(PreferenceStore.this, value));
            return this;
        }

        public PrefsEditor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        public void apply() {
            editor.apply();
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
