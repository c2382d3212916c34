package com.didi.aoe.extensions.support.image.crop

/**
 * 图像crop
 */
class CropOpFacade
