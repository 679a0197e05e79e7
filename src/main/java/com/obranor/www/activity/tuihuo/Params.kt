/*
 * Empty class with no members, state or behavior of its own.
 */
package com.obranor.www.activity.tuihuo

class Params
