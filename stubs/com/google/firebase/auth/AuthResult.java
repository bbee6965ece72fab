// Stand-in for Firebase Auth's sign-in result.
package com.google.firebase.auth;

/**
 * Empty, unlike Firebase's AuthResult, which offers getUser.
 */
public class AuthResult {
}
