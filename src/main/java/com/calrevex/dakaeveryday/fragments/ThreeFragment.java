/*
 * Builds a statistics page. It reads each habit's stored check-in count and shows it on a card as
 * the count over the stored number of days. It also shows an hours total against 10000, both as
 * text and in a progress bar. A font from assets is set on the header text, and a header image is
 * loaded with rounded corners. All values are read when the view is created, so they change only
 * when the view is rebuilt.
 */
package com.calrevex.dakaeveryday.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.bean.BeanNote;
import com.calrevex.dakaeveryday.tools.MyGridLayoutManager;
import com.calrevex.dakaeveryday.tools.UtilsForDaka;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends Fragment {

    private ImageView headImg;
    private TextView headerText;
    private TextView wNow_current;
    private ProgressBar wTime_progress;
    private RecyclerView noteRecycler;
    private List<BeanNote> noteDatas;
    private CommonAdapter<BeanNote> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The order of the adds below is the order of the cards on screen. Each BeanNote pairs a
        // label with the count read at this moment.
        noteDatas = new ArrayList<>();
        headImg = view.findViewById(R.id.head_data);
        headerText = view.findViewById(R.id.head_text);
        wNow_current = view.findViewById(R.id.now_current);
        wTime_progress = view.findViewById(R.id.time_progress);
        noteRecycler = view.findViewById(R.id.note_list);

        // UtilsForDaka stores each habit's count under its TYPE_ key.
        noteDatas.add(new BeanNote("喝水打卡", UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_HESHUI)));
        noteDatas.add(new BeanNote("锻炼打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_DUANLIAN)));
        noteDatas.add(new BeanNote("攒钱打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_ZANQIAN)));
        noteDatas.add(new BeanNote("戒烟打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_JIEYAN)));
        noteDatas.add(new BeanNote("写作打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_XIEZUO)));
        noteDatas.add(new BeanNote("优质睡眠打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_SHUIMIAN)));
        noteDatas.add(new BeanNote("开心打卡",UtilsForDaka.getDakanum(getActivity(),UtilsForDaka.TYPE_KAIXIN)));

        adapter = new CommonAdapter<BeanNote>(getActivity(),R.layout.card_note,noteDatas) {
            @Override
            protected void convert(ViewHolder holder, BeanNote beanNote, int position) {
                holder.setText(R.id.card_name,beanNote.getName());
                // Each card reads as count over days. For example, a count of 3 with getDays
                // returning 10 shows "3/10". getDays is queried again on every bind.
                holder.setText(R.id.card_num,beanNote.getCounts()+"/"+UtilsForDaka.getDays(getActivity()));
            }
        };

        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(),1);
        noteRecycler.setLayoutManager(manager);
        noteRecycler.setAdapter(adapter);

        // The same hours value feeds both the label and the progress bar. For example, 120 hours
        // shows "120/10000" and sets progress to 120. How full the bar looks depends on the bar's
        // maximum set in the layout.
        wNow_current.setText(UtilsForDaka.getHours(getActivity())+"/10000");
        wTime_progress.setProgress(UtilsForDaka.getHours(getActivity()));

        //设置字体样式
        Typeface mtypeface = Typeface.createFromAsset(getActivity().getAssets(), "text05.ttf");
        headerText.setTypeface(mtypeface);

        Glide.with(getActivity())
                .load(R.drawable.banner02)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .skipMemoryCache(true)
                .into(headImg);

    }
}
