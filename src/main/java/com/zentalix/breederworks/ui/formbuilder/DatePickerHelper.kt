package com.zentalix.breederworks.ui.formbuilder

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import java.util.Calendar
import java.util.Locale

/**
 * DatePicker helper for date fields
 */
object DatePickerHelper {
    
    fun showDatePicker(
        context: Context,
        textView: TextView,
        initialDate: String? = null
    ) {
        val calendar = Calendar.getInstance()
        
        // Parse initial date if provided (format: YYYY-MM-DD)
        if (initialDate != null) {
            try {
                val parts = initialDate.split("-")
                if (parts.size == 3) {
                    // Calendar months are zero-based, so "2024-03-05" sets month 2. All three
                    // parts parse before set() runs, so a bad part leaves today's date unchanged.
                    calendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                }
            } catch (e: Exception) {
                // Use current date if parsing fails
            }
        }
        
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        
        // The picker reports a zero-based month, so the listener adds 1 to restore YYYY-MM-DD,
        // e.g. month 2 becomes "03".
        DatePickerDialog(
            context,
            { _, selectedYear, selectedMonth, selectedDay ->
                // Format as YYYY-MM-DD, in ASCII digits whatever the device locale
                val formattedDate = String.format(Locale.US, "%04d-%02d-%02d", selectedYear, selectedMonth + 1, selectedDay)
                textView.text = formattedDate
            },
            year,
            month,
            day
        ).show()
    }
}
