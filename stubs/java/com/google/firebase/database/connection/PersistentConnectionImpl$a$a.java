// Stands in for a minified listener of the Firebase Realtime Database's persistent connection
// (firebase-database, which no registry here serves). The connection is not part of this build, so
// a text handed to it changes nothing.
package com.google.firebase.database.connection;

public class PersistentConnectionImpl$a$a implements a_2.a_3 {

    @Override
    public void b(String text) {
    }
}
