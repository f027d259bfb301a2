/*
 * Takes a number to gift data to and rejects it locally when it is empty or matches one of the
 * user's own services. Otherwise it asks the API for eligibility on an IO thread. The result
 * either sets an error on the input layout or opens GiftPurchaseActivity with the eligibility
 * object. The submit button shows progress while the request runs. The binding exists only between
 * onCreateView and onDestroyView, and clearing the disposables there stops pending callbacks from
 * reaching the released view.
 */
package mv.com.dhiraagu.dhiraagu.datagifting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ui.binding.FragmentGiftingBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mv.com.dhiraagu.api.models.AuthManager
import mv.com.dhiraagu.api.models.NEasyEligibility
import mv.com.dhiraagu.dhiraagu.hideKeyboard
import mv.com.dhiraagu.dhiraagu.widgets.CircularProgressButton
import app.network.ApiClient

class GiftingFragment : Fragment() {

    private var binding: FragmentGiftingBinding? = null

    /**
     * Created lazily by getDisposables, so requests can be added before anything else touches it.
     */
    private var disposables: CompositeDisposable? = null

    fun getDisposables(): CompositeDisposable {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        return disposables!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGiftingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes running requests but leaves the container usable when the view is created
        // again.
        disposables?.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.submitButton.setOnClickListener {
            checkEligibility()
        }

        binding!!.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit removes the previous error so it does not linger while the user
                // corrects the number.
                binding!!.inputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })


    }

    private fun checkEligibility() {
        // Resets the error first; empty input then returns quietly without showing any message.
        binding!!.inputLayout.error = null
        val msisdn = binding!!.inputEditText.text.toString()

        if (TextUtils.isEmpty(msisdn)) {
            return
        }
        // Exact text match against each serviceNo; if services is null the safe call gives null,
        // and the number counts as not the user's own.
        val isCurrentNumber =
            AuthManager.services?.firstOrNull { service -> service.serviceNo == msisdn } != null
        if (isCurrentNumber) {
            binding!!.inputLayout.error = "You cannot gift to your own number"
            return
        }
        hideKeyboard(binding!!.inputEditText)
        // Added to the composite so onDestroyView can cancel it.
        getDisposables().add(
            ApiClient.getApi()
                .getEasyEligibilityRx(msisdn)
                .doOnSubscribe {
                    // These side-effect hooks sit above subscribeOn, so they run on the IO thread;
                    // setProgressAsync posts the change to the button's UI thread.
                    setProgressAsync(binding!!.submitButton, 50)
                }
                .doFinally {
                    // doFinally runs after both success and error, so the button returns to
                    // progress 0 either way.
                    setProgressAsync(binding!!.submitButton, 0)
                }
                .doOnError {
                    setProgressAsync(binding!!.submitButton, 0)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // allowGift false keeps the user on this screen with a message; true moves on
                    // to the purchase screen.
                    if (!it.allowGift) {
                        binding!!.inputLayout.error = "Gifting not available for this number"
                    } else {
                        openGiftPurchase(it)
                    }
                }, {
                    // Any failed request, whatever the cause, ends here with the same generic
                    // message.
                    binding!!.inputLayout.error = "Error validating number"
                })
        )

    }

    private fun openGiftPurchase(eligibility: NEasyEligibility) {
        var intent = Intent(requireContext(), GiftPurchaseActivity::class.java)
        // The whole NEasyEligibility object travels under the argServiceNo key, so it must be a
        // type putExtra accepts.
        intent.putExtra(GiftPurchaseActivity.argServiceNo, eligibility)
        startActivity(intent)
    }

    /**
     * post queues the change on the button's UI thread, which lets callers on background threads
     * update it.
     */
    private fun setProgressAsync(button: CircularProgressButton, progress: Int) {
        button.post {
            button.progress = progress
        }
    }
}
