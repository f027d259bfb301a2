/*
 * Dialog where a user enters a seven-character number and asks the server whether it is in the
 * owner's calling group for the "vaahaka" bundle, with the answer shown inline; a second button
 * shares an invitation text. The title, subtitle and share template are read from a hashed
 * preference group, falling back to string resources or a literal. The caller sets serviceNumber,
 * the owner's number, and the saved-state bundle carries it across recreation. The check runs on
 * the IO dispatcher in lifecycleScope and posts every UI change back to Main. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ui.binding.InputFormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mv.com.dhiraagu.dhiraagu.R
import mv.com.dhiraagu.dhiraagu.widgets.PreferenceUtils
import app.network.ApiClient
import java.io.IOException

class VaahakaCheckDialog : DialogFragment() {

    private var _binding: InputFormBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Owner's number, sent as the first argument of the bundle check and put into the share text;
     * empty until the caller sets it.
     */
    var serviceNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the owner's number only when the dialog is being recreated with saved state.
        savedInstanceState?.getString("serviceNumber")?.let { serviceNumber = it }
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("serviceNumber", serviceNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = InputFormBinding.inflate(inflater, container, false)

        if (dialog!!.window != null)
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.iconImage.setOnClickListener { dismiss() }

        val title = PreferenceUtils.getHashedPref("vaahaka_addon")
            .get("card_title") as? String ?: getString(R.string.vaahaka_ui_check_caller_title)

        val description = PreferenceUtils.getHashedPref("vaahaka_addon")
            .get("prompt_body_check") as? String ?: getString(R.string.vaahaka_ui_check_caller_subtitle)

        binding.titleText.text = title
        binding.subtitleText.text = description

        binding.inputField.setText("")
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The check button is enabled only at exactly 7 characters, and any edit hides the
                // previous result; INVISIBLE keeps its space so the layout does not shift.
                binding.firstButton.isEnabled = binding.inputField.text?.length == 7
                binding.descriptionText.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.firstButton.setOnClickListener {
            val mobileNumber = binding.inputField.text?.toString() ?: ""
            checkBuddy(mobileNumber)
        }

        binding.secondButton.setOnClickListener {
            val shareText =
                PreferenceUtils.getHashedPref("vaahaka_addon").get("template_share_string") as? String
                    ?: "Invitation to Vaahaka Plan! {{serviceNo}} would like to invite you to a Acme Vaahaka plan"
            // Every "{{serviceNo}}" placeholder is replaced; for example, an owner number of
            // 7654321 turns it into "7654321 would like to invite you…".
            val userMsg = shareText.replace("{{serviceNo}}", serviceNumber)
            prepareSharePrompt(userMsg)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The parameter shadows the field: the parameter is the typed number being checked, and the
     * field is the owner's number. The button stays disabled until a result arrives, which blocks
     * repeat requests.
     */
    private fun checkBuddy(serviceNumber: String) {
        binding.firstButton.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            val resp = try {
                ApiClient.getApi().getBundleCheck(
                    this@VaahakaCheckDialog.serviceNumber,
                    serviceNumber,
                    "vaahaka"
                ).execute()
            } catch (e: IOException) {
                // On a network failure no message is shown; the button is re-enabled according to
                // the current input length.
                launch(Dispatchers.Main) {
                    binding.firstButton.isEnabled = binding.inputField.text?.length == 7
                }
                return@launch
            }

            launch(Dispatchers.Main) {
                // A non-success HTTP response is reported the same way as a number that is not in
                // the group.
                if (!resp.isSuccessful) {
                    // Show result
                    showCallingGroupStatus(false, serviceNumber)
                } else {
                    val body = resp.body()

                    // A missing body or a null isPurchased counts as not in the group.
                    val isPurchased = body?.isPurchased ?: false

                    showCallingGroupStatus(isPurchased, serviceNumber)
                }
            }
        }
    }

    /**
     * Derives the message, colour and icon from the single flag, shows them in descriptionText and
     * re-enables the check button.
     */
    private fun showCallingGroupStatus(isInCallingList: Boolean, phoneNumber: String) {
        val statusText = if (isInCallingList) {
            "$phoneNumber is in the calling group"
        } else {
            "$phoneNumber is not in the calling group"
        }

        val statusColor = ContextCompat.getColor(
            requireContext(),
            if (isInCallingList) R.color.green else R.color.red
        )

        // Choose icon based on status
        val statusIcon = if (isInCallingList) {
            R.drawable.theme_dark_selector_check_green
        } else {
            R.drawable.baseline_block_24
        }

        // Apply to descriptionText
        with(binding.descriptionText) {
            setTextColor(statusColor)
            // The icon goes at the start edge (it follows layout direction), and the next call
            // tints it in the same colour as the text.
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                this,
                statusIcon,
                0,
                0,
                0
            )
            TextViewCompat.setCompoundDrawableTintList(
                this,
                ColorStateList.valueOf(statusColor)
            )

            // Set text
            text = statusText
            visibility = View.VISIBLE
        }

        // Re-enable check button
        binding.firstButton.isEnabled = true
    }

    /**
     * After the first tap the button's listener is replaced, so later taps share this same message
     * without reading the template or serviceNumber again.
     */
    private fun prepareSharePrompt(msg: String) {
        // Show share options
        binding.secondButton.setOnClickListener {
            shareInvitation(msg)
        }
        shareInvitation(msg)
    }

    private fun shareInvitation(inviteText: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Invitation to Call Plan!")
            putExtra(Intent.EXTRA_TEXT, inviteText)
        }
        // The chooser asks the user to pick a target app on every share.
        val chooser = Intent.createChooser(shareIntent, "Share With")
        startActivity(chooser)
    }
}
