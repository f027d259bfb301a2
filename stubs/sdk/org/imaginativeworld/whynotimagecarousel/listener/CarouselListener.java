// Stand-in for WhyNotImageCarousel's CarouselListener (the library is not served): only the members
// the app calls. A listener may supply the slide's view and bind it, and hears taps on slides.
package org.imaginativeworld.whynotimagecarousel.listener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public interface CarouselListener {
    /** The view of one slide, or null for the carousel's own image view. */
    default ViewBinding onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return null;
    }

    default void onBindViewHolder(ViewBinding binding, CarouselItem item, int position) {
    }

    default void onClick(int position, CarouselItem carouselItem) {
    }
}
