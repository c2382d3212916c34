package com.didi.sdk.foundation.hybrid.view

/** Picks files for a page's file input; a container without one returns null. */
interface FileChooser
