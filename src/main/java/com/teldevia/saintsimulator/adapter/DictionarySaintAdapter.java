/*
 * Fills a grid with every saint from SaintRepository, each cell showing the head image over a
 * rounded background colored by quality, plus the saint's name. The list is fetched once in the
 * constructor and never replaced.
 */
package com.teldevia.saintsimulator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;
import com.teldevia.saintsimulator.widget.RoundedDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图鉴的圣斗士的适配器。
 * 
 *
 */
public final class DictionarySaintAdapter extends BaseAdapter {
	
	/**
	 * 条目高度
	 */
	private int itemHeight = 0;
    
    private List<SaintInfo> saints;
    
    private Context context;
    
    /**
     * Create new saint adapter with given parameters.
     * 
     * @param context
     */
    public DictionarySaintAdapter(final Context context) {
        this.context = context;
        saints = SaintRepository.getAllSaints();
        itemHeight = DisplayUtil.dimenResToPx(context, R.dimen.settings_page_item_height);
    }
    
    public static void preload() {
    }
    
    /**
     * Find the saint info at the given position.
     * 
     * @param position
     * @return
     */
    private SaintInfo getSaint(final int position) {
    	SaintInfo result = null;
    	// Guards only against a null list and positions at or past the end.
    	if (saints != null && saints.size() > position) {
    		result = saints.get(position);
    	}
    	return result;
    }

    @Override
    public final int getCount() {
        return saints == null ? 0 : saints.size();
    }

    @Override
    public final Object getItem(int position) {
        return getSaint(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @SuppressLint("NewApi")
	@Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
    	View result = convertView;
        // Cells are inflated without a parent. A recycled cell keeps its views and has them
        // rebound below.
        if (result == null) {
        	result = LayoutInflater.from(context).inflate(R.layout.item_dictionary_saint_grid_item, null);
        }
        final SaintInfo info = getSaint(position);
        if (info != null) {
        	final ImageView ivHead = (ImageView) result.findViewById(
        			R.id.iv_dictionary_saint_grid_item_head);
        	
        	int color = 0;
        	// Maps the quality grade to a color resource id, which is resolved to a color value
        	// when the background is built.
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
        	// setBackground exists only from API 16, one above ICE_CREAM_SANDWICH_MR1, so older
        	// devices use setBackgroundDrawable. The SuppressLint on this method covers the newer
        	// call behind this check.
        	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
        		ivHead.setBackground(new RoundedDrawable(
        				context.getResources().getColor(color)));
    		} else {
    			ivHead.setBackgroundDrawable(new RoundedDrawable(
    					context.getResources().getColor(color)));
    		}
        	
        	// Hands the head image path to the shared ImageLoader, which loads it into ivHead off
        	// the calling thread.
        	ImageLoader.getInstance().displayImage(info.getNormalHeadImgPath(), ivHead);
        	        	
        	final TextView tvName = (TextView) result.findViewById(
        			R.id.tv_dictionary_saint_grid_item_name);
        	tvName.setText(info.getName());
        }
        return result;
    }
}
