package auth;

import com.google.android.gms.common.internal.k_2;
import com.google.android.gms.common.internal.m_2;

import java.util.Arrays;

public final class ApiKeyOptions extends ApiOptions {
    public final String apiKey;

    public ApiKeyOptions(String key) {
        m_2.h("A valid API key must be provided", key);
        this.apiKey = key;
    }

    @Override // auth.ApiOptions
    public final ApiKeyOptions copy() {
        return (ApiKeyOptions) clone();
    }

    @Override
    public final Object clone() {
        String str = this.apiKey;
        m_2.g(str);
        return new ApiKeyOptions(str);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ApiKeyOptions) {
            return k_2.a(this.apiKey, ((ApiKeyOptions) other).apiKey);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes apiKey alone, matching equals; for this one-element array the value is 31 +
        // apiKey.hashCode().
        return Arrays.hashCode(new Object[]{this.apiKey});
    }


}
