package com.obranor.www.util.wheelview.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text adapter that styles the item at currentIndex as selected (16, dark grey) and every other
 * item as unselected (14, light grey). It also keeps each TextView it has filled.
 */
public abstract class AbstractWheelTextAdapter1 extends AbstractWheelAdapter {
    /**
     * Text view resource. Used as a default view for adapter
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    public static final int LABEL_COLOR = 0xff700070;

    public static final int un_selected_text_color = 0xff999999;
    public static final int un_selected_text_size = 14;


    public static final int selected_text_color = 0xff333333;
    public static final int selected_text_size = 16;

    public int currentIndex = 0;

    /**
     * No resource constant.
     */
    protected static final int NO_RESOURCE = 0;
    /**
     * Current context
     */
    protected Context context;
    /**
     * Wheel item resource Id
     */
    protected int itemResourceId;
    /**
     * Wheel item text Id
     */
    protected int itemTextResourceId;
    /**
     * Grows by one entry per distinct TextView bound and is never cleared in this class.
     */
    private ArrayList<View> arrayList = new ArrayList<>();

    /**
     * Empty items resource Id
     */
    protected int emptyItemResourceId;
    /**
     * Layout inflater
     */
    protected LayoutInflater inflater;
    /**
     * Constructor
     *
     * @param context        the current context
     * @param itemResource   the resource ID for a layout file containing a TextView to use when instantiating items views
     * @param itemTextResource the resource ID for a text view in the item layout
     */
    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentIndex) {
        this.context = context;

        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;

        // The inflater is fetched once here, so context must be non-null when constructing.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     *
     * @param context the current context
     */
    protected AbstractWheelTextAdapter1(Context context) {
        // Items become plain TextViews, and NO_RESOURCE as the text id makes that view its own
        // text view.
        this(context, TEXT_VIEW_ITEM_RESOURCE);
    }

    /**
     * Constructor
     *
     * @param context      the current context
     * @param itemResource the resource ID for a layout file containing a TextView to use when instantiating items views
     */
    protected AbstractWheelTextAdapter1(Context context, int itemResource) {
        this(context, itemResource, NO_RESOURCE, 0);
    }


    /**
     * Returns the live list, so callers see views added by later binds.
     */
    public ArrayList<View> getTextViews() {
        return arrayList;
    }

    /**
     * Gets resource Id for items views
     *
     * @return the item resource Id
     */
    public int getItemResource() {
        return itemResourceId;
    }

    /**
     * Sets resource Id for items views
     *
     * @param itemResource the resource Id to set
     */
    public void setItemResource(int itemResource) {
        this.itemResourceId = itemResource;
    }

    /**
     * Gets resource Id for text view in items layout
     *
     * @return the item text resource Id
     */
    public int getItemTextResource() {
        return itemTextResourceId;


    }

    /**
     * Sets resource Id for text view in items layout
     *
     * @param itemTextResource the item text resource Id to set
     */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResourceId = itemTextResource;
    }

    /**
     * Gets resource Id for empty items views
     *
     * @return the empty item resource Id
     */
    public int getEmptyItemResource() {
        return emptyItemResourceId;
    }

    /**
     * Sets resource Id for empty items views
     *
     * @param emptyItemResourceId the empty item resource Id to set
     */
    public void setEmptyItemResource(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // An index outside 0..getItemsCount()-1 yields null, and no view is built or styled.
        if (index >= 0 && index < getItemsCount()) {
            if (cachedView == null) {
                cachedView = getView(itemResourceId, parent);
            }
            TextView textView = getTextView(cachedView, itemTextResourceId);
            // contains() keeps recycled views from being listed twice; each check scans the whole
            // list.
            if (!arrayList.contains(textView))
                arrayList.add(textView);
            if (textView != null) {
                CharSequence text = getItemText(index);
                // Null text becomes empty so a recycled view never shows its previous item's text.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Selection styling is applied only at bind time, so a new currentIndex shows only
                // on views bound again.
                if (index == currentIndex) {
                    textView.setTextSize(selected_text_size);
                    textView.setTextColor(selected_text_color);
                } else {
                    textView.setTextSize(un_selected_text_size);
                    textView.setTextColor(un_selected_text_color);
                }
                textView.setGravity(Gravity.CENTER);
                textView.setLines(1);
                if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return cachedView;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // With emptyItemResourceId left at 0 (NO_RESOURCE), empty items are null.
        if (cachedView == null) {
            cachedView = getView(emptyItemResourceId, parent);
        }
        if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && cachedView instanceof TextView) {
            configureTextView((TextView) cachedView);
        }
        return cachedView;
    }

    /**
     * Configures text view. Does nothing by default.
     *
     * @param view the text view to be configured
     */
    protected void configureTextView(TextView view) {

    }

    /**
     * Returns text for specified item
     *
     * @param index the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Returns TextView object
     *
     * @param view           the item view or empty view
     * @param textResource the text resource Id in view. If has no such, then view is TextView
     * @return the TextView object or null
     */
    private TextView getTextView(View view, int textResource) {
        TextView text = null;
        try {
            // A non-zero text id that names a non-TextView ends up as IllegalStateException
            // instead of ClassCastException.
            if (textResource == NO_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != NO_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    /**
     * Loads a text view from view
     *
     * @param resource the resource Id of item view or empty view. Might be a TextView
     * @return the resource view
     */
    private View getView(int resource, ViewGroup parent) {
        // 0 gives no view, -1 a new TextView, and any other value is inflated without attaching to
        // parent.
        switch (resource) {
            case NO_RESOURCE:
                return null;
            case TEXT_VIEW_ITEM_RESOURCE:
                return new TextView(context);
            default:
                return inflater.inflate(resource, parent, false);
        }
    }

}
