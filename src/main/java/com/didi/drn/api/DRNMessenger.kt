package com.didi.drn.api

/** A party of DRN messages between the page and its business; the container is one. */
interface DRNMessenger
