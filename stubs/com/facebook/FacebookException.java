// Stand-in for the Facebook SDK's FacebookException (not available here): the error a failed login
// reports; the stand-in login never fails.
package com.facebook;

public class FacebookException extends RuntimeException {
}
