/*
 * Binds selected saints to rows that show the body image, a soul stone marker and a nested list of
 * the saint's destinies. Each bind gives the row's destiny list a new SelectedSaintDestinyAdapter
 * built from the saint's id and this adapter's isWork flag. The destiny entries are read from
 * SaintRepository by that id rather than from the bound item.
 */
package com.teldevia.saintsimulator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;
import com.teldevia.saintsimulator.widget.DestinyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 已选择的圣斗士的适配器
 * 
 *
 */
public final class SelectedSaintAdapter extends BaseAdapter {
	
	/**
	 * 条目高度
	 */
	private int itemHeight = 0;
    
    private List<SaintInfo> saints;
    
    private Context context;
    
    /**
     * Passed unchanged to every destiny adapter this one creates.
     */
    private boolean isWork;
    
    /**
     * Create new selected saint adapter with given parameters.
     * 
     * @param context
     * @param isWork
     */
    public SelectedSaintAdapter(final Context context, final boolean isWork) {
        this.context = context;
        this.isWork = isWork;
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
    	// A null list, negative positions and positions at or past the end all give null.
    	if (saints != null && saints.size() > position && position >= 0) {
    		result = saints.get(position);
    	}
    	return result;
    }
    
    /**
     * Setup the data.
     * 
     * @param saints
     */
    public final void setSaints(final List<SaintInfo> saints) {
        // Does not notify, so call notifyDataSetChanged after replacing the list.
        this.saints = saints;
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

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
    	View result = convertView;
        if (result == null) {
        	
        	result = LayoutInflater.from(context).inflate(R.layout.item_selected_saint, null);
        }
        final SaintInfo info = getSaint(position);
        if (info != null) {
        	// 圣斗士形象ImageView
        	final ImageView ivSaintBody = (ImageView) result.findViewById(R.id.iv_list_item_saint_body);
            // The body image height is forced to 148 dp, converted to pixels, on every bind,
            // overriding the layout's value.
            ivSaintBody.getLayoutParams().height = DisplayUtil.dpToPx(148);
            ImageLoader.getInstance().displayImage(info.getBodyImgPath(), ivSaintBody);
            
            // 魂石ImageView
            final ImageView ivSoulStone = (ImageView) result.findViewById(
            		R.id.iv_list_item_saint_soul_stone);
            // The soul stone marker shows only when a soul stone saint id is set. Both branches
            // are needed because recycled rows keep the previous row's visibility.
            if (TextUtils.isEmpty(info.getSoulStoneSaintId())) {
            	ivSoulStone.setVisibility(View.GONE);
            } else {
            	ivSoulStone.setVisibility(View.VISIBLE);
            }
            
            // 命运
            final DestinyListView destinyListView = (DestinyListView) result.findViewById(
            		R.id.lv_list_item_saint_destiny);
            // Leaves no gap between destiny rows.
            destinyListView.setDividerHeight(0);
            // A fresh destiny adapter is built on every bind. isWork is fixed at construction
            // of this adapter.
            final SelectedSaintDestinyAdapter destinyAdapter = new SelectedSaintDestinyAdapter(context, 
            		info.getId(), 
            		isWork);
            // The destiny list comes from the repository's record for this id, so the id must
            // resolve there.
            destinyAdapter.setDestinyList(SaintRepository.getSaint(info.getId()).
            		getDestinyInfoList());
            destinyListView.setAdapter(destinyAdapter);
        }
        return result;
    }
}
