/*
 * Builds a "more" screen with a few fixed shortcuts (scan, shake, nearby, search, version check,
 * agent, FAQ, contact) and a grid of menu text views. The grid is filled at view creation from the
 * app-wide module flags. onCreateView binds every view and wires the fixed shortcuts to one shared
 * listener. It then calls addMenuItem once per enabled module in a fixed order, so where an item
 * lands depends on which earlier flags are on. Scan and shake results come back through
 * onActivityResult, and the version check reports through the RequestCallback methods, which act
 * only while the fragment is resumed.
 */
package com.zx.qingyuanshuiguopifapingtai2016123000001.library.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.CaptureActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.R;
import com.zx.qingyuanshuiguopifapingtai2016123000001.application.AppContext;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.HomeIntentActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.common.ProgressWebViewActivity;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.core.MyFragment;
import com.zx.qingyuanshuiguopifapingtai2016123000001.base.support.update.UpdatePrompt;
import com.zx.qingyuanshuiguopifapingtai2016123000001.entity.VersionInfo;

import unnamed.ActivityAnim;
import unnamed.BackNavigation;
import unnamed.DebugLog;
import unnamed.RequestCallback;
import unnamed.ShareUtil;
import unnamed.ToastUtil;
import unnamed.VersionChecker;

/**
 * Serves as the RequestCallback for the VersionChecker it creates, so version-check outcomes
 * arrive in onRequestSuccess and onRequestFailure below.
 */
public class MoreFragment extends MyFragment implements RequestCallback {

	private TextView textView18;

	private TextView textView19;

	private TextView textView20;

	private TextView textView21;

	private TextView textView22;

	private TextView textView23;

	private TextView textView24;

	private TextView textView25;

	private TextView textView26;

	private TextView textView27;

	private TextView textView28;

	private TextView textView29;

	private TextView textView30;

	/**
	 * Fixed shortcut rows; all four share clickListener, which tells them apart by comparing view
	 * identity.
	 */
	private RelativeLayout scanLayout, shakeLayout, nearbyLayout, searchLayout;
	
	/**
	 * textView1 starts the version check and textView2 to textView4 have fixed handlers in
	 * clickListener; textView2 through textView50 are also menuItems slots 0 to 48, so the same
	 * view can be taken over by addMenuItem.
	 */
	private TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8,textView9,textView10;
	/**
	 * moreVersion never gets a click listener; it only shows the version label set in
	 * onCreateView.
	 */
	private TextView textView11,textView12,textView13,textView14,textView15,textView16,textView17,moreVersion;
	private TextView textView31,textView32,textView33,textView34,textView35,textView36,textView37,textView38,textView39,textView40;
	private TextView textView41,textView42,textView43,textView44,textView45,textView46,textView47,textView48,textView49,textView50;

