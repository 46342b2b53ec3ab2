/*
 * A package-private holder for shared logging constants such as DEFAULT_TAG.
 */
package com.zy.log;

class LogConstants {

  static final String DEFAULT_TAG = "NO_TAG";
}
