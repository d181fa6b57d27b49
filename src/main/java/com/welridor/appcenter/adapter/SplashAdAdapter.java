/*
 * Feeds a list of AdModel entries to a RecyclerView. onCreateViewHolder inflates
 * list_item_splash_ad, and MyViewHolder looks up its two views once. onBindViewHolder then fills
 * those views for a position and sets the tap, which hands the ad's link to whatever activity
 * handles a view intent.
 */
package com.welridor.appcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welridor.appcenter.R;
import com.welridor.appcenter.model.AdModel;

import java.util.ArrayList;

/**
 * The house-ad grid: each cell shows the app's thumb and name; a tap opens its app_link.
 */
public class SplashAdAdapter extends RecyclerView.Adapter<SplashAdAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * The list is kept as given, not copied, so later changes show up only after the adapter is
     * notified of them.
     */
    private final ArrayList<AdModel> al_ad_data;

    public SplashAdAdapter(Context context, ArrayList<AdModel> al_ad_data) {
        this.mContext = context;
        this.al_ad_data = al_ad_data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the cell its layout params, while
        // RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_splash_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AdModel adModel = al_ad_data.get(position);
        holder.tv_app_name.setText(adModel.getName());
        // Glide loads the image off the main thread and cancels an earlier load into the same
        // recycled ImageView.
        Glide.with(mContext).load(adModel.getThumb_image()).into(holder.iv_app_thumb);
        // A new listener is set on every bind, so a recycled cell opens the link of the ad it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adModel.getApp_link())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_ad_data.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_app_thumb;
        TextView tv_app_name;

        MyViewHolder(View itemView) {
            super(itemView);
            iv_app_thumb = itemView.findViewById(R.id.iv_app_thumb);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
