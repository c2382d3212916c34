/*
 * Has no members; the private constructor blocks instantiation.
 */
package com.weltetor.vad.build;

public final class VadBuildUtil{

  private VadBuildUtil() {
    // util class
  }

}
