package com.zentalix.breederworks.ui.formbuilder

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * File picker helper for file and image fields
 */
class FilePickerHelper(private val fragment: Fragment) {
    
    private var onFileSelected: ((Uri) -> Unit)? = null
    /**
     * registerForActivityResult must run before the fragment is created, so this helper has to be
     * built during fragment construction or initialisation.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> = fragment.registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        // Null when the user cancels the picker; the callback is not called then
        uri?.let { onFileSelected?.invoke(it) }
    }
    
    fun pickFile(mimeType: String = "*/*", callback: (Uri) -> Unit) {
        // Only the latest callback is kept, so an earlier pending pick's result goes to the newer
        // callback.
        onFileSelected = callback
        filePickerLauncher.launch(mimeType)
    }
    
    fun pickImage(callback: (Uri) -> Unit) {
        pickFile("image/*", callback)
    }
}
