/*
 * Builds a home page from three parts: an auto-playing image carousel, a list of habit cards and
 * two shortcut cards. Seven BeanWays records hold each card's tag, title and drawable. The adapter
 * binds them, and tapping a card opens DakaDetailActivity with that card's position, title and
 * image. The carousel shows three drawables with three titles, and its click handler sends the
 * same detail screen a fixed title and image for the tapped page. Everything is built in initViews
 * from onCreateView, so each recreation of the view rebuilds the lists, adapter and banner.
 */
package com.calrevex.dakaeveryday.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.activitys.ClosePhoneActivity;
import com.calrevex.dakaeveryday.activitys.DakaDetailActivity;
import com.calrevex.dakaeveryday.activitys.OneHoursBeActivity;
import com.calrevex.dakaeveryday.bean.BeanWays;
import com.calrevex.dakaeveryday.tools.GlideRoundTransform;
import com.calrevex.dakaeveryday.tools.MyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OneFragment extends Fragment implements OnBannerListener {

    private CommonAdapter<BeanWays> adapter;
    private List<BeanWays> datas;
    private RecyclerView toolList;
    private Banner banner;

    private List<Integer> imagePath;//这是banner图资源
    private List<String> list_title;//这是标题

    private RelativeLayout centerCard01;
    private RelativeLayout centerCard02;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        initViews(view);
        return view;
    }

    /**
     * The data lists are filled first and the views are looked up afterwards, so the adapter and
     * banner get complete lists before setAdapter and start run.
     */
    private void initViews(View v) {
        datas = new ArrayList<>();
        datas.add(new BeanWays("健康", "按时喝水，为你的健康保驾护航！", R.drawable.ic_banner01));
        datas.add(new BeanWays("健康", "坚持锻炼，成就钢铁般的意志", R.drawable.ic_banner02));
        datas.add(new BeanWays("财富", "合理规划财务，让资产指数增长", R.drawable.ic_banner03));
        datas.add(new BeanWays("健康", "吸烟有害健康，戒了", R.drawable.ic_banner04));
        datas.add(new BeanWays("成长", "坚持输出就会造就影响力", R.drawable.ic_banner05));
        datas.add(new BeanWays("健康", "睡眠是最好的治疗方式", R.drawable.ic_banner08));
        datas.add(new BeanWays("情绪", "往后我要你开心", R.drawable.ic_banner09));

        // The anonymous adapter inflates item_way for each entry in datas. The click listener
        // created in convert captures that row's ways and position.
        adapter = new CommonAdapter<BeanWays>(getActivity(), R.layout.item_way, datas) {
            @Override
            protected void convert(ViewHolder holder, BeanWays ways, int position) {
                View view = holder.getView(R.id.card_root);
                ImageView imgBg = view.findViewById(R.id.card_bg);
                // The transformations apply left to right: crop to fill the view, then the
                // GlideRoundTransform step with 4, then RoundedCorners of 15 pixels. Because
                // skipMemoryCache is set, the image is decoded fresh whenever a row is rebound
                // while scrolling.
                Glide.with(getActivity())
                        .load(ways.getWayImage())
                        .transform(new CenterCrop(), new GlideRoundTransform(getActivity(), 4), new RoundedCorners(15))
                        .skipMemoryCache(true)
                        .into(imgBg);

                holder.setText(R.id.card_tag, ways.getTag());
                holder.setText(R.id.card_text, ways.getWayTitle());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The extras carry the row position as "index". For example, tapping the
                        // third card sends index 2, its title and the drawable id ic_banner03.
                        Intent intent = new Intent(getActivity(), DakaDetailActivity.class);
                        intent.putExtra("index", position);
                        intent.putExtra("title", ways.getWayTitle());
                        intent.putExtra("img", ways.getWayImage());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };

        // The image and title lists are kept parallel, so image i is shown with title i in the
        // same order.
        imagePath = new ArrayList<>();
        list_title = new ArrayList<>();
        imagePath.add(R.drawable.banner01);
        imagePath.add(R.drawable.banner02);
        imagePath.add(R.drawable.banner03);

        list_title.add("按时喝水，为你的健康保驾护航！");
        list_title.add("坚持锻炼，成就钢铁般的意志");
        list_title.add("合理规划财务，让资产指数增长");

        centerCard01 = v.findViewById(R.id.center01);
        centerCard02 = v.findViewById(R.id.center02);
        toolList = v.findViewById(R.id.video_tools);
        banner = v.findViewById(R.id.main_banner);
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(),1);
        toolList.setLayoutManager(manager);
        toolList.setAdapter(adapter);

        banner.setBannerStyle(5);
        banner.setImageLoader(new MyLoader());//加载图片的方法
        banner.setImages(imagePath);//将图片集合传入
        banner.setBannerTitles(list_title);//将标题集合传入
        banner.setBannerAnimation(Transformer.Default);//设置banner的切换动画
        banner.setDelayTime(2500);//每张图片切换的时间为2.5s
        banner.isAutoPlay(true);//设置轮播
        // The outline is a rectangle over the banner's current bounds with a corner radius of 10
        // pixels. On its own an outline only shapes the shadow, and setClipToOutline then crops
        // the drawn pages to it.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, 10);
            }
        });
        banner.setClipToOutline(true);//设置圆角

        // All configuration must come before start(), which begins playback with the images,
        // titles and listener set above.
        banner.setIndicatorGravity(6).setOnBannerListener(this).start();

        centerCard01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OneHoursBeActivity.class));
            }
        });

        centerCard02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ClosePhoneActivity.class));
            }
        });
    }

    /**
     * Maps the tapped banner page to the detail screen. Pages 0 to 2 each add an index, the title
     * at that index in list_title and a drawable. For example, page 1 sends index 1 with the
     * exercise title and ic_banner02, the same extras as the second card in the list. Any other
     * position starts the activity with no extras.
     */
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(getActivity(), DakaDetailActivity.class);
        switch (position){
            case 0:
                intent.putExtra("index", position);
                intent.putExtra("title", "按时喝水，为你的健康保驾护航！");
                intent.putExtra("img", R.drawable.ic_banner01);
                break;
            case 1:
                intent.putExtra("index", position);
                intent.putExtra("title", "坚持锻炼，成就钢铁般的意志");
                intent.putExtra("img", R.drawable.ic_banner02);
                break;
            case 2:
                intent.putExtra("index", position);
                intent.putExtra("title", "合理规划财务，让资产指数增长");
                intent.putExtra("img", R.drawable.ic_banner03);
                break;
        }
        getActivity().startActivity(intent);
    }

    //自定义一个类，格式貌似是固定的
    private class MyLoader extends ImageLoader{

        /**
         * Glide loads the path cast to int, because imagePath holds drawable resource ids boxed as
         * Integer. A path of another type would throw ClassCastException here.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView){
            //相当于getPath()方法，获取图片路径
            Glide.with(context)
                    .load((int)path)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }


}
