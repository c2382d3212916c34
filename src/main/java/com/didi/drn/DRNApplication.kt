package com.didi.drn

import android.app.Application

/** The application the DRN runtime was started with; null until [DRNApplicationHolder.init]. */
val application: Application?
    get() = DRNApplicationHolder.getApplication()
