package com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr

/**
 * A bitmap transformation named by its kind (0 centre crop, 1 rounded corners), turned into the
 * image library's own transformation by the provider.
 */
open class BitmapTransformationWrapper(val type: Int)
