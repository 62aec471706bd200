/*
 * Binds a list of destiny entries to list rows showing a title and a sentence built from the
 * entry's description, effect type and effect value. Title views all get one shared fixed width so
 * the descriptions line up in a column.
 */
package com.teldevia.saintsimulator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.model.DestinyInfo;

import java.util.List;

/**
 * 命运的适配器
 *
 */
public final class DestinyAdapter extends BaseAdapter {
	/**
	 * 命运条目的标题宽度
	 */
	private static int titleWidth = 0;
    
    private List<DestinyInfo> destinies;
    
    private Context context;
    
    /**
     * Create new destiny adapter with given parameters.
     * 
     * @param context
     */
    public DestinyAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Find the destiny info at the given position.
     * 
     * @param position
     * @return
     */
    private DestinyInfo getDestiny(final int position) {
    	DestinyInfo result = null;
    	// Positions at or past the end, and a null list, give null rather than an exception.
    	if (destinies != null && destinies.size() > position) {
    		result = destinies.get(position);
    	}
    	return result;
    }
    
    /**
     * Setup the data.
     * 
     * @param destinies
     */
    public final void setDestinies(List<DestinyInfo> destinies) {
        // Does not notify the list view, so callers must call notifyDataSetChanged after replacing
        // the data.
        this.destinies = destinies;
    }

    @Override
    public final int getCount() {
        return destinies == null ? 0 : destinies.size();
    }

    @Override
    public final Object getItem(int position) {
        return getDestiny(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
    	View result = convertView;
        // Rows are inflated without a parent, so the layout's root layout parameters are not
        // applied.
        if (result == null) {
        	result = LayoutInflater.from(context).inflate(R.layout.item_detail_saint_destiny_list_item, null);
        }
        final DestinyInfo info = getDestiny(position);
        if (info != null) {
	        final TextView tvTitle = (TextView) result.findViewById(R.id.tv_detail_saint_destiny_list_item_title);
	        final TextView tvDescription = (TextView) result.findViewById(R.id.tv_detail_saint_destiny_list_item_description);
	        
	        tvTitle.setText(info.getTitle());
	        
	        // 取得4个名称中最宽的宽度使得应用
	        if (titleWidth == 0) {
	        	titleWidth = (int) tvTitle.getPaint().measureText("黄金圣斗士");
	        }
	        tvTitle.setWidth(titleWidth);
	        
	        // 效果所对应的字符串
	        String effectTypeStr = "";
	        // An effect type outside the four cases leaves the label empty.
	        switch (info.getEffectType()) {
	        	case A:
	        		effectTypeStr = "攻击";
	        		break;
	        	case D:
	        		effectTypeStr = "防御";
	        		break;
	        	case H:
	        		effectTypeStr = "血量";
	        		break;
	        	case W:
	        		effectTypeStr = "念力";
	        		break;
	        }
	        
	        // Example: description X, type A and an effect that prints as 10 give "X，攻击提升10%。".
	        tvDescription.setText(new StringBuilder(String.valueOf(info.getDescription())).append("，")
	        		.append(effectTypeStr).append("提升")
	        		.append(info.getEffect()).append("%。")
	        		.toString());
        }
        return result;
    }
}
