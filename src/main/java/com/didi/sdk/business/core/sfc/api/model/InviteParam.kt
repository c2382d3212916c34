package com.didi.sdk.business.core.sfc.api.model

import com.didi.sdk.business.core.sfc.home.util.invite.InviteParams

/** The invite's parameters, as the carpool module's API names them. */
typealias InviteParam = InviteParams
