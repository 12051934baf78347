/*
 * Shares every plain file in a folder through the system chooser as FileProvider content URIs that
 * carry temporary read access.
 */
package com.cylara.news.settings

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

fun shareLogFiles(context: Context, folder: File) {
    // listFiles returns null when the folder is missing or not a directory, and the function then
    // returns; subfolders are dropped.
    val logFiles = folder.listFiles()?.filter { it.isFile } ?: return

    if (logFiles.isNotEmpty()) {
        val uris =
            logFiles.map { file ->
                FileProvider.getUriForFile(
                    context,
                    context.packageName + ".fileprovider",
                    file,
                )
            }

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        context.startActivity(Intent.createChooser(shareIntent, "Share Logs"))
    }
}
