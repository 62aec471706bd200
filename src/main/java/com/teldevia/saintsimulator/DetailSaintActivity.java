/*
 * Shows one saint, looked up in SaintRepository by the "saint_id" intent extra, and lets the
 * caller see whether it was changed. onCreate fills a cover flow with the saint's person images,
 * then reveals each stat section (common grow, awake grow, awake needs, description, destiny) only
 * when its data is non-empty. Changes are only recorded in fields: a soul stone chosen in a child
 * screen (request 1004) is written to the saint at once, and a selected person index is applied in
 * finishWithResult. When the back key is pressed, finishWithResult sets RESULT_OK if either change
 * happened, before the default back handling closes the screen.
 */
package com.teldevia.saintsimulator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.saintsimulator.adapter.AssetBitmapAdapter;
import com.teldevia.saintsimulator.adapter.BitmapCacheAdapter;
import com.teldevia.saintsimulator.adapter.DestinyAdapter;
import com.teldevia.saintsimulator.adapter.ReflectedBitmapAdapter;
import com.teldevia.saintsimulator.core.SaintRepository;
import com.teldevia.saintsimulator.model.SaintInfo;
import com.teldevia.saintsimulator.widget.CoverFlow;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class DetailSaintActivity extends BaseActivity {

    /**
     * "#.0" always prints one decimal and drops a zero integer part: 12.34f gives "12.3", 0.5f
     * gives ".5".
     */
    private static final DecimalFormat oneDecimalFormat = new DecimalFormat("#.0");

    /**
     * Kept in a field so onDestroy can clear its bitmap cache.
     */
    private BitmapCacheAdapter coverFlowAdapter;

    // 圣痕信息
    private SaintInfo saint;

    /**
     * Both read from the intent in onCreate; is_work defaults to true there, unlike this field's
     * initial false.
     */
    boolean isWork = false;
    int position = 0;

    /**
     * 是否显示上半身和替换，绑定圣痕按钮
     */
    private boolean showButtons = false;
    /**
     * Index into the saint's person image list; -1 means no person was chosen. It is
     * package-private, so other classes in the package can set it.
     */
    int selectedPersonIndex = -1;

    private Button soulStoneButton;

    /**
     * Set only after a 1004 result carrying data, so that finishWithResult still reports a change
     * when no person was selected.
     */
    private boolean soulStoneBound = false;

    /**
     * 点击返回按钮时的逻辑，如果修改过圣痕信息则通知调用页面进行页面内容更新
     */
    final void finishWithResult() {
        // If nothing changed, no result is set, and the caller receives Activity's default
        // RESULT_CANCELED.
        if (soulStoneBound || selectedPersonIndex != -1) {
            if (selectedPersonIndex != -1) {
                // The index must be within the person image list, or get throws.
                List<String> personImgs = saint.getPersonImgPath();
                String newPerson = personImgs.get(selectedPersonIndex);
                // 替换为所选的上半身圣痕
                saint.setState(newPerson);
            }

            // Only the result is set here; the activity is closed by whoever calls this, as
            // onKeyDown does by handing on to super.
            setResult(RESULT_OK);
        }
    }

    private void bindSoulStone(String saint_id) {
        // The id must resolve in the repository, or getName is called on null.
        SaintInfo soulStone = SaintRepository.getSaint(saint_id);
        soulStoneButton.setText(getString(R.string.has_bind_soul_stone, soulStone.getName()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child results leave all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003 :
                    // The child's data is passed straight up to this screen's caller, replacing
                    // any result set earlier, and this screen closes with it.
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                // 返回绑定魂石界面
                case 1004 :
                    // Without data nothing is bound and soulStoneBound stays false.
                    if (data != null) {
                        String saint_id = data.getStringExtra("saint_id");
                        saint.setSoulStoneSaintId(saint_id);
                        bindSoulStone(saint_id);

                        soulStoneBound = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saint_detail);

        // sid stays null when there is no intent; the empty check below then closes the screen.
        String sid = null;
        Intent data = getIntent();

        // 获取上个页面从Intent传值过来的圣痕信息
        if (data != null) {
            sid = data.getStringExtra("saint_id");
            position = data.getIntExtra("position", 0);
            isWork = data.getBooleanExtra("is_work", true);
        }

        // finish() does not end onCreate, so the return is needed to keep the code below from
        // using a null saint.
        if(TextUtils.isEmpty(sid)){
            finish();
            return;
        }

        saint = SaintRepository.getSaint(sid);

        if (data != null) {
            // Only a caller that sets this extra (the home screen does, with true) gets the option
            // buttons and selection listener.
            showButtons = data.getBooleanExtra("detail_show_btn", false);
        }

        ((TextView) findViewById(R.id.tv_detail_page_title)).setText(saint.getName());
        ((ImageView) findViewById(R.id.iv_detail_page_title_bar_back)).setOnClickListener(new DetailBackClickListener(this));

        // 初始化圣痕上半身
        CoverFlow flow = (CoverFlow) findViewById(R.id.detail_page_saint_body);
        // The adapter is built over the saint's person image paths, so cover flow positions match
        // indexes into getPersonImgPath.
        coverFlowAdapter = new ReflectedBitmapAdapter(new AssetBitmapAdapter(this, saint.getPersonImgPath()));
        flow.setAdapter(coverFlowAdapter);
        // Starts on the first image; selectedPersonIndex stays -1 until something changes it.
        flow.setSelection(0,true);
        // Selection events are listened to only when the option buttons are shown.
        if (showButtons) {
            flow.setOnItemSelectedListener(new DetailSpinnerListener(this));
        }

        View option_btns = findViewById(R.id.ll_detail_page_saint_option_buttons);
        if (showButtons) {
            option_btns.setVisibility(View.VISIBLE);
        }

        Button replace_btn = (Button) findViewById(R.id.btn_detail_page_saint_replace);
        replace_btn.setOnClickListener(new DetailSelectClickListener(this));

        soulStoneButton = (Button) findViewById(R.id.btn_detail_page_saint_soul_stone);
        // Restores the button label for a saint that already has a soul stone bound.
        if (!TextUtils.isEmpty(saint.getSoulStoneSaintId())) {
            bindSoulStone(saint.getSoulStoneSaintId());
        }

        soulStoneButton.setOnClickListener(new DetailAllSaintClickListener(this));

        // 共通成长值
        if (saint.getGrow().size() > 0) {
            findViewById(R.id.ll_detail_page_saint_grow_common_grow_title).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_detail_page_divider_below_awake_grow).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_page_common_grow).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_page_common_grow_total).setVisibility(View.VISIBLE);

            Map<SaintInfo.GrowType, Float> commonGrowMap = saint.getGrow();
            // Each get is unboxed to float, so a non-empty grow map must hold all five keys H, A,
            // D, W and P, or this throws.
            float commonGrowH = commonGrowMap.get(SaintInfo.GrowType.H);
            float commonGrowA = commonGrowMap.get(SaintInfo.GrowType.A);
            float commonGrowD = commonGrowMap.get(SaintInfo.GrowType.D);
            float commonGrowW = commonGrowMap.get(SaintInfo.GrowType.W);
            float commonGrowP = commonGrowMap.get(SaintInfo.GrowType.P);

            ((TextView) findViewById(R.id.tv_detail_page_common_grow_h)).setText(oneDecimalFormat.format(commonGrowH));
            ((TextView) findViewById(R.id.tv_detail_page_common_grow_a)).setText(oneDecimalFormat.format(commonGrowA));
            ((TextView) findViewById(R.id.tv_detail_page_common_grow_d)).setText(oneDecimalFormat.format(commonGrowD));
            ((TextView) findViewById(R.id.tv_detail_page_common_grow_w)).setText(oneDecimalFormat.format(commonGrowW));
            ((TextView) findViewById(R.id.tv_detail_page_common_grow_tatal)).setText
                    (getString(R.string.grow_total, oneDecimalFormat.format(
                            commonGrowH + commonGrowA + commonGrowD + commonGrowW)));
            ((TextView) findViewById(R.id.tv_detail_page_common_grow_p_tatal)).setText
                    (getString(R.string.p_grow_total, oneDecimalFormat.format(commonGrowP)));
        }
        // 魂石绑定之后的成长值
        if (saint.getAwakeGrow().size() > 0) {
            findViewById(R.id.ll_detail_page_saint_grow_awake_grow_title).setVisibility(View.VISIBLE);
            // Uses the same divider id as the common grow section, so it shows when either section
            // has data.
            findViewById(R.id.iv_detail_page_divider_below_awake_grow).setVisibility(View.VISIBLE);
            // The divider between the two grow sections is needed only when both are present.
            if (saint.getGrow().size() > 0) {
                findViewById(R.id.iv_detail_page_divider_below_grow).setVisibility(View.VISIBLE);
            }
            findViewById(R.id.ll_detail_page_awake_grow).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_page_awake_grow_total).setVisibility(View.VISIBLE);

            Map<SaintInfo.GrowType, Float> awakeGrowMap = saint.getAwakeGrow();
            // As with the common grow map, a non-empty awake map must hold every key, or unboxing
            // throws.
            float awakeGrowH = awakeGrowMap.get(SaintInfo.GrowType.H);
            float awakeGrowA = awakeGrowMap.get(SaintInfo.GrowType.A);
            float awakeGrowD = awakeGrowMap.get(SaintInfo.GrowType.D);
            float awakeGrowW = awakeGrowMap.get(SaintInfo.GrowType.W);
            float awakeGrowP = awakeGrowMap.get(SaintInfo.GrowType.P);

            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_h)).setText(oneDecimalFormat.format(awakeGrowH));
            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_a)).setText(oneDecimalFormat.format(awakeGrowA));
            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_d)).setText(oneDecimalFormat.format(awakeGrowD));
            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_w)).setText(oneDecimalFormat.format(awakeGrowW));
            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_tatal)).setText
                    (getString(R.string.grow_total, oneDecimalFormat.format(awakeGrowH + awakeGrowA + awakeGrowD + awakeGrowW)));
            ((TextView) findViewById(R.id.tv_detail_page_awake_grow_p_tatal)).setText
                    (getString(R.string.p_grow_total, oneDecimalFormat.format(awakeGrowP)));
        }

        // 魂石绑定所需条件
        if (saint.getAwakeNeed().size() > 0) {
            findViewById(R.id.ll_detail_page_saint_grow_awake_need_title).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_detail_page_divider_below_awake_need).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_detail_page_awake_need).setVisibility(View.VISIBLE);

            Map<SaintInfo.AwakeNeed, Integer> awakeNeedMap = saint.getAwakeNeed();
            // There are only two icon/text slots: the first entry goes to slot 1 and every later
            // entry to slot 2, so a third entry would overwrite the second. Slots follow the map's
            // entry order.
            int index = 0;
            for (Map.Entry<SaintInfo.AwakeNeed, Integer> need : awakeNeedMap.entrySet()) {
                SaintInfo.AwakeNeed key = need.getKey();
                // Stays 0 for any key not matched by the switch.
                int resid = 0;

                switch (key) {
                    case B:
                        resid = R.drawable.poster_item_huaban;
                        break;
                    case H:
                        resid = R.drawable.poster_item_haiyuzhixin;
                        break;
                    case M:
                        resid = R.drawable.poster_item_mingyuzhixin;
                        break;
                    case S:
                        resid = R.drawable.poster_item_shengyuzhixin;
                        break;
                    case Y:
                        resid = R.drawable.poster_item_yezi;
                        break;
                }

                ImageView icon;
                TextView text;
                if (index == 0) {
                    icon = (ImageView) findViewById(R.id.iv_detail_page_awake_need_1);
                    text = (TextView) findViewById(R.id.tv_detail_page_awake_need_1);
                } else {
                    icon = (ImageView) findViewById(R.id.iv_detail_page_awake_need_2);
                    text = (TextView) findViewById(R.id.tv_detail_page_awake_need_2);
                }

                icon.setImageResource(resid);
                text.setText(String.valueOf(need.getValue()));
                index++;
            }
        }

        if (!TextUtils.isEmpty(saint.getDescription())) {
            findViewById(R.id.ll_detail_page_saint_description_title).setVisibility(View.VISIBLE);
            TextView description = (TextView) findViewById(R.id.tv_detail_page_saint_description);
            description.setVisibility(View.VISIBLE);
            description.setText(saint.getDescription());

            findViewById(R.id.iv_detail_page_divider_below_description).setVisibility(View.VISIBLE);
            // The provider line is filled only when a provider is given; otherwise the layout's
            // own text stays.
            if (!TextUtils.isEmpty(saint.getDescriptionProvider())) {
                ((TextView)findViewById(R.id.tv_detail_page_description_provider)).setText
                        (getString(R.string.who_provide, saint.getDescriptionProvider()));
            }
        }

        // 显示命运羁绊
        if (saint.getDestinyInfoList().size() > 0) {
            // Only the header and divider depend on the list being non-empty; the list below is
            // always bound, so an empty list just shows no rows.
            findViewById(R.id.rl_detail_page_destiny_description).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_detail_page_divider_below_destiny).setVisibility(View.VISIBLE);

        }
        ListView destinyList = (ListView) findViewById(R.id.lv_detail_page_saint_destiny);
        destinyList.setDividerHeight(0);
        DestinyAdapter destinyAdapter = new DestinyAdapter(this);
        destinyAdapter.setDestinies(saint.getDestinyInfoList());
        destinyList.setAdapter(destinyAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing id.
        if (coverFlowAdapter != null) {
            coverFlowAdapter.clearCache();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handles only the down event of the back key, so the result is set once; returning
            // super's value keeps the default back behaviour that closes the screen.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finishWithResult();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
