/*
 * Shows a three-column grid of suggested users taken from a RandSendUserBean in the launching
 * intent, lets the user tick or untick them, and sends a greeting to every ticked user. Each row
 * bind adds its user id to sayhellowId unless the id is in deselectedId, and tapping a row moves
 * the id between those two lists. The refresh control asks FriendshipService for another batch
 * using a running offset, and replaces the grid when at least three users come back. Sending
 * requires at least one id and non-empty edit text, then passes the ids and the greeting chosen in
 * the spinner to QuickSendServer and closes the screen.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ProgressDialogUtils;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RandSendUserActivity extends MichatBaseActivity implements View.OnClickListener{
	
	/**
	 * Intent extra key under which the caller puts the parcelable user bean; getIntentData reads
	 * it back.
	 */
	public static String  RANDSENDUSERLIST = "randsenduserlist";
	LayoutInflater inflater;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	
	@BindView(R.id.easyrectclerview)
	EasyRecyclerView easyrectclerview;
	
	@BindView(R.id.ll_saydialog)
	RelativeLayout llSaydialog;
	@BindView(R.id.rb_sendmessage)
	RoundButton rbSendmessage;
	@BindView(R.id.spinnerLayout)
	RelativeLayout spinnerLayout;
	@BindView(R.id.txt_change_recommand)
	TextView txtChangeRecommand;

	@BindView(R.id.niceSpinner)
	Spinner niceSpinner;

	@BindView(R.id.et_sayhellow)
	EditText etSayhellow;

	@BindView(R.id.iv_bgrandsend)
	ImageView ivBgrandsend;

	private List<RandSendUserBean.RandSendUser> data = new ArrayList<>();
	private RandSendUserBean randSendUserBean;
	private RecyclerArrayAdapter<RandSendUserBean.RandSendUser> randSendUserAdapter;
	/**
	 * Holds the ids of checked users. Each bound row adds its id unless the user unchecked it, so
	 * the list fills as rows are shown.
	 */
	private ArrayList<String> sayhellowId = new ArrayList<>();
	/**
	 * Ids the user has unticked. Each bind checks this list so a row that scrolls back into view
	 * stays unticked. It is cleared together with sayhellowId when a new batch replaces the grid.
	 */
	private ArrayList<String> deselectedId = new ArrayList<>();
	/**
	 * The greeting that is actually sent. initNiceSpinner sets it to the first entry, and each
	 * spinner selection replaces it.
	 */
	String select_ofter_hello = "";

	/**
	 * Passed to getRandSendUserList on each refresh; getRandSendUser advances or resets it after a
	 * successful reply.
	 */
	int recommended_daily_offset = 1;//推荐页面偏移量(规则)
	ArrayAdapter<String> spinner_adapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_randsenduser;
	}
	
	@Override
	protected boolean hasTitleBar() {
		return false;
	}
	
	@Override
	protected void getIntentData() {
		// Stays null when the extra is absent; initView then leaves the grid unset.
		randSendUserBean = getIntent().getParcelableExtra(RANDSENDUSERLIST);
	}
	@Override
	protected void initData() {
	}
	
	@Override
	protected void initView() {
		inflater= LayoutInflater.from(this);
		ivClose.setOnClickListener(this);
		rbSendmessage.setOnClickListener(this);

		if (randSendUserBean!=null){
			// Three columns; the decoration adds 30 spacing between cells and, with its last
			// argument true, at the outer edges too.
			easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
			easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));

			randSendUserAdapter = new RecyclerArrayAdapter<RandSendUserBean.RandSendUser>(this) {
				@Override
				public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
					return new RandSendUserViewHolder(parent);
				}
			};
			// The initial batch comes only from the intent bean; later batches come from
			// getRandSendUser.
			randSendUserAdapter.addAll(randSendUserBean.data);
			randSendUserAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
				}
			});
			easyrectclerview.setAdapter(randSendUserAdapter);



			// The edit text starts with the bean's willmsg. On send it is only checked for being
			// non-empty.
			etSayhellow.setText(randSendUserBean.willmsg);
		}
		txtChangeRecommand.setOnClickListener(this);
		initNiceSpinner();
	}

	/**
	 * Fills the spinner from the bean's ofter_hello_msg, or from three stored defaults when that
	 * list is null or empty. In both cases the first entry becomes the selected greeting. Any
	 * exception is printed and leaves the spinner partly set up.
	 */
	void initNiceSpinner() {
		try {
			spinner_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item);
			// Example: with two greetings ["a","b"], both are added and select_ofter_hello becomes
			// "a".
			if (randSendUserBean.ofter_hello_msg != null && randSendUserBean.ofter_hello_msg.size()>0) {
				for (int i = 0; i < randSendUserBean.ofter_hello_msg.size(); i++) {
					spinner_adapter.add(randSendUserBean.ofter_hello_msg.get(i));
				}
				select_ofter_hello = randSendUserBean.ofter_hello_msg.get(0);
			} else {
				// Reads the three greetings from the "defaultmessage" preferences; each one falls
				// back to the same literal when its key is unset.
				SPUtil spUtil = new SPUtil("defaultmessage");
				String defaultone = spUtil.getString("defaultone","你好，心中的女神`");
				String defaulttwo = spUtil.getString("defaulttwo","你好，心中的女神`");
				String defaultthree = spUtil.getString("defaultthree","你好，心中的女神`");
				String[] mTypes = {defaultone, defaulttwo, defaultthree};
				for (int i = 0; i < mTypes.length; i++) {
					spinner_adapter.add(mTypes[i]);
				}
				select_ofter_hello = defaultone;
			}
			spinner_adapter.setDropDownViewResource(R.layout.simple_spinner_down_item);
			niceSpinner.setAdapter(spinner_adapter);
			niceSpinner.setSelection(0, true);
			niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Reads the greeting back from the spinner so the value matches what the user
					// sees.
					select_ofter_hello = (String) niceSpinner.getItemAtPosition(position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void refreshSpiner(){
		if (spinner_adapter!=null){
			spinner_adapter.clear();
			if (randSendUserBean.ofter_hello_msg != null && randSendUserBean.ofter_hello_msg.size()>1) {
				for (int i = 0; i < randSendUserBean.ofter_hello_msg.size(); i++) {
					spinner_adapter.add(randSendUserBean.ofter_hello_msg.get(i));
				}
			}
			spinner_adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Binds one suggested user. Because rows are recycled, setData resets the tick state and click
	 * listener on every bind.
	 */
	public class RandSendUserViewHolder extends BaseViewHolder<RandSendUserBean.RandSendUser>{
		
		RelativeLayout rlItem=$(R.id.rl_item);
		RoundImageView rivHeadpho=$(R.id.riv_headpho);
		CheckBox cbIsselected=$(R.id.cb_isselected);
		TextView tvNickname=$(R.id.tv_nickname);
		
		public RandSendUserViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_randsenduser);
		}

		@Override
		public void setData(final RandSendUserBean.RandSendUser data) {
			if (!StringUtil.isEmpty(data.smallheadpho)) {
				// Avatar loads at low priority and skips the memory cache but may use the disk
				// cache. The head_default placeholder shows while it loads.
				RequestOptions options = new RequestOptions()
						.priority(Priority.LOW)
						.placeholder(R.drawable.head_default)
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate();
				GlideUtils.loadImageViewOptions(getContext(), data.smallheadpho, options, rivHeadpho);
			}
			
			// Every bind restores the box from the user's choice and appends the id only once.
			cbIsselected.setChecked(!deselectedId.contains(data.userid));
			if (cbIsselected.isChecked() && !sayhellowId.contains(data.userid)) {
				sayhellowId.add(data.userid);
			}
			
			// Tapping anywhere on the row toggles the tick. The listener captures this bind's
			// user, so it is replaced on each bind.
			rlItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cbIsselected.isChecked()) {
						// Removes every copy of the id. The i-- stops the loop from skipping the
						// element that shifts into slot i after a removal.
						for (int i = 0; i < sayhellowId.size(); i++) {
							if (sayhellowId.get(i).equals(data.userid)) {
								sayhellowId.remove(i);
								i--;
								cbIsselected.setChecked(false);
							}
						}
						deselectedId.add(data.userid);
					}else {
						// remove(Object) drops the first matching id string, so re-ticking undoes
						// the earlier untick.
						deselectedId.remove(data.userid);
						sayhellowId.add(data.userid);
						cbIsselected.setChecked(true);
					}
				 
				}
			});
			// An empty nickname leaves whatever text the row already showed.
			if (!StringUtil.isEmpty(data.nickname)) {
				tvNickname.setText(data.nickname);
			}
		}
		
	}
	/**
	 * Shows a progress dialog and requests the next batch of users at the given offset. The dialog
	 * text is loading_man when the user's sex is "2", and loading_lady otherwise.
	 */
	private void getRandSendUser(int recommended_daily_offset) {
		String man = getResources().getString(R.string.loading_man);
		String lady = getResources().getString(R.string.loading_lady);
		if(UserSession.getUserSex().equals("2")) {
			ProgressDialogUtils.showProgressDialog(this, man + "...");
		}else {
			ProgressDialogUtils.showProgressDialog(this, lady + "...");
		}
		new FriendshipService().getRandSendUserList(new ReqCallback<RandSendUserBean>() {
			@Override
			public void onSuccess(RandSendUserBean result) {
				// Incremented on every success, even with a null result, before the size checks.
				// Example: offset 1 with six users returned gives offset 2 and a new grid. A later
				// reply with zero users then sets it to 0, so the next request uses 0.
				RandSendUserActivity.this.recommended_daily_offset++;
				ProgressDialogUtils.closeProgressDialog();
				if (result!=null&&result.data!=null && result.data.size() == 0) {
					RandSendUserActivity.this.recommended_daily_offset = 0;
				} else if (result!=null&&result.data!=null &&result.data.size() >= 3  && randSendUserAdapter!=null) {
					if (sayhellowId!=null){
						// Both lists are emptied so ticks from the old batch don't carry over.
						// sayhellowId refills as the new rows bind.
						sayhellowId.clear();
					}
					deselectedId.clear();
					randSendUserAdapter.clear();

					randSendUserAdapter.addAll(result.data);
					randSendUserAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFail(int errCode, String errString) {
				// On failure only the dialog is closed; the offset keeps its value.
				ProgressDialogUtils.closeProgressDialog();
			}
		},recommended_daily_offset);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields from this activity's layout.
		ButterKnife.bind(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.txt_change_recommand:
			getRandSendUser(recommended_daily_offset);
			break;
		case R.id.rb_sendmessage:
			// Only ids of rows that have been bound and left ticked can be sent.
			if (sayhellowId.size()<=0) {
				ToastUtil.showShortToastCenter(this,"请至少选择一个打招呼的朋友哦~");
				return;
			}
			if (StringUtil.isEmpty(etSayhellow.getText().toString())) {
				ToastUtil.showShortToastCenter(this,"请输入打招呼的内容哦~~");
				return;
			}
			
			// Hides the soft keyboard before the screen closes.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			if (sayhellowId.size()>0) {
				sendManyMessage(sayhellowId, select_ofter_hello, 4);
			}
			// The activity closes right away; sending continues in the started service.
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Packs the recipient ids, the text and the send type (4 from onClick) into an intent for
	 * QuickSendServer. The intent is started with the application context, so it does not depend
	 * on this activity, which finishes right after.
	 */
	void sendManyMessage(ArrayList<String> users, String text, int sendtype){
		Intent i = new Intent(MiChatApplication.getContext(),QuickSendServer.class);
		i.putStringArrayListExtra(QuickSendServer.QUICK_MANY_USER_LIST,users);
		i.putExtra(QuickSendServer.QUICK_MANY_USER_TEXT, text);
		i.putExtra(QuickSendServer.QUICK_SEND_TYPE, sendtype);
		ServiceUtil.startService(MiChatApplication.getContext(), i);
	}

}
