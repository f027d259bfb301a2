package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * Only onItemAppeared has a default body; the other three callbacks must be implemented by every
 * carousel client.
 */
interface CarouselCallbacks {

    /**
     * This method is used to create the ViewHolder
     */
    fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    /**
     * This method is used for binding the CarouselItem to ViewHolder at given position.
     */
    fun bindViewHolder(holder: ViewBinding, item: CarouselItem, position: Int)

    /**
     * Carousel callback which will be triggered when an item is removed from the stack
     */
    fun onItemRemoved(position: Int, item: CarouselItem)

    /**
     * Triggered when an item appears; does nothing by default.
     */
    fun onItemAppeared(position: Int, item: CarouselItem) {}
}
