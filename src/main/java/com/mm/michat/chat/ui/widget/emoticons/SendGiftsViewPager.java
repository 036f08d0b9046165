/*
 * Shows a paged grid of gifts grouped by category, with a row of category tabs, a balance label, a
 * top-up button and a link to more gifts. addData stores the gift map, the recipient id and the
 * mode, builds the tab titles from the map's keys and fills the pager with the first category,
 * then rebuilds the tab row. Tapping a tab reloads the pager with that category and recolors the
 * tabs. Tapping a gift opens a count dialog through the stored FragmentManager. Each pager rebuild
 * recreates one indicator dot per page and moves the highlighted dot as pages change.
 */
package com.mm.michat.chat.ui.widget.emoticons;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.adapter.GiftViewPagerAdapter;
import com.mm.michat.chat.adapter.GiftsGridViewAdapter;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.constants.AppConstants;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.utils.manager.UserIntentManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendGiftsViewPager extends RelativeLayout {

    /**
     * Maps category name to gifts and is set only by addData. Its iteration order gives both the
     * tab order and the index that showGiftByGiftTitle looks up.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;
    String TAG = SendGiftsViewPager.class.getSimpleName();
    TextView [] arrayTextView;
    String [] giftTitle;
    LinearLayout layout_gift_type;
    LinearLayout layout_more;
    protected TextView tv_money;
    protected Context mContext;
    LinearLayout gift_layout;
    protected View view;
    private LayoutInflater mInflater;
    /**
     * Holds the gifts of the category currently shown. Every page's adapter and the item click
     * handler use this list, and the handler reads the field at click time.
     */
    private List<GiftsListsInfo.GiftBean> mGiftsDataList = new ArrayList<GiftsListsInfo.GiftBean>();
    private int pageSize = GiftsGridViewAdapter.PAGE_SIZE;
    private int curIndex = 0;
    private int currPage;
    private GiftsGridViewAdapter[] arr= new GiftsGridViewAdapter[]{};
    protected ViewPager viewPager;
    private String userid;
    protected RoundButton btn_pay;
    LinearLayout ll_money;
    TextView txt_more;
    GiftsListsInfo giftsListInfo;
    String gift_mode = "";
    FragmentManager fragmentManager;
    public SendGiftsViewPager(Context context) {
        this(context,null);
    }
    public SendGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context,null,fragmentManager);
    }
    private LinearLayout idotLayout;
    private int pageCount;
    private List<View> mPagerList;
    /**
     * The layout is inflated into this view first, because every later findViewById searches its
     * children. At this point giftsListInfo is still null, so initNewData only finds the pager and
     * dot row, and initView runs without titles, wiring the more and pay buttons and adding no
     * tabs. The one-argument constructor passes a null FragmentManager, which is used only when a
     * gift is tapped.
     */
    public SendGiftsViewPager(final Context context, AttributeSet attrs, FragmentManager fragmentManager) {
        super(context, attrs);
        mContext = context;
        this.fragmentManager = fragmentManager;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.view_sendgiftsview, this);
        setBackgroundColor(getResources().getColor(R.color.background_gray1));
        initNewData(allGifts);



        initView(getContext(),giftTitle);
        selectGiftTypeTextColor(0);

    }


    /**
     *
     *
     * @param giftsListsInfo       送礼的数据
     * @param userid               被赠送人id
     * @param gift_mode            赠送模式
     */
    public void addData(GiftsListsInfo giftsListsInfo, String userid, String gift_mode) {
        // The fields must be assigned before initNewData, because it and showGiftByGiftTitle check
        // the fields giftsListInfo and allGifts. initNewData also builds giftTitle, which initView
        // needs.
        this.userid = userid;
        this.giftsListInfo = giftsListsInfo;
        this.allGifts = giftsListsInfo.allgifts;
        this.gift_mode = gift_mode;
        initNewData(allGifts);

        initView(getContext(),giftTitle);
        selectGiftTypeTextColor(0);
    }

    public void updateGiftsListsInfo(GiftsListsInfo giftsListsInfo) {
        // Only swaps the stored reference; the balance label and tabs are not redrawn until
        // addData runs initView again.
        this.giftsListInfo= giftsListsInfo;
    }



    private void initNewData(Map<String, List<GiftsListsInfo.GiftBean>> allGifts) {
        viewPager= (ViewPager)findViewById(R.id.viewpager);
        idotLayout = (LinearLayout)findViewById(R.id.ll_dot);







        // Returns early until addData has supplied data, leaving giftTitle unchanged; the lookups
        // above still run, so later calls can use viewPager and idotLayout.
        if (giftsListInfo == null){
            return;
        }
        if (allGifts == null){
            return;
        }
        int allGiftsSize = allGifts.size();
        if (allGiftsSize ==0 ){
            return;
        }
        if (allGifts.size() > 0){
            giftTitle = new String[allGifts.size()];
        }
        // Keys are gathered in the map's iteration order, so title i names the same entry that
        // showGiftByGiftTitle picks for index i.
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String ,  List<GiftsListsInfo.GiftBean>> entry: allGifts.entrySet()
                ) {
            keys.add(entry.getKey());
        }
        for (int i = 0;i<keys.size();++i){
            giftTitle[i] = keys.get(i).toString();
        }
        showGiftByGiftTitle(0);
    }
    void showGiftByGiftTitle(int index){
        if (giftsListInfo == null){
            return;
        }
        if (allGifts == null){
            return;
        }
        int allGiftsSize = allGifts.size();
        if (allGiftsSize ==0 ){
            return;
        }

        if (viewPager != null){
            viewPager.removeAllViews();
        }
        // Walks to the index-th entry; an index past the last entry leaves mGiftsDataList as it
        // was.
        int m =-1;
        for (Map.Entry<String ,  List<GiftsListsInfo.GiftBean>> entry: allGifts.entrySet()
                ) {
            ++m;
            if (m == index){
                mGiftsDataList = entry.getValue();
                break;
            }
        }
        // Counts the pages needed, rounded up: 10 gifts with a page size of 8 give 1.25, so 2
        // pages. An empty category gives 0 pages and no dots.
        pageCount = (int)Math.ceil((float)(mGiftsDataList.size()*1.0/pageSize));
        //Viewpager对应的每一个View
        mPagerList = new ArrayList<View>();
        //每个页面的GirdView控件所对应的Adapter
        arr = new GiftsGridViewAdapter[pageCount];

        for(int i=0;i<pageCount;i++){
            GridView gridView = (GridView) mInflater.inflate(
                    R.layout.item_sendgifts_gridview, viewPager, false);

            GiftsGridViewAdapter adapter=new GiftsGridViewAdapter(mContext,mGiftsDataList,i);
            gridView.setAdapter(adapter);
            arr[i]=adapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                    // Indexes the full category list with the row id rather than the grid
                    // position, so it relies on the adapter returning each gift's index in
                    // mGiftsDataList as its id.
                    GiftsListsInfo.GiftBean giftBean = mGiftsDataList.get((int)id);
                    new ChooseGiftCountDialog(mContext, giftBean, userid, gift_mode).show(fragmentManager);
                }


            });
            mPagerList.add(gridView);
        }
        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList,mContext));
        // Sets the pager's touch slop to 15 pixels, so a drag of that length starts a page swipe.
        setViewPageLimitDistance(viewPager,15);
        curIndex = 0;
        setOvalLayout();
    }
    /**
     * 选择礼物类型的字体颜色
     * @param index
     */
    void selectGiftTypeTextColor(int index){
        // Before any tab exists, nothing is recolored, including txt_more.
        if (arrayTextView == null){
            return;
        }
        if (arrayTextView.length ==0){
            return;
        }
        for (int i = 0 ; i< arrayTextView.length;++i){
            if ( i == index){
                arrayTextView[i].setTextColor(getResources().getColor(R.color.gold));;
            }else{
                arrayTextView[i].setTextColor(Color.rgb(122,122,122));
            }
        }
        txt_more.setTextColor(Color.rgb(122,122,122));
    }
    /**
     * 选择更多按钮的字体颜色
     */
    void selectMoreTextColor(){
        if (arrayTextView == null){
            return;
        }
        if (arrayTextView.length ==0){
            return;
        }
        for (int i = 0 ; i< arrayTextView.length;++i){
            arrayTextView[i].setTextColor(Color.rgb(122,122,122));
        }
        // Does the reverse of selectGiftTypeTextColor: every tab turns gray and only the more link
        // turns gold.
        txt_more.setTextColor(getResources().getColor(R.color.gold));
    }

    protected void initView(final Context context, String[] giftTitles){
        layout_gift_type = (LinearLayout)findViewById(R.id.layout_gift_type);
        btn_pay = (RoundButton)findViewById(R.id.btn_pay);
        tv_money = (TextView)findViewById(R.id.tv_money);
        gift_layout = (LinearLayout)findViewById(R.id.gift_layout);
        ll_money = (LinearLayout)findViewById(R.id.ll_money);
        layout_more = (LinearLayout)findViewById(R.id.layout_more);
        txt_more = (TextView)findViewById(R.id.tv_more);
        txt_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMoreTextColor();
                // Highlights the more link, then opens the gift shop in store mode for the current
                // recipient, passing empty strings for the remaining arguments.
                HomeIntentManager.navtoGiftShopActivity(context,   AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP,userid,"","","");

            }
        });


        btn_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserIntentManager.navToPayMoneyActivity(mContext);
            }
        });
        // measure(0,0) measures with an unspecified size, giving each row's natural width before
        // layout.
        ll_money.measure(0,0);
        int ll_money_width = ll_money.getMeasuredWidth();
        layout_more.measure(0,0);
        int layout_more_width = layout_more.getMeasuredWidth();
        // 计算显示区域里宽度
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();


        // Width left for the tabs is the screen width minus the balance row, the more row and a
        // 50-pixel gap; for example, 1080 - 300 - 150 - 50 = 580 pixels.
        int r_layout_gift_type = width - ll_money_width - layout_more_width - 50;
        if (layout_gift_type != null){
            layout_gift_type.removeAllViews();
        }

        if (giftsListInfo != null){
            tv_money.setText(giftsListInfo.money != null ? (" " +giftsListInfo.money) : (" 未知"));
        }

        int layout_gift_type_width = 0;
        if (giftTitles != null){
            int count = giftTitles.length;
            if (count>0){


                arrayTextView = new TextView[giftTitles.length];

                for (int i = 0;i< arrayTextView.length;++i){
                    arrayTextView[i] = new TextView(context);
                    arrayTextView[i].setText(giftTitles[i]);
                    layout_gift_type.addView(arrayTextView[i]);
                    // Layout params exist only after addView, which gives the child LinearLayout
                    // params. topMargin centers the text in a 35dp row: at 3 pixels per dp the row
                    // is 105 pixels, so 45-pixel text gets (105 - 45) / 2 = 30.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)arrayTextView[i].getLayoutParams();
                    arrayTextView[i].measure(0,0);
                    int arrayViewHeight=arrayTextView[i].getMeasuredHeight();
                    int dis = (DimenUtil.dp2px(context, 35) - arrayViewHeight)/2;
                    layoutParams.rightMargin = 40;
                    layoutParams.topMargin = dis;
                    int arrayWidth = arrayTextView[i].getMeasuredWidth();
                    layout_gift_type_width += arrayWidth + layoutParams.rightMargin;
                    arrayTextView[i].setLayoutParams(layoutParams);


                }
                for(int ii = 0;ii<= arrayTextView.length -1;++ii){
                    // The tag stores the tab's index, which the listener reads back to choose the
                    // category and highlight that tab.
                    arrayTextView[ii].setTag(ii);
                    arrayTextView[ii].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            int m = (int)v.getTag();
                            Log.i(TAG,"onclick = " + m);
                            showGiftByGiftTitle(m);
                            selectGiftTypeTextColor(m);
                        }
                    });
                }
            }
        }
        // The tab container shrinks to its content when it fits; otherwise it is capped at the
        // available width. In both cases it is 35dp tall.
        if (layout_gift_type_width < r_layout_gift_type){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)gift_layout.getLayoutParams();
            lp.width = layout_gift_type_width;
            lp.height = DimenUtil.dp2px(context, 35);
            gift_layout.setLayoutParams(lp);

        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)gift_layout.getLayoutParams();
            layoutParams.width = r_layout_gift_type;
            layoutParams.height = DimenUtil.dp2px(context, 35);
            gift_layout.setLayoutParams(layoutParams);
        }
    }

    private void initDatas() {




    }
    /*
  * 设置圆点
  */
    public void setOvalLayout() {
        // Dots from the previous category are removed before one dot is added per page.
        idotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        if (idotLayout.getChildCount() != 0) {
            // The first dot starts selected to match curIndex, which was reset to 0 before this
            // call.
            idotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // curIndex names the previously selected dot, so that dot returns to normal before
                // the new position is marked and remembered.
                idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                idotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }






    /**
     * 设置ViewPager的触摸滑动阈值
     */
    void setViewPageLimitDistance(ViewPager viewPager,int distance) {
        try {
            // mTouchSlop is a private field of the support ViewPager and is reached by reflection.
            // If it cannot be found or set, the exception is printed and the pager keeps its own
            // slop.
            Field field = ViewPager.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);

            field.setInt(viewPager,distance);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoneyData(String minecash) {
        if (tv_money!= null){
            // Unlike initView, an empty balance here shows the unknown text without a leading
            // space.
            tv_money.setText(StringUtil.isEmpty(minecash) ? "未知" : minecash);
        }
    }

}
