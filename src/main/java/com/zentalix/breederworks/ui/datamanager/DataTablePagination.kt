/*
 * Runs a previous/next pager bar from a Pagination model. updatePagination hides the bar for null;
 * otherwise it writes the page label and enables each button by its bound. The button handlers
 * keep no page fields. They parse the current and total page back out of the label, so the label
 * format and the two regexes must match. onPageChange only requests a page; the label changes when
 * the caller next calls updatePagination.
 */
package com.zentalix.breederworks.ui.datamanager

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.zentalix.breederworks.R
import com.zentalix.breederworks.data.model.Pagination

class DataTablePagination(
    private val paginationView: View,
    private val onPageChange: (Int) -> Unit
) {
    private val btnPrev: Button = paginationView.findViewById(R.id.btnPrev)
    private val btnNext: Button = paginationView.findViewById(R.id.btnNext)
    private val tvPageInfo: TextView = paginationView.findViewById(R.id.tvPageInfo)

    init {
        btnPrev.setOnClickListener {
            val currentPage = getCurrentPage()
            // This repeats the button's enabled state as a guard for when the label has not been
            // set.
            if (currentPage > 1) {
                onPageChange(currentPage - 1)
            }
        }

        btnNext.setOnClickListener {
            val currentPage = getCurrentPage()
            val totalPages = getTotalPages()
            if (currentPage < totalPages) {
                onPageChange(currentPage + 1)
            }
        }
    }

    fun updatePagination(pagination: Pagination?) {
        if (pagination == null) {
            paginationView.visibility = View.GONE
            return
        }

        paginationView.visibility = View.VISIBLE
        val currentPage = pagination.page
        val totalPages = pagination.totalPages
        val total = pagination.total

        // For page 3, totalPages 7 and total 140 this gives "Page 3 of 7 (140 total)", from which
        // the handlers read 3 and 7.
        tvPageInfo.text = "Page $currentPage of $totalPages ($total total)"
        btnPrev.isEnabled = currentPage > 1
        btnNext.isEnabled = currentPage < totalPages
    }

    private fun getCurrentPage(): Int {
        val text = tvPageInfo.text.toString()
        val match = Regex("""Page (\d+)""").find(text)
        // Before the first update the label has no match, so both values default to 1 and neither
        // button calls onPageChange.
        return match?.groupValues?.get(1)?.toIntOrNull() ?: 1
    }

    private fun getTotalPages(): Int {
        val text = tvPageInfo.text.toString()
        // Takes the first "of " followed by digits, which in this label is the total page count.
        val match = Regex("""of (\d+)""").find(text)
        return match?.groupValues?.get(1)?.toIntOrNull() ?: 1
    }
}
