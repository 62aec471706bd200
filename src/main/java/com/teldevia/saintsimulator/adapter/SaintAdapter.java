/*
 * Supplies the rows of a saint list. Each row shows the saint's head image on a rounded background
 * colored by quality, an optional vertical soul-stone name colored by that stone saint's quality,
 * and a nested destiny list. The caller hands over the data with setSaintList, and the list view
 * then drives getCount and getView. getSaint bounds-checks every position, so an out-of-range
 * position gives null and the row is returned unfilled. Each bound row creates its own
 * ShareDestinyAdapter, passing the saint id and the isWork flag. That adapter's destinies are read
 * from SaintRepository, not from the list entry.
 */
package com.teldevia.saintsimulator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.util.DisplayUtil;
import com.teldevia.saintsimulator.widget.DestinyListView;
import com.teldevia.saintsimulator.widget.RoundedDrawable;
import com.teldevia.saintsimulator.widget.VerticalTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 武将列表适配器
 */
public final class SaintAdapter extends BaseAdapter {

    /**
     * Used both to inflate row layouts and to resolve color resources, so it must stay valid for
     * as long as the adapter is attached.
     */
    private Context context;
    /**
     * Null until setSaintList is called, and getCount reports zero rows while null.
     */
    private List<SaintInfo> saintList;

    /**
     * Not used here directly; it is forwarded unchanged to every row's ShareDestinyAdapter.
     */
    private boolean isWork;
    // 元素高度
    private int itemHeight = 0;

    public SaintAdapter (Context _context, boolean _isWork) {

        context = _context;
        isWork = _isWork;
        // Converted once from a dimension resource to pixels at construction.
        itemHeight = DisplayUtil.dimenResToPx(context,
                R.dimen.settings_page_item_height);
    }

    // ----------------------------------
    // 获得指定 SaintInfo
    // ----------------------------------
    private SaintInfo getSaint(int position) {

        // With three saints, positions 0 to 2 return entries, while 3 or -1 return null instead of
        // throwing.
        return (saintList != null && saintList.size() > position
                && position >= 0) ? saintList.get(position) : null;
    }

    public static void init() {
    }

    // ----------------------------------
    // 设置武将数据列表
    // ----------------------------------
    public final void setSaintList(List<SaintInfo> list) {

        // Only the reference is stored and no change is signalled, so a caller replacing the data
        // of a visible list must call notifyDataSetChanged itself.
        this.saintList = list;
    }

    @Override
    public final int getCount() {
        return (saintList == null) ? 0 : saintList.size();
    }

    @Override
    public final Object getItem(int position) {
        return getSaint(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids do not follow a saint when the list is reordered.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // 元素布局
        if (convertView == null) {
            // A recycled row is reused as-is, and the fields below overwrite its previous
            // contents.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_selected_saint,
                    null);
        }

        SaintInfo info = getSaint(position);
        if (info != null) {

            // 设置武将头像
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_grid_item_saint_head);
            // The fallback color applies when the saint has no quality.
            int headBgColorRes = R.color.non_saint_head_bg;
            if (info.getQuality() == null) {
                headBgColorRes = R.color.non_saint_head_bg;
            } else {
                switch (info.getQuality()) {
                case A:
                    headBgColorRes = R.color.quality_a;
                    break;
                case B:
                    headBgColorRes = R.color.quality_b;
                    break;
                case C:
                    headBgColorRes = R.color.quality_c;
                    break;
                case D:
                    headBgColorRes = R.color.quality_d;
                    break;
                default:
                    headBgColorRes = 0;
                    break;
                }
            }
            // setBackground exists only above API 15; older devices take the deprecated
            // setBackgroundDrawable path, which is why NewApi lint is suppressed on this method.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                iv.setBackground(new RoundedDrawable(context.getResources().getColor(headBgColorRes)));
            } else {
                iv.setBackgroundDrawable(new RoundedDrawable(
                    context.getResources().getColor(headBgColorRes)));
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image loader fetches the head image by path and places it into the view
            // asynchronously.
            ImageLoader.getInstance().displayImage(info.getHeadImgPath(), iv);

            // 需求：魂珠显示
            LinearLayout llSoulStone = (LinearLayout) convertView
                    .findViewById(R.id.ll_grid_item_saint_soul_stone);
            // GONE, rather than INVISIBLE, removes the soul-stone column's space entirely when the
            // saint has no soul-stone id.
            if (TextUtils.isEmpty(info.getSoulStoneSaintId())) {
                llSoulStone.setVisibility(View.GONE);
            } else {
                llSoulStone.setVisibility(View.VISIBLE);
                VerticalTextView vtvSoulStoneName = (VerticalTextView) llSoulStone
                        .findViewById(R.id.vtv_grid_item_saint_soul_stone);
                // The stone is a saint in its own right, so its quality and name come from the
                // repository lookup by id.
                SaintInfo soulStoneInfo = SaintRepository.getSaint(info
                        .getSoulStoneSaintId());
                int textColorRes = R.color.quality_a;
                switch (soulStoneInfo.getQuality()) {
                case A:
                    textColorRes = R.color.quality_a;
                    break;
                case B:
                    textColorRes = R.color.quality_b;
                    break;
                case C:
                    textColorRes = R.color.quality_c;
                    break;
                case D:
                    textColorRes = R.color.quality_d;
                    break;
                default:
                    textColorRes = 0;
                    break;
                }
                vtvSoulStoneName.setTextColor(context.getResources().getColor(textColorRes));
                vtvSoulStoneName.setText(soulStoneInfo.getName());
            }

            // 创建天命List
            DestinyListView lvDestiny = (DestinyListView) convertView
                    .findViewById(R.id.lv_grid_item_saint_destiny);
            lvDestiny.setDividerHeight(0);
            // A new adapter is built on every bind, including for recycled rows.
            ShareDestinyAdapter destinyAdapter = new ShareDestinyAdapter(context, info.getId(), isWork);
            // The destinies come from the repository's copy of the saint with the same id, not
            // from the list entry itself.
            destinyAdapter.setDestinyList(SaintRepository.getSaint(info.getId()).getDestinyInfoList());
            lvDestiny.setAdapter(destinyAdapter);

        }

        return convertView;
    }

}
