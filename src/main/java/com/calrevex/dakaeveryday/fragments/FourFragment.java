/*
 * Shows a profile-style page: it inflates its layout, loads a drawable into an image view with
 * rounded corners, and wires two text views so that one asks the host activity to share and the
 * other opens a web page in an external viewer.
 */
package com.calrevex.dakaeveryday.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calrevex.dakaeveryday.R;
import com.calrevex.dakaeveryday.activitys.HomeActivity;

public class FourFragment extends Fragment {

    private TextView privacyText;
    private TextView shareText;
    private ImageView mineImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four,container,false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        privacyText = view.findViewById(R.id.b_privacy);
        shareText = view.findViewById(R.id.b_share);
        mineImg = view.findViewById(R.id.mine_img);
        // Glide rounds the drawable's corners by 15 pixels before showing it. Skipping the memory
        // cache means the bitmap is decoded again each time the view is created.
        Glide.with(getActivity())
                .load(R.drawable.ic_me)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                .skipMemoryCache(true)
                .into(mineImg);

        // The cast requires the hosting activity to be a HomeActivity. Any other host would throw
        // ClassCastException on tap.
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).shareText();
            }
        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/doc/privacy-policy")));
            }
        });

    }
}
