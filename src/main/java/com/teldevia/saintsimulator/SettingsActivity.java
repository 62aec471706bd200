/*
 * Settings page with equip and skill switches and the app's version name. Each toggle is written
 * to PolicyPrefs at once by its switch listener. When the page is left by the back key or the
 * title-bar back arrow, saveIfChanged compares both switches with the values read in onCreate. If
 * either differs, it persists PolicyPrefs and reports RESULT_OK to the caller.
 */
package com.teldevia.saintsimulator;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldevia.saintsimulator.core.PolicyPrefs;
import com.teldevia.saintsimulator.widget.SwitchButton;

public class SettingsActivity extends BaseActivity {

	private SwitchButton skillSwitch;
	private SwitchButton equipSwitch;
	
	/**
	 * Switch states captured in onCreate; they are the baseline that saveIfChanged compares
	 * against.
	 */
	private boolean equipInitial;
	private boolean skillInitial;
	
	/**
	 * Reads versionName for this package; on NameNotFoundException the version label is left
	 * blank.
	 */
	private String getVersionName(){
		PackageManager manager=this.getPackageManager();
		String versionName="";
		try {
			PackageInfo info=manager.getPackageInfo(this.getPackageName(), 0);
			versionName=info.versionName;
		} catch (NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * A switch turned on and then back off matches its baseline, so nothing is saved and no result
	 * is set.
	 */
	final void saveIfChanged(){
		boolean skillChanged = skillSwitch.isChecked() != skillInitial;
		boolean equipChanged = equipSwitch.isChecked() != equipInitial;
		if (skillChanged || equipChanged) {
			PolicyPrefs.save(SettingsActivity.this);
			this.setResult(Activity.RESULT_OK);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_settings);
		
		// 注册返回按键点击监听
		ImageView backView=(ImageView) this.findViewById(R.id.iv_settings_page_title_bar_back);
		backView.setOnClickListener(new SettingsBackListener(this));
		
		// 注册装备开关监听
		equipSwitch = (SwitchButton) this.findViewById(R.id.sb_settings_page_equip_destiny);
		equipInitial = PolicyPrefs.isEquipEnabled();
		equipSwitch.setSwitch(equipInitial);
		equipSwitch.setOnSwitcherSwitchListener(new SettingsEquipSwitchListener(this));
		// 注册技能开关监听
		skillSwitch = (SwitchButton) this.findViewById(R.id.sb_settings_page_skill_destiny);
		skillInitial = PolicyPrefs.isSkillEnabled();
		skillSwitch.setSwitch(skillInitial);
		skillSwitch.setOnSwitcherSwitchListener(new SettingsSkillSwitchListener(this));
		
		TextView vc = (TextView) this.findViewById(R.id.settings_page_version_code_content);
		vc.setText(getVersionName());
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Runs before super handles the back key, because the result must be set before the
			// activity finishes for the caller to receive it.
			saveIfChanged();
			return super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
