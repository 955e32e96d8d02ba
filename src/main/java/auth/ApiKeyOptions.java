/*
 * Holds a non-empty API key as the options for the auth API; copies, equality and hashing go by
 * the key alone.
 */
package auth;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Arrays;

public final class ApiKeyOptions extends ApiOptions {
    public final String apiKey;

    public ApiKeyOptions(String key) {
        Preconditions.checkNotEmpty(key, "A valid API key must be provided");
        this.apiKey = key;
    }

    @Override // auth.ApiOptions
    public final ApiKeyOptions copy() {
        // copy goes through clone, which builds a new instance with the constructor instead of
        // Object.clone, so the key is checked again.
        return (ApiKeyOptions) clone();
    }

    @Override
    public final Object clone() {
        String str = this.apiKey;
        Preconditions.checkNotEmpty(str);
        return new ApiKeyOptions(str);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ApiKeyOptions) {
            return Objects.equal(this.apiKey, ((ApiKeyOptions) other).apiKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array holding the key, which keeps it consistent with equals.
        return Arrays.hashCode(new Object[]{this.apiKey});
    }


}
