// Stand-in for Firebase Auth's user: the anonymous user of this device.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's user, which offers getUid.
 */
public class FirebaseUser {
}
