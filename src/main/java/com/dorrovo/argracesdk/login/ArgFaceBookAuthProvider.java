/*
 * Declares a class with no fields, methods or declared supertype.
 */
package com.dorrovo.argracesdk.login;

public class ArgFaceBookAuthProvider {
}
