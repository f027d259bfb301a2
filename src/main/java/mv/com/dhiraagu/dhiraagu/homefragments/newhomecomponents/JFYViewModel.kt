/*
 * Holds the just-for-you offer for one service at a time. Each updateForService call clears the
 * offer, cancels the earlier request and starts a new one on the IO dispatcher, posting the body
 * on success and null otherwise.
 */
package mv.com.dhiraagu.dhiraagu.homefragments.newhomecomponents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mv.com.dhiraagu.api.models.JFYOfferRequest
import mv.com.dhiraagu.api.models.JFYResponse

class JFYViewModel: ViewModel() {
    private val offer = MutableLiveData<JFYResponse?>(null)
    private var updateJob: Job? = null

    fun getOffer(): MutableLiveData<JFYResponse?> {
        return offer
    }

    fun updateForService(serviceNo : String){
        try {
            offer.postValue(null)
            updateJob?.cancel()
        }
        catch (ex : Exception){}

        updateJob = viewModelScope.launch(Dispatchers.IO) {
            try {

                val exec = ApiClient.getApi().getJfyOffer(JFYOfferRequest(serviceNo)).execute()
                // execute blocks and is not stopped by cancelling the job, so a reply that arrives
                // after a newer call is dropped here rather than overwriting the newer offer.
                if (!isActive) return@launch
                if(exec.isSuccessful)
                    offer.postValue(exec.body())
                else
                    offer.postValue(null)

            }
            catch (ex: Exception){
                if (isActive) offer.postValue(null)
            }
        }
    }
}
