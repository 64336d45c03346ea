/*
 * Stand-in for an obfuscated name of an outside library the code was built with: the session.
 * The code only holds it.
 */
package com.b.a;

public class a_2 {
}
