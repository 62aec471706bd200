/*
 * Shows a list of candidate saints with head image, name and a checkbox, and keeps a parallel list
 * of selection flags. setSaints must run before any selection or row binding, since it creates the
 * flags, one false per saint. selectPosition makes a single row selected and rebinds, and getView
 * copies each row's flag into its checkbox, tagging the checkbox with the row's position for the
 * external check listener.
 */
package com.teldevia.saintsimulator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;
import com.teldevia.saintsimulator.util.ViewFinder;
import com.teldevia.saintsimulator.widget.RoundedDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 预选圣斗士的适配器。
 * 
 *
 */
public final class PreSelectSaintAdapter extends BaseAdapter {
	
	/**
	 * 条目高度
	 */
	private int itemHeight = 0;
    
    private List<SaintInfo> saints;
    
    /**
     * Same length and order as saints. Null until setSaints is called.
     */
    private List<Boolean> selections;
    
    private CompoundButton.OnCheckedChangeListener checkListener;
    
    private Context context;
    
    /**
     * Create new saint adapter with given parameters.
     * 
     * @param context
     */
    public PreSelectSaintAdapter(final Context context) {
        this.context = context;
        itemHeight = DisplayUtil.dimenResToPx(context, R.dimen.settings_page_item_height);
    }
    
    /**
     * Single selection: every flag is cleared, then only pos is set. Calling this before
     * setSaints, or with pos outside 0 to size - 1, throws.
     */
    public final void selectPosition(int pos) {
    	for (int i = 0; i < selections.size(); i++) {
    		selections.set(i, false);
    	}
    	selections.set(pos, true);
    	notifyDataSetChanged();
    }
    
    /**
     * The listener is attached only when a row is inflated, so set it before the list first draws.
     * Rows inflated earlier never get it.
     */
    public final void setOnCheckedChangeListener(
    		final CompoundButton.OnCheckedChangeListener l) {
    	checkListener = l;
    }
    
    /**
     * Setup the data.
     * 
     * @param saints
     */
    public final void setSaints(final List<SaintInfo> saints) {
        // A null list throws here, and a new list always resets every selection to false.
        this.saints = saints;
        final int size = this.saints.size();
        selections = new ArrayList<Boolean>();
        for (int i = 0; i < size; i++) {
        	selections.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return saints == null ? 0 : saints.size();
    }

    @Override
    public final Object getItem(int position) {
        // Unlike getCount, this has no null or range guard.
        return saints.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @SuppressLint("NewApi")
	@Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
    	View result = convertView;
        // The checkbox listener is wired once per inflated row, not on every bind, so recycled
        // rows keep the same listener.
        if (result == null) {
        	result = LayoutInflater.from(context).inflate(R.layout.item_pre_select_saint_list_item, null);
        	
        	final CheckBox cbSelect = (CheckBox) result.findViewById(
        			R.id.cb_saint_list_item_select);
        	if (checkListener != null) {
        		cbSelect.setOnCheckedChangeListener(checkListener);
        	}
        }
        final SaintInfo info = saints.get(position);
        if (info != null) {
        	final ImageView ivHead = (ImageView) ViewFinder.findCachedView(result,
        			R.id.iv_saint_list_item_head);
        	
        	int color = 0;
        	// The quality grade picks the color resource id for the rounded head background.
        	switch (info.getQuality()) {
        		case A: {
        			color = R.color.quality_a;
        			break;
        		}
        		case B: {
        			color = R.color.quality_b;
        			break;
        		}
        		case C: {
        			color = R.color.quality_c;
        			break;
        		}
        		case D: {
        			color = R.color.quality_d;
        			break;
        		}
        	}
        	// setBackground needs API 16, one above ICE_CREAM_SANDWICH_MR1, so earlier versions
        	// fall back to setBackgroundDrawable.
        	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        		ivHead.setBackground(new RoundedDrawable(
        				context.getResources().getColor(color)));
    		} else {
    			ivHead.setBackgroundDrawable(new RoundedDrawable(
    					context.getResources().getColor(color)));
    		}
        	
        	ImageLoader.getInstance().displayImage(info.getNormalHeadImgPath(), ivHead);
        	        	
        	final TextView tvName = (TextView) ViewFinder.findCachedView(
        			result, R.id.tv_saint_list_item_name);
        	
        	final CheckBox cbSelect = (CheckBox) ViewFinder.findCachedView(result, 
        			R.id.cb_saint_list_item_select);
        	
        	tvName.setText(info.getName());
        	// The tag carries the position so a listener can map the checkbox back to its row. It is
        	// set before setChecked, which may fire checkListener for this row's new position.
        	cbSelect.setTag(position);
        	// The checked state comes only from selections, so a state the user toggled survives
        	// rebinding only if selections was updated, as selectPosition does.
        	cbSelect.setChecked(selections.get(position));
        }
        return result;
    }
}
