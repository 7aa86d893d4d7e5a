/*
 * Stand-in for com.ss.bannerslider:bannerslider (not served by any registry here): works out the
 * slide that follows a position, wrapping from the last slide back to the first.
 */
package ss.com.bannerslider.adapters;

public class PositionController {

    private final SliderAdapter sliderAdapter;

    public PositionController(SliderAdapter sliderAdapter) {
        this.sliderAdapter = sliderAdapter;
    }

    public int getNextPosition(int position) {
        return position + 1 < sliderAdapter.getItemCount() ? position + 1 : 0;
    }
}
