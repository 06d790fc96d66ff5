/*
 * ProfileViewModel drives the page: onViewCreated subscribes to its userData and error flows,
 * wires two buttons to dialogs built by showInputDialog, then calls loadProfile. Edit copies the
 * current user with the typed name and email and passes it to saveProfile; the password button
 * collects current and new password and passes both to changePassword. Views are looked up by id
 * in the inflated fragment_profile layout rather than through a binding.
 */
package com.zentalix.breederworks.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.R
import com.zentalix.breederworks.ui.alerts.AlertManager
import com.zentalix.breederworks.ui.formbuilder.FormBuilder
import com.zentalix.breederworks.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile: name and email, editable, and a password change.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {

    @Inject
    lateinit var formBuilder: FormBuilder

    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userData.collect { user ->
                view.findViewById<TextView>(R.id.tvUserName).text = user?.name.orEmpty()
                view.findViewById<TextView>(R.id.tvUserEmail).text = user?.email.orEmpty()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error -> AlertManager.showError(requireContext(), error) }
        }
        view.findViewById<View>(R.id.btnEditProfile).setOnClickListener {
            // Edit does nothing until a profile has loaded.
            val user = viewModel.userData.value ?: return@setOnClickListener
            // The lambda destructures the list, so it depends on the texts coming back in the
            // order of values: name first, then email.
            showInputDialog(getString(R.string.profile), listOf(user.name, user.email), InputType.TYPE_CLASS_TEXT) { (name, email) ->
                viewModel.saveProfile(user.copy(name = name, email = email))
            }
        }
        view.findViewById<View>(R.id.btnChangePassword).setOnClickListener {
            // Two nulls give two empty password inputs, current first and new second.
            showInputDialog(getString(R.string.password), listOf(null, null),
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) { (current, new) ->
                viewModel.changePassword(current, new)
            }
        }
        // This runs on every view creation, so a recreated view loads the profile again.
        viewModel.loadProfile()
    }

    /**
     * A dialog with one text input per value; Save hands the typed texts on in the same order.
     */
    private fun showInputDialog(title: String, values: List<String?>, inputType: Int, onSave: (List<String>) -> Unit) {
        // Every input shares the one inputType; setText(null) leaves a field empty.
        val inputs = values.map { value -> EditText(requireContext()).apply { setText(value); this.inputType = inputType } }
        val container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            inputs.forEach { addView(it) }
        }
        // Save hands on whatever was typed, empty strings included; Cancel has no listener and
        // only dismisses.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(container)
            .setPositiveButton(R.string.save) { _, _ -> onSave(inputs.map { it.text.toString() }) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
