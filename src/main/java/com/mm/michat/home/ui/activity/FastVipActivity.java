/*
 * Presents three membership products decoded from a "content" extra and, on commit, shows toasts
 * naming the selected product and payment type. initData splits content into key/value pairs and
 * takes the title and the JSON "data" array. It decodes that array with Gson into FastVipModel
 * items and hands them to setdata, which fills three fixed slots. The click handlers read the
 * radio groups and look the selection up in the same list.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.FastVipModel;
import com.mm.michat.home.ui.widget.MyRadioGroup;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FastVipActivity.java
 *
 * @tag:充值会员页面
 */
public class FastVipActivity extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	@BindView(R.id.ib_close)
	ImageButton ibClose;
	@BindView(R.id.rg_chanpin)
	MyRadioGroup rgChanpin;
	@BindView(R.id.rb_commitpay)
	RoundButton rbCommitpay;
	@BindView(R.id.rb_alipay)
	RadioButton rbAlipay;
	@BindView(R.id.rb_wxpay)
	RadioButton rbWxpay;
	@BindView(R.id.rg_zhifufangshi)
	RadioGroup rgZhifufangshi;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.rb_vip1)
	RadioButton rbVip1;
	@BindView(R.id.tv_Name)
	TextView tvName;
	@BindView(R.id.tv_Price)
	TextView tvPrice;
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.rb_vip2)
	RadioButton rbVip2;
	@BindView(R.id.tv_Name2)
	TextView tvName2;
	@BindView(R.id.tv_Price2)
	TextView tvPrice2;
	@BindView(R.id.tv_desc2)
	TextView tvDesc2;
	@BindView(R.id.rb_vip3)
	RadioButton rbVip3;
	@BindView(R.id.tv_Name3)
	TextView tvName3;
	@BindView(R.id.tv_Price3)
	TextView tvPrice3;
	@BindView(R.id.tv_desc3)
	TextView tvDesc3;
	@BindView(R.id.more)
	RoundButton more;
	@BindView(R.id.layout_vip3)
	RelativeLayout layoutVip3;
	@BindView(R.id.layout_vip2)
	RelativeLayout layoutVip2;
	@BindView(R.id.layout_vip1)
	RelativeLayout layoutVip1;
	private String content;
	private String jsonData;
	private String title;

	private List<FastVipModel> fastVipModelList;

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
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
	protected void initView() {
		setImmersive(getResources().getColor(R.color.colorPrimary),true);
		ibClose.setOnClickListener(this);
		rbCommitpay.setOnClickListener(this);
		more.setOnClickListener(this);
		rbAlipay.setOnCheckedChangeListener(this);
		rbWxpay.setOnCheckedChangeListener(this);

	}

	@Override
	protected void initData() {
		content = getIntent().getStringExtra("content");
		fastVipModelList = new ArrayList<>();
		if (content != null) {
			// content is a query string of key=value pairs joined by '&'
			String[] list = content.split("&");
			Map<String,String> map = new HashMap<>();
			// Each pair is split at its first '=', so a value may itself contain '='; for example
			// "title=VIP&data=[...]" gives title→"VIP" and data→"[...]". A key repeated later
			// overwrites the earlier one.
			for (int i = 0; i < list.length; i++) {
				map.put(list[i].substring(0,list[i].indexOf("=")),list[i].substring(list[i].indexOf("=")+1,list[i].length()));
			}
			jsonData = map.get("data");
			title = map.get("title");
		}else{
            // finish() only schedules the activity to close and the method carries on; with
            // jsonData still unset, the parsing below is skipped.
            finish();
        }
		if (!StringUtil.isEmpty(jsonData)){
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(jsonData);
			if (el != null){
				try {
					// getAsJsonArray throws if the data is not a JSON array; that and any decode
					// error are swallowed, leaving fastVipModelList as the empty list created
					// above.
					JsonArray jsonArray = el.getAsJsonArray();
					Type listType = new TypeToken<List<FastVipModel>>(){}.getType();
					fastVipModelList = (List<FastVipModel>) gson.fromJson(jsonArray, listType);
					setdata(fastVipModelList);
				}catch (Exception e){
				}

			}
		}

	}

	/**
	 * Fills slots 1 to 3 from list indices 0 to 2 in order; unlike the fast-pay page, it does not
	 * change the layouts' visibility.
	 */
	private void setdata(List<FastVipModel> json) {
		if (json == null) {
			return;
		}
		tvName.setText(json.get(0).name);
		tvPrice.setText(json.get(0).price);
		tvDesc.setText(json.get(0).desc);
		tvName2.setText(json.get(1).name);
		tvPrice2.setText(json.get(1).price);
		tvDesc2.setText(json.get(1).desc);
		tvName3.setText(json.get(2).name);
		tvPrice3.setText(json.get(2).price);
		tvDesc3.setText(json.get(2).desc);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_fastvip;
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_close:
				finish();
				break;
			case R.id.rb_commitpay:
				// Commit shows two toasts, the product name and then the payment type; no order is
				// requested here.
				getVipName();
				getVipPayMode();


				break;
			case R.id.more:
				UserIntentManager.navToVipActivity(this);
				finish();
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Both cases are empty, so checking a channel has no effect until commit reads the group.
		switch (compoundButton.getId()){
			case R.id.rb_alipay:
				break;
			case R.id.rb_wxpay:
				break;
		}


	}

	/**
	 * The payment type always comes from the first product's pay_modes, whichever product is
	 * selected: Alipay reads entry 0 and WeChat entry 1. With no channel checked, no toast
	 * appears.
	 */
	void getVipPayMode() {
		if (fastVipModelList.isEmpty()) {
			return;
		}
		switch (rgZhifufangshi.getCheckedRadioButtonId()){
			case R.id.rb_alipay:
				ToastUtil.showShortToastCenter(this, fastVipModelList.get(0).pay_modes.get(0).type);
				break;
			case R.id.rb_wxpay:
				ToastUtil.showShortToastCenter(this, fastVipModelList.get(0).pay_modes.get(1).type);
				break;
		}
	}

	void getVipName() {
		// Product buttons vip1, vip2 and vip3 map to list indices 0, 1 and 2; with none checked,
		// or with no entry at that index, nothing is shown.
		switch (rgChanpin.getCheckedRadioButtonId()) {
			case R.id.rb_vip1:
				if (fastVipModelList.size() > 0) {
					ToastUtil.showShortToastCenter(this, fastVipModelList.get(0).name);
				}
				break;
			case R.id.rb_vip2:
				if (fastVipModelList.size() > 1) {
					ToastUtil.showShortToastCenter(this, fastVipModelList.get(1).name);
				}
				break;
			case R.id.rb_vip3:
				if (fastVipModelList.size() > 2) {
					ToastUtil.showShortToastCenter(this, fastVipModelList.get(2).name);
				}
				break;
		}
	}

}
