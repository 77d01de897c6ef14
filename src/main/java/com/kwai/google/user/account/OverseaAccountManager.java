/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.kwai.google.user.account;

public class OverseaAccountManager {
}
