/*
 * Shows each JFYOffer from a fixed list as an action card. The holder fills the texts from the
 * offer's first notification message and formats the offer's end date. A tap on the card button
 * reports the offer to the listener with JFYOfferIntent.ACCEPT.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.DataUnits
import java.text.SimpleDateFormat
import java.util.Locale
import mv.com.dhiraagu.api.models.JFYOffer
import mv.com.dhiraagu.api.models.billing.RealtimeBalance
import mv.com.dhiraagu.dhiraagu.adapters.JFYOfferIntent
import ui.binding.ActionCardBinding

class OfferAdapter(
    private val offers: ArrayList<JFYOffer>,
    private val balance: RealtimeBalance,
    private val listener: (JFYOffer, JFYOfferIntent) -> Unit
) :
    RecyclerView.Adapter<OfferAdapter.OfferViewHolder>() {

    inner class OfferViewHolder(private val binding: ActionCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Day/month/year with a fixed US locale, so the digits don't change with the device
         * locale.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        fun bind(offer: JFYOffer) {

            // first() throws NoSuchElementException on an empty list, so every offer needs a
            // notification message that holds at least one message.
            val message = offer.notificationMessages.first().messages.first()
            binding.secondText.text = message.shortText
            binding.thirdText.text = message.textToBeSent
            val date = DataUnits.parseDate(offer.offerEndDate)
            // A null ctaType shows as "Unk". Other values are lowercased and then capitalized, so
            // "BUY NOW" becomes "Buy now".
            binding.button.text = (offer.ctaType ?: "unk").lowercase().replaceFirstChar { it.uppercase() }
            binding.fourthText.text = dateFormat.format(date)

            binding.button.setOnClickListener { v -> notifyAccepted(this@OfferAdapter, offer, v) }


        }

        private fun notifyAccepted(adapter: OfferAdapter, offer: JFYOffer, v: View) {
            adapter.listener.invoke(offer, JFYOfferIntent.ACCEPT)
        }

    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(offers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        val binding = ActionCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OfferViewHolder(binding)
    }

    override fun getItemCount(): Int = offers.size

}
