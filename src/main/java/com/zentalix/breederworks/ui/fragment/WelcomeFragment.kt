/*
 * Inflates the fixed fragment_welcome layout into the container without attaching it, and adds no
 * state or listeners of its own.
 */
package com.zentalix.breederworks.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentalix.breederworks.R

/**
 * Shown for a route no page answers.
 */
class WelcomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome, container, false)
}
