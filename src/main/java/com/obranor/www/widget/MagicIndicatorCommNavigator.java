/*
 * Builds every tab in the constructor from the titles array, one per page: a vertical column of
 * title and underline. The tabs sit in a horizontal strip that is either stretched to the width or
 * wrapped in a HorizontalScrollView. A single select method restyles all tabs and, when scrolling,
 * centres the chosen one. It runs at construction, from onPageSelected and on attach. A tap on a
 * tab only sets the pager item and does not call select itself.
 */
package com.obranor.www.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.obranor.www.R;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * The tab strip of the order lists: one title per page, the selected one coloured and underlined;
 * the selection follows the pager and a tap on a title shows its page. In adjust mode the titles
 * share the width; otherwise each is as wide as its text and the strip scrolls.
 */
public class MagicIndicatorCommNavigator extends FrameLayout implements IPagerNavigator {
    private final ViewPager viewPager;
    private final TextView[] titleViews;
    private final View[] lineViews;
    /**
     * Kept so select can read each tab's left edge and width when centring it.
     */
    private final View[] tabViews;
    /**
     * Null in adjust mode; select checks it to skip scrolling.
     */
    private final HorizontalScrollView scrollView;
    private final int selectedColor;
    private final int normalColor;

    public MagicIndicatorCommNavigator(Context context, String[] titles, ViewPager viewPager, boolean adjustMode) {
        super(context);
        this.viewPager = viewPager;
        selectedColor = ContextCompat.getColor(context, R.color.theme_color);
        normalColor = ContextCompat.getColor(context, R.color.black666);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        titleViews = new TextView[titles.length];
        lineViews = new View[titles.length];
        tabViews = new View[titles.length];
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            // 12 dp of padding on each side: at density 2.75 this rounds to 33 px.
            int pad = Math.round(12 * density);
            tab.setPadding(pad, 0, pad, 0);

            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The title takes the remaining height (weight 1) above the fixed underline, so the
            // line sits at the bottom of the tab.
            tab.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1f));

            View line = new View(context);
            line.setBackgroundColor(selectedColor);
            // The underline is 20 dp wide and centred by the tab's gravity; select shows it only
            // for the chosen tab.
            tab.addView(line, new LinearLayout.LayoutParams(Math.round(20 * density), Math.round(3 * density)));

            final int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            titleViews[i] = title;
            lineViews[i] = line;
            tabViews[i] = tab;
            // Adjust mode gives each tab width 0 and weight 1, so four tabs get a quarter of the
            // strip each.
            strip.addView(tab, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // When the titles are narrower than the view, the strip is stretched to fill it; the
            // tabs keep their wrapped width, so the spare space stays at the end.
            scrollView.setFillViewport(true);
            scrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Matches the styling to the pager's current item before any page change.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            boolean selected = i == position;
            titleViews[i].setTextColor(selected ? selectedColor : normalColor);
            titleViews[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // INVISIBLE rather than GONE keeps the line's height, so the titles do not shift.
            lineViews[i].setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        // The range check keeps a bad position from indexing tabViews; the loop above then leaves
        // every tab unselected.
        if (scrollView != null && position >= 0 && position < tabViews.length) {
            View tab = tabViews[position];
            // Posted so it runs after layout, when the widths are known. The target centres the
            // tab: left 500, tab 200 and view 1080 give 500 − 440 = 60. Tabs near the start clamp
            // at 0.
            scrollView.post(() -> scrollView.smoothScrollTo(
                    Math.max(0, tab.getLeft() - (scrollView.getWidth() - tab.getWidth()) / 2), 0));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToContainer() {
        // Re-syncs with the pager when the navigator is attached to its container.
        select(viewPager.getCurrentItem());
    }

    @Override
    public void onDetachFromContainer() {
    }
}
