/*
 * Login button clicks go to AuthViewModel.login, and two coroutines on lifecycleScope mirror its
 * isLoading and loginResult flows onto the screen. Success starts MainActivity and calls finish so
 * Back does not return to the form; failure shows the error message in a long toast, and a null
 * result is ignored.
 */
package com.zentalix.breederworks.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zentalix.breederworks.databinding.ActivityLoginBinding
import com.zentalix.breederworks.ui.viewmodel.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Sign-in screen: sends the typed account to the server and opens MainActivity once it is
 * accepted; a refusal shows the server's message.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val authViewModel: AuthViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the email is trimmed; the password is sent exactly as typed, and missing text
        // becomes an empty string.
        binding.btnLogin.setOnClickListener {
            authViewModel.login(
                binding.etEmail.text?.toString()?.trim().orEmpty(),
                binding.etPassword.text?.toString().orEmpty()
            )
        }

        lifecycleScope.launch {
            authViewModel.isLoading.collect { loading ->
                binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the form's space, so the layout does not jump
                // while loading.
                binding.loginForm.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            }
        }

        lifecycleScope.launch {
            authViewModel.loginResult.collect { result ->
                result?.onSuccess {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }?.onFailure { error ->
                    Toast.makeText(this@LoginActivity, error.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
