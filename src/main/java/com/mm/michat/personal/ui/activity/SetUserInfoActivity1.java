/*
 * Edits four coded profile fields (marital status, monthly income, housing, blood type) plus an
 * area. initData builds the option lists, shows the profile cached in the "michat_systemsetting"
 * store at once, then requests it from the server and shows the answer. Each row opens a picker
 * that stores a 1-based code in the shared personalInfo. The title bar's right button checks that
 * all four codes are set and posts them. Back navigation goes through exitActivity, which asks
 * before leaving only when the area was changed.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.NetworkUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.personal.entity.PersonalInfo;
import com.mm.michat.personal.service.UserService;
import com.mm.michat.personal.ui.widget.AddressPickTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetUserInfoActivity1 extends MichatBaseActivity implements View.OnClickListener {

	@BindView(R.id.layout_marriage)
	RelativeLayout layout_marriage;
	@BindView(R.id.layout_income)
	RelativeLayout layout_income;
	@BindView(R.id.layout_house)
	RelativeLayout layout_house;
	@BindView(R.id.layout_blood)
	RelativeLayout layout_blood;
	@BindView(R.id.layout_area)
	RelativeLayout layoutArea;

	@BindView(R.id.stv_area)
	TextView stvArea;
	@BindView(R.id.stv_blood)
	TextView stv_blood;
	@BindView(R.id.stv_house)
	TextView stv_house;
	@BindView(R.id.stv_income)
	TextView stv_income;
	@BindView(R.id.stv_marriage)
	TextView stv_marriage;

	/**
	 * Option lists for marital status, housing, blood type and income. A stored code n is shown as
	 * element n-1, so the order of each list defines the meaning of the codes sent to the server.
	 */
	private ArrayList<String> listM, listH, listB, listI;

	/**
	 * Set only when an area is picked. Picking any of the four coded fields leaves it false, so
	 * exitActivity can close without asking even after those were changed.
	 */
	private boolean isUpdateUserInfo = false;

	UserService userService = new UserService();

	/**
	 * Shared by the pickers, both loads in initData and right_1_click. It is replaced whole when a
	 * profile arrives, so any picks made before a server reply lands are overwritten by it.
	 */
	PersonalInfo personalInfo = new PersonalInfo();

	@Override
	protected void getIntentData() {

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_setuserinfo1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void initTopTitleBar() {
	}

	@Override
	protected void initView() {
		setImmersive(getResources().getColor(R.color.colorPrimary), true);

		layout_blood.setOnClickListener(this);
		layoutArea.setOnClickListener(this);
		layout_income.setOnClickListener(this);
		layout_house.setOnClickListener(this);
		layout_marriage.setOnClickListener(this);

		// The back arrow is shown only when the stored flag is false. right_1_click sets that flag
		// to false after a successful save.
		if (!SPUtil.readIsFristSP("isfrist")) {
			titleBar.setLeftImage(R.drawable.app_arrow_left_white);
		}

		String commit = getResources().getString(R.string.commit);
		String edit_data = getResources().getString(R.string.edit_data);
		titleBar.setRightText(commit, R.color.colorPrimaryBgTextColor);
		titleBar.setCenterText("详细资料", R.color.colorPrimaryBgTextColor);
		titleBar.setTitleBarBackColor(R.color.colorPrimary);
		titleBar.setTitleBarCall(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void initData() {
		// The cache key is the same API constant used for the self-profile request. An empty
		// string means nothing is cached yet, and the fast path below is then skipped.
		String json = new SPUtil("michat_systemsetting").getString(HttpApi.User.GET_USERINFO_BYSELF, "");
		listM = new ArrayList<>();
		listM.add("单身");
		listM.add("已婚");
		listM.add("未婚");

		listI = new ArrayList<>();
		listI.add("3000以下");
		listI.add("3000-5000元");
		listI.add("5000-8000元");
		listI.add("8000-12000元");
		listI.add("12000-15000元");
		listI.add("15000-20000元");
		listI.add("20000-50000元");
		listI.add("50000元上");

		listB = new ArrayList<>();
		listB.add("A型");
		listB.add("B型");
		listB.add("AB型");
		listB.add("0型");

		listH = new ArrayList<>();
		listH.add("已购房");
		listH.add("与父母同住");
		listH.add("租房");
		listH.add("其他");

		// This runs after all four lists are built, because setPersonalInfo indexes them by code
		// and would fail on unfilled lists.
		if (!StringUtil.isEmpty(json)) {
			ResponseResult responseResult = BaseHttpService.parseResponseResult(json);
			personalInfo = new Gson().fromJson(responseResult.getJsonData(), PersonalInfo.class);
			setPersonalInfo(personalInfo);
		}

		// The server copy replaces personalInfo and redraws the fields. An errorNo of -1 shows the
		// generic network message; any other failure shows the server's own message.
		userService.getUserinfoByself(new ReqCallback<PersonalInfo>() {
			@Override
			public void onSuccess(PersonalInfo data) {

				personalInfo = data;
				setPersonalInfo(personalInfo);
			}

			@Override
			public void onFail(int errorNo, String message) {
				if (errorNo == -1) {
					ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
				} else {
					ToastUtil.showShortToastCenter(message);
				}
			}
		});

	}

	/**
	 * Same code-to-label mapping as setPersonalInfo, but it also greys the area text when no area
	 * is set.
	 */
	void CheckPersonInfoTextColor() {
		if (personalInfo.house != 0) {
			stv_house.setText(listH.get(personalInfo.house - 1));
		} else {
			stv_house.setHint("请填写住房情况");
		}

		KLog.d("tlol>>>sex=" + personalInfo.married);

		// married is a string code, so "0" and empty both mean unset. Example: "2" parses to 2,
		// minus 1 gives index 1, the second list entry.
		if (!StringUtil.isEmpty(personalInfo.married) && !personalInfo.married.equals("0")) {
			int i = Integer.parseInt(personalInfo.married) - 1;
			stv_marriage.setText(listM.get(i));
		} else {
			stv_marriage.setHint("请填写婚姻状态");
		}

		if (personalInfo.income != 0) {
			stv_income.setText(listI.get(personalInfo.income - 1));
		} else {
			stv_income.setHint("请填写月收入");
		}

		if (personalInfo.blood != 0) {
			stv_blood.setText(listB.get(personalInfo.blood - 1));
		} else {
			stv_blood.setHint("请填写血型");
		}

		// With an area, only the text colour changes. The label is not written from
		// personalInfo.area here.
		if (!StringUtil.isEmpty(personalInfo.area)) {
			stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));
		} else {
			stvArea.setText(getResources().getString(R.string.p_input_city));
			stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorFinal));
		}
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.layout_marriage:
				// Each picker opens on the first entry, not on the current value, and does not
				// wrap around. The offset of 2 is passed to the picker library as is.
				OptionPicker picker = new OptionPicker(this, listM);
				picker = (OptionPicker) setPickerConfig(picker);
				picker.setCycleDisable(true);
				picker.setSelectedIndex(0);
				picker.setOffset(2);
				picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						stv_marriage.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));
						// The picker index is 0-based and the stored code is 1-based, so 0 always
						// stays free for "unset". Example: picking index 1 stores "2".
						personalInfo.married = String.valueOf(index + 1);
						stv_marriage.setText(item);
					}
				});
				picker.show();
				break;
			case R.id.layout_income:
				OptionPicker incomePicker = new OptionPicker(this, listI);
				incomePicker = (OptionPicker) setPickerConfig(incomePicker);
				incomePicker.setCycleDisable(true);
				incomePicker.setOffset(2);
				incomePicker.setSelectedIndex(0);
				incomePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						stv_income.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));
						// Example: picking "5000-8000元" at index 2 stores income 3, and
						// setPersonalInfo later maps 3 back to listI.get(2).
						personalInfo.income = index + 1;
						stv_income.setText(item);
					}
				});
				incomePicker.show();
				break;
			case R.id.layout_house:
				OptionPicker housePicker = new OptionPicker(this, listH);
				housePicker = (OptionPicker) setPickerConfig(housePicker);
				housePicker.setCycleDisable(true);
				housePicker.setOffset(2);
				housePicker.setSelectedIndex(0);
				housePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						stv_house.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));
						personalInfo.house = index + 1;
						stv_house.setText(item);
					}
				});
				housePicker.show();
				break;
			case R.id.layout_blood:
				OptionPicker bloodPicker = new OptionPicker(this, listB);
				bloodPicker = (OptionPicker) setPickerConfig(bloodPicker);
				bloodPicker.setCycleDisable(true);
				bloodPicker.setOffset(2);
				bloodPicker.setSelectedIndex(0);
				bloodPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
					@Override
					public void onOptionPicked(int index, String item) {
						stv_blood.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));
						personalInfo.blood = index + 1;
						stv_blood.setText(item);
					}
				});
				bloodPicker.show();
				break;
			case R.id.layout_area:
				// Province and city are asked for, with county hidden, so the picker normally
				// delivers a null county. The county branch covers pickers that return one.
				AddressPickTask task = new AddressPickTask(this);
				task.setHideProvince(false);
				task.setHideCounty(true);
				task.setCallback(new AddressPickTask.Callback() {
					@Override
					public void onAddressInitFailed() {
						showShortToast(getResources().getString(R.string.data_fail));
					}

					@Override
					public void onAddressPicked(Province province, City city, County county) {
						// The area string is built from the names joined by single spaces, such as
						// "province city". Both branches mark the form as changed.
						if (county == null) {

							stvArea.setText(province.getAreaName() + " " + city.getAreaName());

							personalInfo.area = province.getAreaName() + " " + city.getAreaName();
							isUpdateUserInfo = true;
						} else {
							stvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());

							personalInfo.area = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
							isUpdateUserInfo = true;
						}

						stvArea.setTextColor(ContextCompat.getColor(SetUserInfoActivity1.this, R.color.TextColorPrimary3));

					}
				});
				// These three names are passed as the picker's initial province, city and county.
				task.execute("北京", "北京市", "朝阳区");

				break;
			default:
				break;
		}
	}

	/**
	 * Applies the shared colours, divider, 300x225 dp size and tap-outside dismissal to any wheel
	 * picker. It returns the same instance, which the callers cast back to OptionPicker.
	 */
	public WheelPicker setPickerConfig(WheelPicker picker) {
		WheelView.DividerConfig config = new WheelView.DividerConfig();
		config.setColor(getResources().getColor(R.color.colorPrimary));// 线颜色
		picker.setDividerConfig(config);
		picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
		picker.setTextColor(getResources().getColor(R.color.TextColorPrimary));
		picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
		picker.setPressedTextColor(getResources().getColor(R.color.colorPrimary_s));
		picker.setCancelTextColor(getResources().getColor(R.color.divider_color));
		picker.setGravity(Gravity.CENTER);
		picker.setPadding(DimenUtil.dp2px(this, 8));//内间距
		picker.setSize(DimenUtil.dp2px(this, 300), DimenUtil.dp2px(this, 225));
		picker.setCanceledOnTouchOutside(true);
		return picker;
	}

	@Override
	public void left_1_click(boolean isFastClick) {
		exitActivity();

	}

	@Override
	public void right_1_click() {

		// Checks run in a fixed order and stop at the first failure. Connectivity comes first,
		// then marriage, income, housing and blood; only the first missing field is reported.
		if (!NetworkUtil.isConnected()) {
			showShortToast(getResources().getString(R.string.net_fail));
			return;
		}

		// An empty string or "0" both count as unset, matching how setPersonalInfo treats married.
		if (StringUtil.isEmpty(personalInfo.married) || personalInfo.married.equals("0")) {
			showShortToast("请填写婚姻状态");
			return;
		}

		if (personalInfo.income == 0) {
			showShortToast("请填写月收入");
			return;
		}

		if (personalInfo.house == 0) {
			showShortToast("请填写住房情况");
			return;
		}

		if (personalInfo.blood == 0) {
			showShortToast("请填写血型");
			return;
		}

		// The loading dialog is dismissed in both callbacks, so every response path clears it.
		showActionLoading(getResources().getString(R.string.commit_ing));
		// The four coded fields are sent as decimal strings of their codes, plus the area when set.
		Map<String, String> params = new HashMap<>();
		params.put("married", String.valueOf(personalInfo.married));
		params.put("income", String.valueOf(personalInfo.income));
		params.put("house", String.valueOf(personalInfo.house));
		params.put("blood", String.valueOf(personalInfo.blood));
		params.put("area", personalInfo.area);

		userService.setUserinfo(params, new ReqCallback<String>() {
			@Override
			public void onSuccess(String data) {
				KLog.w(data);

				dismissLoading();

				showShortToast(getResources().getString(R.string.commit_finish));
				// On success the flag read in initView and onBackPressed is cleared, so later
				// visits get a back arrow and a working back key.
				SPUtil.writeIsFristSP("isfrist", false);
				SPUtil.writeIsFristSP("SettingParam", true);
				finish();
			}

			@Override
			public void onFail(int errorNo, String message) {
				dismissLoading();
				if (errorNo == -1) {
					ToastUtil.showShortToastCenter(getResources().getString(R.string.net_fail));
				} else {
					ToastUtil.showShortToastCenter(message);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While the flag is still true, the back key does nothing, so the screen stays open until
		// a save succeeds.
		if (!SPUtil.readIsFristSP("isfrist")) {
			exitActivity();
		}
	}

	public void exitActivity() {
		// Only a changed area triggers the dialog. It cannot be dismissed, so the user must save
		// or discard.
		if (isUpdateUserInfo) {
			final AlertDialog alertDialog = new AlertDialog(this).builder();
			alertDialog.setMsg(getResources().getString(R.string.esc_edit));
			alertDialog.setPositiveButton(getResources().getString(R.string.chat_save), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saving reuses the full validation in right_1_click. If a check fails, only a
					// toast appears and the activity stays open.
					right_1_click();
				}
			});

			alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			alertDialog.setCancelable(false);
			alertDialog.show();
		} else {
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Fills the four coded labels from data and shows a hint for each unset code. Any code above
	 * its list's size throws, because no range check is done. The area label is not touched here.
	 */
	public void setPersonalInfo(PersonalInfo data) {

		KLog.d("tlol>>>married=" + data.married);
		KLog.d("tlol>>>income=" + data.income);
		KLog.d("tlol>>>blood=" + data.blood);
		KLog.d("tlol>>>house=" + data.house);

		// The checks mirror right_1_click, so a field shown with a hint is the same field the
		// commit step reports as missing.
		if (!StringUtil.isEmpty(data.married) && !data.married.equals("0")) {
			int i = Integer.parseInt(data.married) - 1;
			stv_marriage.setText(listM.get(i));
		} else {
			stv_marriage.setHint("请填写婚姻状态");
		}
		if (data.income != 0) {
			stv_income.setText(listI.get(data.income - 1));
		} else {
			stv_income.setHint("请填写月收入");
		}

		if (data.house != 0) {
			stv_house.setText(listH.get(data.house - 1));
		} else {
			stv_house.setHint("请填写住房情况");
		}

		if (data.blood != 0) {
			stv_blood.setText(listB.get(data.blood - 1));
		} else {
			stv_blood.setHint("请填写血型");
		}

	}
}
