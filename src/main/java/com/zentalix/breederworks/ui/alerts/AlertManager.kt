/*
 * Shows a colored message as a toast near the top of the screen. showAlert builds the view through
 * createAlertView, which fills in the alert_toast layout and colors its background by AlertType.
 * showAlert then turns the millisecond duration into one of the two toast lengths. The four showX
 * helpers pass their own type and the 3000 ms default, so they always get the long length.
 */
package com.zentalix.breederworks.ui.alerts

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.zentalix.breederworks.R

object AlertManager {
    
    enum class AlertType {
        SUCCESS, ERROR, WARNING, INFO
    }
    
    /**
     * A duration of 2000 or less gives the short toast and anything longer gives the long one, so
     * 3000 and 10000 show for the same time.
     */
    fun showAlert(
        context: Context,
        message: String,
        type: AlertType = AlertType.INFO,
        duration: Long = 3000
    ) {
        val toast = Toast(context)
        val alertView = createAlertView(context, message, type)
        toast.view = alertView
        // A toast shows for one of two lengths: short is about 2 seconds, long about 3.5
        toast.duration = if (duration <= 2000) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        // Pins the toast to the top center, offset 100 pixels down from the edge.
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.show()
    }
    
    private fun createAlertView(context: Context, message: String, type: AlertType): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.alert_toast, null)
        
        val messageText = view.findViewById<TextView>(R.id.alertMessage)
        messageText.text = message
        
        // Set background color based on type
        val backgroundColor = when (type) {
            AlertType.SUCCESS -> R.color.success_color
            AlertType.ERROR -> R.color.error_color
            AlertType.WARNING -> R.color.warning_color
            AlertType.INFO -> R.color.info_color
        }
        
        view.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        
        return view
    }
    
    fun showSuccess(context: Context, message: String) {
        showAlert(context, message, AlertType.SUCCESS)
    }
    
    fun showError(context: Context, message: String) {
        showAlert(context, message, AlertType.ERROR)
    }
    
    fun showWarning(context: Context, message: String) {
        showAlert(context, message, AlertType.WARNING)
    }
    
    fun showInfo(context: Context, message: String) {
        showAlert(context, message, AlertType.INFO)
    }
}
