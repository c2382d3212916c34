/*
 * Declares a transformation that carries an integer radius and passes the code 1 to
 * BitmapTransformationWrapper.
 */
package com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr

class RoundRectTransformation(
    val radius: Int
) : BitmapTransformationWrapper(1)
