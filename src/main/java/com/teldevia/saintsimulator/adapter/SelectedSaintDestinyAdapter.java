/*
 * Backs a list of destiny rows for one saint, drawing each row as an effect icon and a percentage
 * whose colour shows whether the destiny is active. The caller builds the adapter with the saint's
 * id and the isWork flag, then supplies the rows through setDestinyList. Until then, getCount is
 * 0. Activeness comes from the shared SaintRepository selection, the saint's soul stone saint and
 * PolicyPrefs. It is never stored.
 */
package com.teldevia.saintsimulator.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.R;
import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.DestinyInfo;
import com.teldevia.saintsimulator.model.DestinyInfo.EffectType;
import com.teldevia.saintsimulator.model.SaintInfo;

import java.util.List;

/**
 * 天命列表适配器
 */
public final class SelectedSaintDestinyAdapter extends BaseAdapter {

    /**
     * Used both to inflate each row and to resolve the two text colours.
     */
    private Context context;
    /**
     * Null until setDestinyList is called; getCount and getDestiny both treat null as an empty
     * list.
     */
    private List<DestinyInfo> destinyList;

    /**
     * Looked up in SaintRepository again for every row that has related saints, to find its soul
     * stone saint.
     */
    private String saintId;
    /**
     * Passed unchanged to PolicyPrefs.isAllowed for destinies with exactly one related saint, and
     * read nowhere else.
     */
    private boolean isWork;

    /**
     * Takes no rows; the adapter shows nothing until setDestinyList supplies them.
     */
    public SelectedSaintDestinyAdapter (Context _context, String _saintId, boolean _isWork) {

        context = _context;
        saintId = _saintId;
        isWork = _isWork;
    }

    // ----------------------------------
    // 获得指定 DestinyInfo
    // ----------------------------------
    private DestinyInfo getDestiny(int position) {

        // Out-of-range positions and an unset list give null, and getView then leaves that row's
        // icon and text as inflated.
        return (destinyList != null && destinyList.size() > position
                && position >= 0) ? destinyList.get(position) : null;
    }

    // ----------------------------------
    // 设置天命数据列表
    // ----------------------------------
    public final void setDestinyList(List<DestinyInfo> list) {

        // The list is held by reference, so later changes to it are what getCount and getView see.
        this.destinyList = list;
    }

    @Override
    public final int getCount() {
        return (destinyList == null) ? 0 : destinyList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Gives null rather than throwing for a position outside the list.
        return getDestiny(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    /**
     * Activeness is worked out anew on every call, so rows drawn again after the selection or the
     * policy settings change can flip colour, as the settings test shows.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // 元素布局
        convertView = LayoutInflater
                .from(context)
                .inflate(
                        R.layout.item_selected_saint_destiny,
                        null);

        // 控件取得
        ImageView ivDestinyType = (ImageView) convertView
                .findViewById(R.id.iv_selected_saint_destiny_type);
        TextView tvDestinyEffect = (TextView) convertView
                .findViewById(R.id.tv_selected_saint_destiny_effect);

        // A fresh row is inflated on every call with no parent, so convertView is never reused
        // here.
        DestinyInfo info = getDestiny(position);
        if (info != null) {

            // 天命效果的种类
            EffectType effectType = info.getEffectType();
            // 天命效果值
            int effectVal = info.getEffect();

            // 根据天命效果种类显示不同图标
            switch (effectType) {
            // A null effect type throws in this switch; any type outside these four leaves the
            // icon empty.
            case H:
                ivDestinyType.setImageResource(R.drawable.ic_hp);
                break;
            case A:
                ivDestinyType.setImageResource(R.drawable.ic_atk);
                break;
            case D:
                ivDestinyType.setImageResource(R.drawable.ic_defense);
                break;
            case W:
                ivDestinyType.setImageResource(R.drawable.ic_will_power);
                break;
            default:
                break;
            }

            // 相关武将
            List<String> relatedSaintList = info.getRelatedSaintIdList();
            // With no related saints the text keeps the layout's color, but the value is still
            // shown, e.g. 15 as "15%".
            if (relatedSaintList != null && relatedSaintList.size() > 0) {

                // 默认未激活
                boolean active = false;
                // 取得该武将魂珠武将名称（如果有）
                String soulStoneAliasName = SaintRepository.getSaint(saintId).getSoulStoneSaintId();
                // The soul stone saint is matched by its alias when it has one, otherwise by its
                // id.
                if (!TextUtils.isEmpty(soulStoneAliasName)) {
                    // The soul stone id is expected to resolve to a saint in the repository.
                    SaintInfo ssi = SaintRepository.getSaint(soulStoneAliasName);
                    // Until here, soulStoneAliasName holds the id read from getSoulStoneSaintId.
                    // It becomes a name only when that saint's alias is non-empty.
                    if (!TextUtils.isEmpty(ssi.getAlias())) {
                        soulStoneAliasName = ssi.getAlias();
                    }
                }

                for (int i = 0; i < relatedSaintList.size(); i++) {

                    // For a single saint [X], a failed isAllowed(X) can still give an active row
                    // when X is selected or equals the soul stone name. If neither holds, the row
                    // gets the disabled colour.
                    String relatedSaint = relatedSaintList.get(i);
                    // 相关武将为1个时特殊判定
                    if(relatedSaintList.size() == 1 && i == 0) {
                        // With exactly one related saint, an allowed policy activates the destiny
                        // at once; otherwise it falls through to the normal check.
                        if (PolicyPrefs.isAllowed(relatedSaint, isWork)) {
                            active = true;
                            break;
                        }
                    }

                    // 检查是否选择了相关武将 or 是否存在此武将魂珠
                    if (!SaintRepository.isSaintSelected(relatedSaint)
                            && (!relatedSaint.equals(soulStoneAliasName) || TextUtils.isEmpty(soulStoneAliasName))) {
                        // Every related saint must be selected or match the soul stone name. The
                        // first one that is neither makes the destiny inactive. E.g. related [X,
                        // Y], with X selected and Y equal to the soul stone alias, is active.
                        active = false;
                        break;
                    }
                    // Set after each saint that passes. The list has at least one entry here, so
                    // reaching the end of the loop means every saint passed.
                    active = true;
                }

                // 根据天命的激活状态
                int colorRes = (active) ? R.color.destiny_text_enable
                        : R.color.destiny_text_disable;
                // Both shades come from resources, the same ids the settings tests compare against
                // through getCurrentTextColor.
                tvDestinyEffect.setTextColor(context.getResources().getColor(colorRes));
            }

            // 显示天命效果
            tvDestinyEffect.setText(new StringBuilder().append(effectVal).append("%").toString());
        }

        return convertView;
    }

}
