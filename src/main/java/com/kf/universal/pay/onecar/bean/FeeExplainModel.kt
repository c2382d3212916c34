package com.kf.universal.pay.onecar.bean

import java.io.Serializable

/** Final-price explanation: either a question page url or a title and description. */
class FeeExplainModel(
    var url: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var scene: String? = null
) : Serializable
