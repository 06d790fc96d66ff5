/*
 * Shared base of the module overview pages. A subclass only names its module. This fragment
 * inflates the overview layout, collects the view model's stats into five count views, and then
 * asks for that module's counts. Until a non-null value arrives, the views stay as the layout has
 * them.
 */
package com.zentalix.breederworks.ui.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A module's overview page: its total, active, pending, completed and archived counts.
 */
@AndroidEntryPoint(Fragment::class)
abstract class OverviewFragment : Hilt_OverviewFragment() {

    /**
     * The module whose counts are shown, as in its routes ("kennel", "store", ...).
     */
    protected abstract val module: String

    private val viewModel: OverviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and never writes to a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stats.collect { stats ->
                stats ?: return@collect
                // A count missing from the response shows as 0.
                view.findViewById<TextView>(R.id.tvTotalCount).text = (stats.total ?: 0).toString()
                view.findViewById<TextView>(R.id.tvActiveCount).text = (stats.active ?: 0).toString()
                view.findViewById<TextView>(R.id.tvPendingCount).text = (stats.pending ?: 0).toString()
                view.findViewById<TextView>(R.id.tvCompletedCount).text = (stats.completed ?: 0).toString()
                view.findViewById<TextView>(R.id.tvArchivedCount).text = (stats.archived ?: 0).toString()
            }
        }
        // This is requested after collection starts. Because stats is a StateFlow, a value set
        // earlier would still be delivered.
        viewModel.loadCounts(module)
    }
}
