// Stand-in for WhyNotImageCarousel's ImageCarousel (the library is not served): only the members
// the app calls. A horizontal, snapping list of slides: the listener creates and binds each slide
// (else an image view loads the item's URL) and hears taps; the indicator follows the slides;
// auto play moves to the next slide every few seconds while the registered lifecycle is resumed,
// wrapping to the first in an infinite carousel.
package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

public class ImageCarousel extends FrameLayout {
    private static final long AUTO_PLAY_DELAY_MS = 3000;

    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayoutManager layoutManager;
    private final List<CarouselItem> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private CarouselListener carouselListener;
    private boolean autoPlay;
    private boolean infiniteCarousel;
    private boolean resumed = true;
    private final Runnable next = this::showNext;

    public ImageCarousel(@NonNull Context context) {
        this(context, null);
    }

    public ImageCarousel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<CarouselItem> items) {
        data.clear();
        data.addAll(items);
        adapter.notifyDataSetChanged();
        schedule();
    }

    public void setCarouselListener(CarouselListener listener) {
        carouselListener = listener;
        adapter.notifyDataSetChanged();
    }

    public void setIndicator(CircleIndicator2 indicator) {
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        schedule();
    }

    public void setInfiniteCarousel(boolean infiniteCarousel) {
        this.infiniteCarousel = infiniteCarousel;
    }

    /** Auto play pauses while the lifecycle is not resumed. */
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            resumed = source.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            schedule();
        });
    }

    private int getCurrentPosition() {
        View snapped = snapHelper.findSnapView(layoutManager);
        return snapped == null ? 0 : layoutManager.getPosition(snapped);
    }

    private void schedule() {
        removeCallbacks(next);
        if (autoPlay && resumed && data.size() > 1) postDelayed(next, AUTO_PLAY_DELAY_MS);
    }

    private void showNext() {
        int position = getCurrentPosition() + 1;
        if (position >= data.size()) position = infiniteCarousel ? 0 : data.size() - 1;
        recyclerView.smoothScrollToPosition(position);
        schedule();
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewBinding binding = carouselListener == null ? null
                    : carouselListener.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
            if (binding != null) return new Holder(binding.getRoot(), binding);
            // The default slide is a bare image, while the library's own default layout also shows
            // the item's caption.
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            return new Holder(image, null);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CarouselItem item = data.get(position);
            holder.itemView.setOnClickListener(v -> {
                if (carouselListener != null) carouselListener.onClick(position, item);
            });
            if (holder.binding != null && carouselListener != null) {
                carouselListener.onBindViewHolder(holder.binding, item, position);
            } else {
                Glide.with(holder.itemView).load(item.getImageUrl()).into((ImageView) holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        Holder(View view, ViewBinding binding) {
            super(view);
            this.binding = binding;
        }
    }
}
