/*
 * Declares an empty class with no fields or methods, carrying no state.
 */
package com.obranor.www.bean;

public class ToCarBean {
}
