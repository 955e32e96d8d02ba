// Stand-in for Firebase Auth's EmailAuthCredential (firebase-auth is not served here): an e-mail and password.
package com.google.firebase.auth;

public class EmailAuthCredential extends AuthCredential {
    private final String email;
    private final String password;

    public EmailAuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String getProvider() {
        return "password";
    }
}
