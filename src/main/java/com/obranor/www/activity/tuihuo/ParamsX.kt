/*
 * Empty class with no members, a type distinct from Params.
 */
package com.obranor.www.activity.tuihuo

class ParamsX
