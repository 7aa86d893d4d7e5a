/*
 * Stand-in for com.daimajia.swipe:library (not served by any registry here): the item manager's
 * open mode, Single (opening a row closes the others) or Multiple.
 */
package com.daimajia.swipe.util;

public class Attributes {

    public enum Mode {
        Single,
        Multiple
    }
}
