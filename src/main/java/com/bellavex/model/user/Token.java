package com.bellavex.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The users/token answer: {"data": {"token": "...", "expires_at": "2026-12-16T10:00:00Z"}}.
 * UserTokenFeed works out the expiry in milliseconds from expires_at.
 */
public class Token {

    @SerializedName("data")
    public TokenData data;

    public TokenData getData() {
        return data;
    }

    /** When the token runs out, in milliseconds since 1970; null when not known. */
    public Long getTokenExpiry() {
        return data != null ? data.expiresMs : null;
    }

    public static class TokenData {

        @SerializedName("token")
        public String token;

        @SerializedName("expires_at")
        public String expiresDateStr;

        /** Worked out from expiresDateStr after parsing; never read from the JSON. */
        public transient Long expiresMs;

        public String getToken() {
            return token;
        }
    }
}
