/*
 * Supplies the audio directory inside the application's files directory on demand.
 */
package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.app.DriverApplication
import java.io.File

object AudioDirProvider: () -> File {
    override fun invoke(): File = createAudioDir()

    private fun createAudioDir(): File {
        // The mkdirs result is ignored, so an existing directory is simply returned.
        return File(DriverApplication.getInstance().filesDir, "hh_audio_dir").also { it.mkdirs() }
    }
}
