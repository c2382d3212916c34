/*
 * Checks that showWXShare, given a mini program JSON extra, records exactly one share in
 * ShareLauncher.SHARED. That share must be keyed by the requested platform, have type "miniApp",
 * and carry the appId and path from the JSON.
 */
package com.didi.sdk.foundation.share

import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.entity.SharePlatform
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareManagerTest {

    /** A mini program share goes to the one platform asked for, with its app id and path. */
    @Test
    fun wxShareWithMiniProgramExtra() {
        // SHARED outlives a single test, so it is cleared to let single() see only this call.
        ShareLauncher.SHARED.clear()
        ShareManager.showWXShare(null, "title", "content", "https://x", null,
            JSONObject().put("appId", "wx1").put("path", "/p"), SharePlatform.WXMOMENTS_PLATFORM, null)
        val (platform, info) = ShareLauncher.SHARED.single().let { it.key to it.value }
        assertEquals(SharePlatform.WXMOMENTS_PLATFORM, platform)
        assertEquals("miniApp", info.type)
        // miniprogramType was not in the JSON and comes out as an empty string.
        assertEquals(listOf("wx1", "/p", ""), listOf(info.extra["appId"], info.extra["path"], info.extra["miniprogramType"]))
    }
}
