/*
 * Saves and loads PNG pictures in named subdirectories of the app's private files directory. Every
 * access first makes sure its directory exists, then builds the file name from an id plus .png.
 */
package app.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Pictures kept in the app's files directory: user avatars as avatars/<user uuid>.png and vehicle
 * pictures as pictures/<vehicle uid>.png.
 */
class LocalStorage(private val context: Context) {
    fun getAvatarsDir(): File = directory("avatars")

    fun getPicturesDirectory(): File = directory("pictures")

    fun saveAvatar(uuid: String, bitmap: Bitmap) = save(File(getAvatarsDir(), "$uuid.png"), bitmap)

    /** The stored avatar of this user, or null when there is none. */
    fun getAvatar(uuid: String): Bitmap? {
        val file = File(getAvatarsDir(), "$uuid.png")
        // A missing file yields null. decodeStream also returns null for a file that does not
        // decode, and use closes the stream either way.
        return if (file.isFile) file.inputStream().use { BitmapFactory.decodeStream(it) } else null
    }

    fun saveVehiclePicture(vehicleUid: String, bitmap: Bitmap) = save(File(getPicturesDirectory(), "$vehicleUid.png"), bitmap)

    private fun directory(name: String): File {
        val dir = File(context.filesDir, name)
        // Creation is tried only when the directory is absent. If creating it fails, the method
        // throws instead of returning a path that cannot be written.
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw IllegalStateException("Could not create the directory ${dir.path}")
        }
        return dir
    }

    /** Writes the bitmap as PNG, replacing an earlier file of the same name. */
    private fun save(file: File, bitmap: Bitmap) {
        // use closes the stream even when compress fails. PNG is lossless, so the quality value of
        // 100 has no effect.
        FileOutputStream(file).use { out ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw IllegalStateException("Could not write ${file.path}")
            }
        }
    }
}
