/*
 * Stand-in for com.ss.bannerslider:bannerslider (not served by any registry here): a FrameLayout
 * holding a horizontal RecyclerView that snaps one slide at a time. Slides are bound by the
 * SliderAdapter and loaded through the ImageLoadingService given to init; taps reach the
 * OnSlideClickListener, and setInterval makes it move to the next slide on a timer.
 */
package ss.com.bannerslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ss.com.bannerslider.adapters.PositionController;
import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.event.OnSlideClickListener;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    private static ImageLoadingService imageLoadingService;

    /**
     * The slide shown, or being moved to.
     */
    public int selectedSlidePosition = 0;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderAdapter sliderAdapter;
    private PositionController positionController;
    private OnSlideClickListener onSlideClickListener;
    private int interval;

    private final Runnable slideTimer = new Runnable() {
        @Override
        public void run() {
            if (sliderAdapter != null && sliderAdapter.getItemCount() > 1)
                setSelectedSlide(positionController.getNextPosition(selectedSlidePosition));
            handler.postDelayed(this, interval);
        }
    };

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null)
                        selectedSlidePosition = layoutManager.getPosition(snapView);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void init(ImageLoadingService imageLoadingService) {
        Slider.imageLoadingService = imageLoadingService;
    }

    /**
     * Returns null when init has not been called, so binding a slide fails with a
     * NullPointerException. The bannerslider library's getImageLoadingService throws an
     * IllegalStateException asking for init to be called first.
     */
    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
        positionController = new PositionController(sliderAdapter);
        selectedSlidePosition = 0;
        recyclerView.setAdapter(new SlideRecyclerAdapter());
    }

    public void setSelectedSlide(int position) {
        selectedSlidePosition = position;
        recyclerView.smoothScrollToPosition(position);
    }

    public void setOnSlideClickListener(OnSlideClickListener onSlideClickListener) {
        this.onSlideClickListener = onSlideClickListener;
    }

    /**
     * Moves to the next slide every interval milliseconds, after the last one back to the first.
     */
    public void setInterval(int interval) {
        this.interval = interval;
        handler.removeCallbacks(slideTimer);
        if (interval > 0)
            handler.postDelayed(slideTimer, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(slideTimer);
        if (interval > 0)
            handler.postDelayed(slideTimer, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(slideTimer);
        super.onDetachedFromWindow();
    }

    private class SlideRecyclerAdapter extends RecyclerView.Adapter<ImageSlideViewHolder> {

        @Override
        public ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ImageSlideViewHolder holder = new ImageSlideViewHolder(imageView);
            imageView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onSlideClickListener != null && position != RecyclerView.NO_POSITION)
                    onSlideClickListener.onSlideClick(position);
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ImageSlideViewHolder holder, int position) {
            sliderAdapter.onBindImageSlide(position, holder);
        }

        @Override
        public int getItemCount() {
            return sliderAdapter.getItemCount();
        }
    }
}
