package com.talvivex.infinitytvboxapp.activity

import java.io.FileInputStream

fun LoginM3UActivity.loadM3UFile(): Any? {
    var result: Any? = null
    try {
        // The opened stream is kept in the activity's inputStream field.
        inputStream = FileInputStream(selectedM3uFilePath)
        result = m3uParser.parseFileForM3uFile(inputStream!!)
    } catch (e: Exception) {
        // result stays null when the file can't be opened or parsed
    }

    return result
}

// Inside the activity its private loadM3UFile(calledVia) hides this extension; the parsed
// content (a String) or null.
internal fun loadM3UContent(activity: LoginM3UActivity): String? = activity.loadM3UFile() as String?
