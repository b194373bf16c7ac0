/*
 * Shows the stored hour total as a count out of 10000 with a progress bar, and lets the user
 * commit up to 10 more hours once per day as numbered by UtilsForDaka.getDays. onCreate binds the
 * views, then records in hasDaka whether SAVE_HOURS_DAY already equals today's day number. The
 * commit listener checks that flag, then empty input, then the 10-hour cap. Only then does it
 * save, refresh the display and stamp the day.
 */
package com.calrevex.dakaeveryday.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.tools.BasePermissionActivity;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;

public class OneHoursBeActivity extends BasePermissionActivity{
	private ImageView wClose_page;
	private TextView wText01,wText02,wNow_current,wText03;
	private ProgressBar wTime_progress;	
	private EditText wInput_plus;
	private Button wDetail_commit;
	/**
	 * Set when hours were saved on the app's current day, as stored under SAVE_HOURS_DAY, so a
	 * reopened screen refuses further commits that day too.
	 */
	private boolean hasDaka = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_hours_be);
		bindViews();
		hasDaka = UtilsForDaka.getDakanum(this, UtilsForDaka.SAVE_HOURS_DAY) == UtilsForDaka.getDays(this);
	}
	
	private void bindViews(){
		wClose_page = findViewById(R.id.close_page);
		wText01 = findViewById(R.id.text01);
		wText02 = findViewById(R.id.text02);
		wNow_current = findViewById(R.id.now_current);
		wTime_progress = findViewById(R.id.time_progress);
		wText03 = findViewById(R.id.text03);
		wInput_plus = findViewById(R.id.input_plus);
		wDetail_commit = findViewById(R.id.detail_commit);
		wNow_current.setText(UtilsForDaka.getHours(this)+"/10000");
		wTime_progress.setProgress(UtilsForDaka.getHours(this));
		wClose_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//设置数字字体
		Typeface tf = Typeface.createFromAsset(getAssets(), "text05.ttf");
		wText01.setTypeface(tf);
		wText02.setTypeface(tf);
		wText03.setTypeface(tf);
		
		wDetail_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(hasDaka)
				{
					Toast.makeText(OneHoursBeActivity.this, "今日已经打卡，明天再来吧！", Toast.LENGTH_SHORT).show();
				}else
				{
					if("".equals(wInput_plus.getText().toString()))
					{
						Toast.makeText(OneHoursBeActivity.this, "时间不能为空", Toast.LENGTH_SHORT).show();
					}else
					{
						int hours;
						try {
							hours = Integer.parseInt(wInput_plus.getText().toString());
						} catch (NumberFormatException e) {
							// The field takes digits only, so this number is too large for an int.
							hours = Integer.MAX_VALUE;
						}
						// Entries above 10, including the overflow case, are not saved; the field
						// is rewritten to 10 instead. For example, entering 25 and tapping leaves
						// the total unchanged, and a second tap commits 10 hours. Zero passes this
						// check and still uses up the day.
						if(hours>10)
						{
							Toast.makeText(OneHoursBeActivity.this, "注意劳逸结合哦", Toast.LENGTH_SHORT).show();
							wInput_plus.setText("10");
						}else
						{
							// getHours is read again after saving so the bar and counter show the
							// new total. dakaNow then stamps today's day number, and hasDaka is
							// set so later taps on this screen are refused without rereading
							// storage.
							UtilsForDaka.saveOneWHours(OneHoursBeActivity.this, hours);
							wTime_progress.setProgress(UtilsForDaka.getHours(OneHoursBeActivity.this));
							wNow_current.setText(UtilsForDaka.getHours(OneHoursBeActivity.this)+"/10000");
							Toast.makeText(OneHoursBeActivity.this, "打卡成功", Toast.LENGTH_SHORT).show();
							UtilsForDaka.dakaNow(OneHoursBeActivity.this, UtilsForDaka.SAVE_HOURS_DAY, UtilsForDaka.getDays(OneHoursBeActivity.this));
							hasDaka = true;
						}
					}
				}

			}
		});
	}
}
