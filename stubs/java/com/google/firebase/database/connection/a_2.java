// Stand-in for a minified Firebase Realtime Database connection callback interface (firebase-database, which no
// registry here serves); it declares nothing the app calls.
package com.google.firebase.database.connection;

public interface a_2 {
}
