/*
 * Turns a document, content or file Uri into a filesystem path string, or null when none is found.
 * External storage documents are answered directly from their document id. Downloads and media
 * documents are rewritten into a content Uri, with an _id selection for media, and then share the
 * query used for any content Uri. File Uris return their own path, and other schemes give null.
 */
package com.dordania.helperclass

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import java.net.URISyntaxException

object PathUtil {


    @Throws(URISyntaxException::class)
    fun getPath(context: Context, uri: Uri?): String? {
        // Reassigned for downloads and media documents, so the scheme check below sees the
        // rewritten Uri.
        var uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        // document URIs are resolved to a content URI plus selection before querying
        if (DocumentsContract.isDocumentUri(context.applicationContext, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // For an id such as "primary:Download/a.pdf", the part after the colon is appended
                // to the external storage directory; the volume name before it is not consulted.
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // A downloads document id that is not numeric cannot be resolved, and null is returned.
                uri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLongOrNull() ?: return null)

            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // For an id such as "image:42", the type picks the media table and "42" becomes
                // the _id argument. Any other type keeps the document Uri but still sets the
                // selection.
                val type = split[0]

                if ("image" == type) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
            }
        }
        if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                // A null cursor or a missing column throws into the catch below, which drops the
                // error so the method returns null.
                val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor!!.moveToFirst()) {
                    return cursor!!.getString(column_index)
                }
            } catch (e: Exception) {
            } finally {
                cursor?.close()
            }

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }

    /**
     * Each of these three checks compares only the Uri authority with one fixed provider name, and
     * getPath uses them to pick its branch.
     */
    fun isExternalStorageDocument(uri: Uri?): Boolean {
        return "com.android.externalstorage.documents" == uri!!.authority
    }

    fun isDownloadsDocument(uri: Uri?): Boolean {
        return "com.android.providers.downloads.documents" == uri!!.authority
    }

    fun isMediaDocument(uri: Uri?): Boolean {
        return "com.android.providers.media.documents" == uri!!.authority
    }
}
