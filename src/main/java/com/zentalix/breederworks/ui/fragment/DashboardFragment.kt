/*
 * Shows four dashboard counts from the view model and sends card taps to other screens through the
 * router. The view is inflated into a binding in onCreateView. onViewCreated then starts
 * collectors for stats and errors on the view's lifecycle scope, and only after that asks the view
 * model to load. The binding is cleared in onDestroyView.
 */
package com.zentalix.breederworks.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.data.model.DashboardStats
import com.zentalix.breederworks.databinding.FragmentDashboardBinding
import com.zentalix.breederworks.ui.alerts.AlertManager
import com.zentalix.breederworks.ui.dashboard.DashboardViewModel
import com.zentalix.breederworks.ui.router.Router
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DashboardFragment : Hilt_DashboardFragment() {
    
    private var _binding: FragmentDashboardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    
    private val viewModel: DashboardViewModel by viewModels()
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupObservers()
        // The collectors are started first, so they are already running when the load is
        // requested.
        viewModel.loadDashboardData()
    }
    
    private fun setupObservers() {
        // Collected while this view exists; a view created again collects anew
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stats.collect { stats: DashboardStats? ->
                stats?.let {
                    // A null count shows as "0", so a partly filled stats object still fills every
                    // card. A null stats value changes nothing and leaves the previous numbers on
                    // screen.
                    binding.tvAnimalsCount.text = (it.total ?: 0).toString()
                    binding.tvLittersCount.text = (it.active ?: 0).toString()
                    binding.tvPregnanciesCount.text = (it.pending ?: 0).toString()
                    binding.tvCustomersCount.text = (it.completed ?: 0).toString()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error -> AlertManager.showError(requireContext(), error) }
        }
        
        // Set up card click listeners
        binding.cardAnimals.setOnClickListener {
            Router.navigate("kennel/animals")
        }
        
        binding.cardLitters.setOnClickListener {
            Router.navigate("kennel/litters")
        }
        
        binding.cardPregnancies.setOnClickListener {
            Router.navigate("kennel/pregnancies")
        }
        
        binding.cardCustomers.setOnClickListener {
            Router.navigate("store/customers")
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view so the fragment does not hold it. Any later
        // binding access throws.
        _binding = null
    }
}
