/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.sysato.frenchie.Networking;

public class MobileClient {
}
