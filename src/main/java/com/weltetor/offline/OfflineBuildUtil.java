/*
 * Has no members; the private constructor blocks instantiation.
 */
package com.weltetor.offline;

public final class OfflineBuildUtil{

  private OfflineBuildUtil() {
    // util class
  }

}