	/**
	 * Created anew on each tap of textView1 and kept so onRequestSuccess can read the VersionInfo
	 * it holds; it stays null until the first tap, which is why the success handler checks it.
	 */
	private VersionChecker updater;
	/**
	 * Slots are filled in order by addMenuItem. onCreateView makes 48 addMenuItem calls, so even
	 * with every module flag on only slots 0 to 47 are used, and slot 48 (textView50) is never
	 * touched by this code.
	 */
	private TextView[] menuItems = new TextView[49];
	/**
	 * Index of the last filled slot, where -1 means none; addMenuItem pre-increments it, so the
	 * first item lands in slot 0.
	 */
	private int menuIndex = -1;
	
	
	/**
	 * Adds nothing to the base behaviour; all setup happens in onCreateView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Runs on every view creation, so the bindings and the dynamic menu are rebuilt from the
	 * module flags as they stand at that moment; a later flag change shows only after the next
	 * view creation.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Reset before the menu is filled because the fragment instance can outlive its view;
		// without it, a second onCreateView would keep counting from the previous run's slot and,
		// after enough recreations, index past the end of menuItems.
		menuIndex = -1;
		
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.more_fragment, container, false);

		scanLayout = (RelativeLayout) view.findViewById(R.id.more_scan_relativelayout);
		shakeLayout = (RelativeLayout) view.findViewById(R.id.more_shake_relativelayout);
		nearbyLayout = (RelativeLayout) view.findViewById(R.id.more_nearby_relativelayout);
		searchLayout = (RelativeLayout) view.findViewById(R.id.more_search_relativelayout);
		
		// Results are cast without checks, so each ID must name a view of the cast type in
		// more_fragment or the cast throws here.
		textView1 = (TextView) view.findViewById(R.id.textView_1);
		textView2 = (TextView) view.findViewById(R.id.textView_2);
		textView3 = (TextView) view.findViewById(R.id.textView_3);
		textView4 = (TextView) view.findViewById(R.id.textView_4);
		moreVersion = (TextView) view.findViewById(R.id.more_version);
		textView5 = (TextView) view.findViewById(R.id.textView_5);
		textView6 = (TextView) view.findViewById(R.id.textView_6);
		textView7 = (TextView) view.findViewById(R.id.textView_7);
		textView8 = (TextView) view.findViewById(R.id.textView_8);
		textView9 = (TextView) view.findViewById(R.id.textView_9);
		textView10 = (TextView) view.findViewById(R.id.textView_10);
		textView11 = (TextView) view.findViewById(R.id.textView_11);
		textView12 = (TextView) view.findViewById(R.id.textView_12);
		textView13 = (TextView) view.findViewById(R.id.textView_13);
		textView14 = (TextView) view.findViewById(R.id.textView_14);
		textView15 = (TextView) view.findViewById(R.id.textView_15);
		textView16 = (TextView) view.findViewById(R.id.textView_16);
		textView17 = (TextView) view.findViewById(R.id.textView_17);
		textView18 = (TextView) view.findViewById(R.id.textView_18);
		textView19 = (TextView) view.findViewById(R.id.textView_19);
		textView20 = (TextView) view.findViewById(R.id.textView_20);
		textView21 = (TextView) view.findViewById(R.id.textView_21);
		textView22 = (TextView) view.findViewById(R.id.textView_22);
		textView23 = (TextView) view.findViewById(R.id.textView_23);
		textView24 = (TextView) view.findViewById(R.id.textView_24);
		textView25 = (TextView) view.findViewById(R.id.textView_25);
		textView26 = (TextView) view.findViewById(R.id.textView_26);
		textView27 = (TextView) view.findViewById(R.id.textView_27);
		textView28 = (TextView) view.findViewById(R.id.textView_28);
		textView29 = (TextView) view.findViewById(R.id.textView_29);
		textView30 = (TextView) view.findViewById(R.id.textView_30);
		
		textView31 = (TextView) view.findViewById(R.id.textView_31);
		textView32 = (TextView) view.findViewById(R.id.textView_32);
		textView33 = (TextView) view.findViewById(R.id.textView_33);
		textView34 = (TextView) view.findViewById(R.id.textView_34);
		textView35 = (TextView) view.findViewById(R.id.textView_35);
		textView36 = (TextView) view.findViewById(R.id.textView_36);
		textView37 = (TextView) view.findViewById(R.id.textView_37);
		textView38 = (TextView) view.findViewById(R.id.textView_38);
		textView39 = (TextView) view.findViewById(R.id.textView_39);
		textView40 = (TextView) view.findViewById(R.id.textView_40);
		textView41 = (TextView) view.findViewById(R.id.textView_41);
		textView42 = (TextView) view.findViewById(R.id.textView_42);
		textView43 = (TextView) view.findViewById(R.id.textView_43);
		textView44 = (TextView) view.findViewById(R.id.textView_44);
		textView45 = (TextView) view.findViewById(R.id.textView_45);
		textView46 = (TextView) view.findViewById(R.id.textView_46);
		textView47 = (TextView) view.findViewById(R.id.textView_47);
		textView48 = (TextView) view.findViewById(R.id.textView_48);
		textView49 = (TextView) view.findViewById(R.id.textView_49);
		textView50 = (TextView) view.findViewById(R.id.textView_50);
		
		moreVersion.setText("当前版本："+com.beanu.arad.a.a.a_3.c());

		// All fixed shortcuts share one listener; it is a field initialised when the fragment is
		// constructed, so it already exists at this point.
		scanLayout.setOnClickListener(clickListener);
		shakeLayout.setOnClickListener(clickListener);
		nearbyLayout.setOnClickListener(clickListener);
		searchLayout.setOnClickListener(clickListener);
		
		// textView2, textView3 and textView4 get the shared listener here but are also menu slots
		// 0 to 2. setOnClickListener keeps only the last listener set, so once addMenuItem fills
		// one of those slots, that view's shared branch no longer runs. Example: with two modules
		// enabled, textView2 and textView3 open those modules, and only textView4 still opens the
		// FAQ page.
		textView1.setOnClickListener(clickListener);
		textView3.setOnClickListener(clickListener);
		textView4.setOnClickListener(clickListener);
		textView2.setOnClickListener(clickListener);
		
		// Slot order follows the textView numbering from textView2 upward; textView1 is left out,
		// so the version-check row is never replaced.
		menuItems[0] = textView2;
		menuItems[1] = textView3;
		menuItems[2] = textView4;
		menuItems[3] = textView5;
		menuItems[4] = textView6;
		menuItems[5] = textView7;
		menuItems[6] = textView8;
		menuItems[7] = textView9;
		menuItems[8] = textView10;
		menuItems[9] = textView11;
		menuItems[10] = textView12;
		menuItems[11] = textView13;
		menuItems[12] = textView14;
		menuItems[13] = textView15;
		menuItems[14] = textView16;
		menuItems[15] = textView17;
		menuItems[16] = textView18;
		menuItems[17] = textView19;
		menuItems[18] = textView20;
		menuItems[19] = textView21;
		menuItems[20] = textView22;
		menuItems[21] = textView23;
		menuItems[22] = textView24;
		menuItems[23] = textView25;
		menuItems[24] = textView26;
		menuItems[25] = textView27;
		menuItems[26] = textView28;
		menuItems[27] = textView29;
		menuItems[28] = textView30;
		menuItems[29] = textView31;
		menuItems[30] = textView32;
		menuItems[31] = textView33;
		menuItems[32] = textView34;
		menuItems[33] = textView35;
		menuItems[34] = textView36;
		menuItems[35] = textView37;
		menuItems[36] = textView38;
		menuItems[37] = textView39;
		menuItems[38] = textView40;
		menuItems[39] = textView41;
		menuItems[40] = textView42;
		menuItems[41] = textView43;
		menuItems[42] = textView44;
		menuItems[43] = textView45;
		menuItems[44] = textView46;
		menuItems[45] = textView47;
		menuItems[46] = textView48;
		menuItems[47] = textView49;
		menuItems[48] = textView50;
		
		//动态菜单加载
		if(AppContext.getInstance().modules.isModule_contact_us())
			addMenuItem(getString(R.string.nav_indexAA),MoreContactUsActivity.class,R.drawable.more_icon_aa);
		
		// Items are added in the order of these checks, each taking the next free slot, and a
		// disabled flag leaves no gap. Example: with contact-us off and agent-join and help on,
		// agent goes to slot 0 (textView2) and help to slot 1 (textView3).
		if(AppContext.getInstance().modules.isModule_agent_join())
			addMenuItem(getString(R.string.nav_indexP),MoreAgentActivity.class,R.drawable.more_icon_p);
		
		// Class literals here and the Class.forName lookups below end up in the same
		// Activity-or-host check inside addMenuItem.
		if(AppContext.getInstance().modules.isModule_help())
			addMenuItem(getString(R.string.nav_indexO),MoreHelpFragment.class,R.drawable.more_icon_o);
		
		//Library
		if(AppContext.getInstance().modules.isModule_shop())
			try {			
				// Library modules are looked up by name at runtime. If the lookup throws, the
				// exception is caught before addMenuItem runs, since arguments are evaluated
				// first. menuIndex is then unchanged and the item is simply absent, with no empty
				// slot left behind.
				addMenuItem(getString(R.string.nav_indexA),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.shop.IndexShopFragment"),R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_enterprise())
			try {
				addMenuItem(getString(R.string.nav_indexB),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.enterprise.EnterpriseFragment"),R.drawable.more_icon_b);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_deal())
			try {
				addMenuItem(getString(R.string.nav_indexC),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.deal.DealFragment"),R.drawable.more_icon_c);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_user())
			try {
				addMenuItem(getString(R.string.nav_indexD),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.user.IndexUserFragment"),R.drawable.more_icon_w);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_news())
			try {
				addMenuItem(getString(R.string.nav_indexF),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.news.IndexNewsFragment"),R.drawable.more_icon_f);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_shopC())
			try {
				// This item, shopD, shopB and the plain shop item all use the same icon, so only
				// their labels tell them apart.
				addMenuItem(getString(R.string.nav_indexG),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.shopviewpagerstyle.IndexShopCFragment"),R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_shopD())
			try {
				addMenuItem(getString(R.string.nav_indexH),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.unnomalliststyle.IndexShopDFragment"),R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_enterprise_yellowpage())
			try {
				addMenuItem(getString(R.string.nav_indexI),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.enterprise.EnterpriseCompanyFragment"),R.drawable.more_icon_i);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		if(AppContext.getInstance().modules.isModule_product())
			try {
				// DealSupplyFragment is also the target of the deal-supply item below; if both
				// flags are on, two items with different labels and icons open the same class.
				addMenuItem(getString(R.string.nav_indexJ),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.deal.DealSupplyFragment"),R.drawable.more_icon_j);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//base
		if(AppContext.getInstance().modules.isModule_department())
			try {
				addMenuItem(getString(R.string.nav_indexQ),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.department.DepartmentFragment"),R.drawable.more_icon_q);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_imagecollection())
			try {
				addMenuItem(getString(R.string.nav_indexR),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.imagecollection.ImageCollectionFragment"),R.drawable.more_icon_r);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_imgtextcollection())
			try {
				addMenuItem(getString(R.string.nav_indexS),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.imgtextcollection.ImgTextCollectionFragment"),R.drawable.more_icon_s);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//deal
		if(AppContext.getInstance().modules.isModule_deal_supply())
			try {
				addMenuItem(getString(R.string.nav_indexT),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.deal.DealSupplyFragment"),R.drawable.more_icon_t);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		if(AppContext.getInstance().modules.isModule_deal_buy())
			try {
				addMenuItem(getString(R.string.nav_indexU),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.deal.DealBuyFragment"),R.drawable.more_icon_u);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//my position
		if(AppContext.getInstance().modules.isModule_my_position())
			try {
				addMenuItem(getString(R.string.nav_indexV),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.myposition.MyPositionFragment"),R.drawable.more_icon_v);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//join us
		if(AppContext.getInstance().modules.isModule_join_us())
			try {
				addMenuItem(getString(R.string.nav_indexW),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.joinus.JoinUsFragment"),R.drawable.more_icon_join_us);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//enterprise culture
		if(AppContext.getInstance().modules.isModule_enterprise_culture())
			try {
				addMenuItem(getString(R.string.nav_indexX),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.enterpriseculture.EnterpriseCultureFragment"),R.drawable.more_icon_x);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//offical website
		if(AppContext.getInstance().modules.isModule_offcial_website())
			try {
				addMenuItem(getString(R.string.nav_indexY),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.officalwebsite.OfficalWebsiteFragment"),R.drawable.more_icon_y);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//one click dail
		if(AppContext.getInstance().modules.isModule_onekey_dail())
			try {
				addMenuItem(getString(R.string.nav_indexZ),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.dail.DailFragment"),R.drawable.more_icon_z);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		//weather
		if(AppContext.getInstance().modules.isModule_weather())
			try {
				addMenuItem(getString(R.string.nav_indexAB),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.weather.WeatherFragment"),R.drawable.more_icon_ab);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//shopB
		if(AppContext.getInstance().modules.isModule_shopB())
			try {
				addMenuItem(getString(R.string.nav_indexAC),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.shopmodulecstyle.IndexShopBFragment"),R.drawable.more_icon_a);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//video
		if(AppContext.getInstance().modules.isModule_video())
			try {
				addMenuItem(getString(R.string.nav_indexAD),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.video.VideoFragment"),R.drawable.more_icon_ad);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		//购物车
		if(AppContext.getInstance().modules.isModule_cart())
			try {
				addMenuItem(getString(R.string.nav_indexAE),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.cart.CartFragment2"),R.drawable.more_icon_ae);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//投票
		if(AppContext.getInstance().modules.isModule_vote())
			try {
				addMenuItem(getString(R.string.nav_indexAG),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.vote.VoteFragment"),R.drawable.more_icon_ag);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//bbs
		if(AppContext.getInstance().modules.isModule_bbs())
			try {
				addMenuItem(getString(R.string.nav_indexAH),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.BBSHomeFragment"),R.drawable.more_icon_ah);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		//category
		if(AppContext.getInstance().modules.isModule_category())
			try {
				addMenuItem(getString(R.string.nav_indexAI),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.classify.ModuleClassifyFragment"),R.drawable.more_icon_ai);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
				
		//aptitudes
		if(AppContext.getInstance().modules.isModule_aptitudes())
			try {
				addMenuItem(getString(R.string.nav_indexAJ),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.AptitudesFragment"),R.drawable.more_icon_aj);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
				
		// Fourteen home variants, A through N, are each gated by their own flag and added in
		// letter order.
		if(AppContext.getInstance().modules.isModule_homeA())
			try {
				addMenuItem(getString(R.string.nav_indexBA),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeAFragment"),R.drawable.more_icon_ba);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeB())
			try {
				addMenuItem(getString(R.string.nav_indexBB),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeBFragment"),R.drawable.more_icon_bb);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeC())
			try {
				addMenuItem(getString(R.string.nav_indexBC),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeCFragment"),R.drawable.more_icon_bc);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeD())
			try {
				addMenuItem(getString(R.string.nav_indexBD),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeDFragment"),R.drawable.more_icon_bd);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeE())
			try {
				addMenuItem(getString(R.string.nav_indexBE),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeEFragment"),R.drawable.more_icon_be);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeF())
			try {
				addMenuItem(getString(R.string.nav_indexBF),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeFFragment"),R.drawable.more_icon_bf);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeG())
			try {
				addMenuItem(getString(R.string.nav_indexBG),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeGFragment"),R.drawable.more_icon_bg);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}		
		if(AppContext.getInstance().modules.isModule_homeH())
			try {
				addMenuItem(getString(R.string.nav_indexBH),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeHFragment"),R.drawable.more_icon_bh);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeI())
			try {
				addMenuItem(getString(R.string.nav_indexBI),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeIFragment"),R.drawable.more_icon_bi);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeJ())
			try {
				addMenuItem(getString(R.string.nav_indexBJ),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeJFragment"),R.drawable.more_icon_bj);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeK())
			try {
				addMenuItem(getString(R.string.nav_indexBK),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeKFragment"),R.drawable.more_icon_bk);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeL())
			try {
				addMenuItem(getString(R.string.nav_indexBL),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeLFragment"),R.drawable.more_icon_bl);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_homeM())
			try {
				addMenuItem(getString(R.string.nav_indexBM),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeMFragment"),R.drawable.more_icon_bm);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}		
		if(AppContext.getInstance().modules.isModule_homeN())
			try {
				addMenuItem(getString(R.string.nav_indexBN),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.home.HomeNFragment"),R.drawable.more_icon_bn);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		if(AppContext.getInstance().modules.isModule_group())
			try {
				addMenuItem(getString(R.string.nav_indexAK),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.library.groupbuy.GroupBuyFragment"),R.drawable.more_icon_ak);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_chat())
			try {
				addMenuItem(getString(R.string.nav_indexAL),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.chat.RongChatListFragment"),R.drawable.more_icon_al);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}		
		
		if(AppContext.getInstance().modules.isModule_album())
			try {
				addMenuItem(getString(R.string.nav_indexAM),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.album.AlbumFragment"),R.drawable.more_icon_am);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		
		if(AppContext.getInstance().modules.isModule_logistics())
			try {
				// Last of the 48 addMenuItem calls; even when every flag is on it fills at most
				// slot 47.
				addMenuItem(getString(R.string.nav_indexAN),Class.forName("com.zx.qingyuanshuiguopifapingtai2016123000001.base.model.kuaidi.KuaidiFragment"),R.drawable.more_icon_an);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}						
		
		// Slots that addMenuItem never reaches keep their layout state, with the shared listener
		// on slots 0 to 2 and no listener on the rest.
		return view;
	}

	/**
	 * Claims the next slot and turns it into a launcher for target. It sets the label, replaces
	 * any earlier click listener, makes the view visible and places the icon above the text. Each
	 * slot's inner listener captures its own target, so every slot remembers its own class.
	 */
	private void addMenuItem(String text,Class<?> target,int drawableID)
	{
		menuIndex++;
		menuItems[menuIndex].setText(text);
		menuItems[menuIndex].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Decided at click time. A subclass of Activity is started directly; any other
				// class, such as a fragment, is started inside HomeIntentActivity, which receives
				// only the class name under the "className" extra.
				if(Activity.class.isAssignableFrom(target))
				{
					Intent intent = new Intent(getActivity(), target);
					startActivity(intent);
					// The custom transition is applied right after startActivity in both branches.
					ActivityAnim.overrideTransition(getActivity());
				}
				else
				{
					Intent intent = new Intent(getActivity(), HomeIntentActivity.class);
					intent.putExtra("className", target.getName());
					startActivity(intent);
					ActivityAnim.overrideTransition(getActivity());
				}
			}
		});
		// Slots become visible only when filled here, so unfilled ones keep whatever visibility
		// the layout gives them.
		menuItems[menuIndex].setVisibility(View.VISIBLE);
		// The icon goes in the top position (the second argument) with its intrinsic bounds, so
		// the text sits under it.
		menuItems[menuIndex].setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(drawableID), null, null);
	}
	
	/**
	 * Dispatches by comparing the clicked view with the stored fields by identity. The checks are
	 * independent ifs, but each bound view matches at most one of them. The fields are read at
	 * click time, so the listener sees the views from the latest onCreateView.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v == scanLayout){
				Intent intent = new Intent(getActivity(),CaptureActivity.class);
				// Scan returns with request code 100 and shake with 0, but onActivityResult
				// ignores the code, so both results follow the same path.
				startActivityForResult(intent, 100);
			}
			if(v == shakeLayout){
				Intent intent = new Intent(getActivity(),MoreShakeActivity.class);
				startActivityForResult(intent, 0);
			}
			
			if(v == textView3){
				Intent intent = new Intent(getActivity(),MoreAgentActivity.class);
				startActivity(intent);
				ActivityAnim.overrideTransition(getActivity());
			}
			
			if(v == searchLayout){
				Intent intent = new Intent(getActivity(),MoreSearchActivity.class);
				startActivity(intent);
			}
			
			if(v == textView1){
				// Each tap makes a new checker and replaces the previous reference;
				// onRequestSuccess acts only on resultId 0, and any failure goes to
				// onRequestFailure.
				updater = new VersionChecker(MoreFragment.this);
				updater.checkVersion();
			}
			
			if(v == nearbyLayout){
				Intent intent = new Intent(getActivity(),MoreNearbyActivity.class);
				startActivity(intent);
			}
			
			if(v == textView4){
				Intent intent = new Intent(getActivity(),ProgressWebViewActivity.class); 
				// The subsite code from AppContext is appended as the last query parameter of the
				// page address, so the page shown depends on the current subsite.
				intent.putExtra("url","http://app.vendor.example/mobile.do?act=sysConfigView&content=content&alias=FAQ&subsiteCode="+AppContext.getInstance().subsiteCode);
				startActivity(intent);
			}
			
			if(v == textView2){
				// Same target as the contact-us menu item, so when contact-us is the first enabled
				// module, the listener that replaces this one still opens this screen.
				Intent intent = new Intent(getActivity(),MoreContactUsActivity.class); 
				startActivity(intent);
			}
		}
	};
	
	/**
	 * Handles both scan and shake returns. On RESULT_OK it copies all extras from the returned
	 * intent into a new intent for MoreMessageShowActivity; a cancelled or other result does
	 * nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.print("");
	    if(resultCode == Activity.RESULT_OK){
            Intent intent = new Intent(getActivity(),MoreMessageShowActivity.class);
			// Precondition: an OK result must come with a data intent, since data is dereferenced
			// here without a check.
			intent.putExtras(data.getExtras());
			startActivity(intent);
        }
	}
	
	/**
	 * The title comes from a string resource, so it follows the device locale.
	 */
	@Override
	protected String getTitle() {
		return super.getResources().getString(R.string.nav_indexE);
	}

	/**
	 * Ignored unless the fragment is resumed, so no prompt is shown for a paused or detached
	 * fragment. Only resultId 0 is handled: it reads the VersionInfo from the most recent checker
	 * and passes it to UpdatePrompt with the last argument set to true.
	 */
	@Override
	public void onRequestSuccess(int resultId) {
		if(isResumed()){
			switch (resultId) {
			case 0:
				// updater is still null if this callback arrives before any tap on textView1 in
				// this instance.
				if(updater != null){
					VersionInfo info = updater.getVersionInfo();
					UpdatePrompt.show(getActivity(), getFragmentManager(), info, true);
				}
				break;
			}
		}
	}

	/**
	 * Shows the failure text as a toast, again only while resumed; resultId is not used.
	 */
	@Override
	public void onRequestFailure(String info, int resultId) {
		if(isResumed()){
			ToastUtil.show(getActivity(), info);
		}
	}
	
	/**
	 * Wires the back button to the activity's back handling only when back navigation is enabled
	 * and returns true; otherwise it returns false and leaves the button as it was.
	 */
	@Override
	protected boolean setupLeftButton(final ImageButton backBtn) {
		if (BackNavigation.isEnabled()) 
        {
			backBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Delegates to the activity, so what back does is whatever the host activity
					// defines.
					getActivity().onBackPressed();	
				}
			});
	        return true;
        }
        
		return false;
	}

	/**
	 * Always claims the right button: it sets the share icon and returns true. The shared text is
	 * the app name, then a download label, then the download address held by AppContext, read when
	 * the button is tapped.
	 */
	@Override
	protected boolean setupRightButton(final ImageButton shareBtn) {		
		shareBtn.setImageResource(R.drawable.ic_more_share);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//分享应用下载地址
				ShareUtil.share(getActivity(),getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.app_name)+"下载地址："+AppContext.getInstance().downloadUrl);	
			}
		});
		return true;
	}

}
