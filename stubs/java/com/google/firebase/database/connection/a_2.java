// Stand-in for a minified Firebase Realtime Database connection callback interface (firebase-database, which no
// registry here serves); a_2 itself declares nothing the app calls;
// a_3 is its nested listener, handed one text.
package com.google.firebase.database.connection;

public interface a_2 {

    interface a_3 {
        void b(String text);
    }
}
