/*
 * Declares TAG, one fixed tag string shared at top level across the package.
 */
package com.draberio.bundle.manager.core

const val TAG = "DRN-Bundle"
