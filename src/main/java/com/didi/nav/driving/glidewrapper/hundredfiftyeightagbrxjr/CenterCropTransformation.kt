/*
 * Declares a transformation with no parameters that passes the code 0 to
 * BitmapTransformationWrapper.
 */
package com.didi.nav.driving.glidewrapper.hundredfiftyeightagbrxjr

class CenterCropTransformation : BitmapTransformationWrapper(0)
