/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.synefen.runtime.approve.utils;

public class PageInfoUtils {
}
