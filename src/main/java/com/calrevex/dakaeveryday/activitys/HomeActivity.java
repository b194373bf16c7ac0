/*
 * Hosts a four-page ViewPager under a title and share button, with a bottom bar of four tabs, each
 * an icon, a label and a clickable container. onCreate builds the fragments and adapter before
 * binding views, because initViews hands that adapter to the pager. Swipes reach
 * navagationController through the page-change listener, and tab taps call it directly after
 * moving the pager. For the chosen index it repaints the icons, label colours, title and share
 * button.
 */
package com.calrevex.dakaeveryday.activitys;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.fragments.FourFragment;
import com.calrevex.dakaeveryday.fragments.OneFragment;
import com.calrevex.dakaeveryday.fragments.ThreeFragment;
import com.calrevex.dakaeveryday.fragments.TwoFragment;
import com.calrevex.dakaeveryday.tools.BasePermissionFragAty;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BasePermissionFragAty {
	private List<Fragment> mainPages;
	private ViewPager wPanel_list;
	private FragmentPagerAdapter pageradapter;
	private LinearLayout wBtn_one, wBtn_two, wBtn_three, wBtn_four;
	private ImageView wImg_one, wImg_two, wImg_three, wImg_four;
	private TextView wText_one, wText_two, wText_three, wText_four;
	private ImageView shareBtn;
	private TextView titleText;
	private OneFragment oneFragment;
	private TwoFragment twoFragment;
	private ThreeFragment threeFragment;
	private FourFragment fourFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// Swapping these two calls would pass a null adapter to setAdapter. navagationController
		// is not called here, so until the first swipe or tap the bar and title show whatever the
		// layout defines.
		initDatas();
		initViews();
	}

	/*
	 * 初始化数据
	 */
	private void initDatas() {
		mainPages = new ArrayList<Fragment>();
		
		oneFragment = new OneFragment();
		twoFragment = new TwoFragment();
		threeFragment = new ThreeFragment();
		fourFragment = new FourFragment();
		
		mainPages.add(oneFragment);
		mainPages.add(twoFragment);
		mainPages.add(threeFragment);
		mainPages.add(fourFragment);
		
		// The adapter serves the same four instances built above, by list position, so page
		// indexes 0 to 3 match the tab order used in navagationController.
		pageradapter = new FragmentPagerAdapter(getSupportFragmentManager()){
			
			@Override
			public int getCount() {
				return mainPages==null?0:mainPages.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mainPages.get(position);
			}
		};
	}
	
	/*
	 * 初始化视图
	 */
	private void initViews(){
		wPanel_list = findViewById(R.id.panel_list);
		
		wBtn_one = findViewById(R.id.btn_one);
		wImg_one = findViewById(R.id.img_one);
		wText_one = findViewById(R.id.text_one);
		
		wBtn_two = findViewById(R.id.btn_two);
		wImg_two = findViewById(R.id.img_two);
		wText_two = findViewById(R.id.text_two);
		
		wBtn_three = findViewById(R.id.btn_three);
		wImg_three = findViewById(R.id.img_three);
		wText_three = findViewById(R.id.text_three);
		
		wBtn_four = findViewById(R.id.btn_four);
		wImg_four = findViewById(R.id.img_four);
		wText_four = findViewById(R.id.text_four);
		
		titleText = findViewById(R.id.title_text);
		
		shareBtn = findViewById(R.id.share_btn);
		// The button is visible only while page 0 is selected, so sharing is offered from that
		// page alone.
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(oneFragment!=null){
					shareText();
				}
			}

		});
		
		//设置字体
		Typeface tf = Typeface.createFromAsset(getAssets(), "text05.ttf");
		titleText.setTypeface(tf);
		
		//设置适配器
		wPanel_list.setAdapter(pageradapter);
		
		//初始化viewpage控制器
		initViewPageController();
		
		// Each tab moves the pager and then repaints the bar itself. Selecting the page that is
		// already current raises no onPageSelected, so without the direct call a tap on the
		// current tab would change nothing. On a real page change, navagationController simply
		// runs twice with the same index.
		wBtn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wPanel_list.setCurrentItem(0);
				navagationController(0);
			}
		});
		
		wBtn_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wPanel_list.setCurrentItem(1);
				navagationController(1);
			}
		});
		
		wBtn_three.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wPanel_list.setCurrentItem(2);
				navagationController(2);
			}
		});
		
		wBtn_four.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wPanel_list.setCurrentItem(3);
				navagationController(3);
			}
		});
		
	}
	
	/*
	 * 初始化页面改变监听
	 */
	private void initViewPageController(){
		wPanel_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			  /**
			   * 当页面改变时触发
             * @param position 当前选中的索引
             */
			@Override
			public void onPageSelected(int position) {
				navagationController(position);
			}
			  /**
			   * 当页面在滚动的时候触发
             * @param position 表示的当前滚动的ViewPager内页面的索引
             * @param positionOffset  （0.0f——1.0f），滚动过的百分比
             * @param positionOffsetPixels 表示的是滚动的像素
             */
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			/**
			   * 页面滚动状态发生变化的时候会触发，将状态值传出
             * @param state 0空闲 1拖动中    2自动滑向目标页中
             */
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	
	//viewpage切换控制
	private void navagationController(int index){
		// Highlights only the tab whose index matches, using its _sel drawable and col_check
		// colour, and resets the other three to _nol and col_nol. An index outside 0 to 3 leaves
		// every tab unselected, hides the share button and keeps the old title, since no switch
		// case matches.
		if(index==0){
			shareBtn.setVisibility(View.VISIBLE);
		}else{
			shareBtn.setVisibility(View.GONE);
		}
		wImg_one.setImageResource(index==0?R.drawable.main_sel:R.drawable.main_nol);
		wImg_two.setImageResource(1==index?R.drawable.story_sel:R.drawable.story_nol);
		wImg_three.setImageResource(2==index?R.drawable.data_sel:R.drawable.data_nol);
		wImg_four.setImageResource(3==index?R.drawable.my_sel:R.drawable.my_nol);
		
		wText_one.setTextColor(index==0?getResources().getColor(R.color.col_check):getResources().getColor(R.color.col_nol));
		wText_two.setTextColor(1==index?getResources().getColor(R.color.col_check):getResources().getColor(R.color.col_nol));
		wText_three.setTextColor(2==index?getResources().getColor(R.color.col_check):getResources().getColor(R.color.col_nol));
		wText_four.setTextColor(3==index?getResources().getColor(R.color.col_check):getResources().getColor(R.color.col_nol));
		
		switch (index) {
		case 0:
			titleText.setText("首页");
			break;

		case 1:
			titleText.setText("教程");
			break;
		case 2:
			titleText.setText("统计数据");
			break;
		case 3:
			titleText.setText("个人中心");
			break;
		}
		
	}
	
	/*
	 *  分享文本数据
	 *  */
	public void shareText()
	{
		// Builds an ACTION_SEND intent carrying a fixed text. Wrapping it in createChooser, titled
		// with the app name, makes the system show the target picker on every share instead of
		// reusing a default app.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "愚昧成为主流时,清醒就是犯罪");
		startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
	}

}
