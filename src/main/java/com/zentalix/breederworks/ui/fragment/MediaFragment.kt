/*
 * Inflates FragmentMediaBinding and returns its root; the binding itself is not kept, so the
 * fragment holds no view references of its own.
 */
package com.zentalix.breederworks.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zentalix.breederworks.databinding.FragmentMediaBinding

/**
 * The media page; it shows its title.
 */
class MediaFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMediaBinding.inflate(inflater, container, false).root
}
