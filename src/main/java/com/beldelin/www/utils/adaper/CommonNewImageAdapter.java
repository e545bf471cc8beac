/*
 * Feeds a ListView of articles, building one row per article from the held list. getView picks a
 * layout by how many pictures the article has and loads its images with Picasso, each from the
 * application's image base address joined to a stored path. It then fills in the title, view count
 * and creation time, which both layouts share. setmDatas replaces the list that both the count and
 * the rows read from.
 */
package com.beldelin.www.utils.adaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldelin.www.R;
import com.beldelin.www.base.MyApplaction;
import com.beldelin.www.utils.FormatDateTime;
import com.beldelin.www.utils.bean.Articles;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

//图集
public class CommonNewImageAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<Articles> mDatas;

    public ArrayList<Articles> getmDatas() {
        return mDatas;
    }

    public void setmDatas(ArrayList<Articles> mDatas) {
        this.mDatas = mDatas;
    }
    private final LayoutInflater layoutInflaters;
    private final MyApplaction app;
    private final FormatDateTime formatDateTime;


    public CommonNewImageAdapter(Context mContext, ArrayList<Articles> mDatas, LayoutInflater as) {
        this.mContext= mContext;
        this.mDatas=mDatas;
        this.layoutInflaters=as;
        // The application context must be a MyApplaction, or this cast throws ClassCastException;
        // it supplies the image base address.
        app= (MyApplaction) this.mContext.getApplicationContext();
        formatDateTime=new FormatDateTime();
    }

    @Override
    public int getCount() {
        // mDatas must not be null, because the count reads its size directly.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;

        // With fewer than three pictures the row uses the single-image layout and shows the cover;
        // with three or more it uses the three-image layout and shows the first three pictures.
        // For example, an article with 2 pictures shows its cover alone, while one with 5 shows
        // pictures 0, 1 and 2 and ignores the rest. A null picture list throws here.
        if (mDatas.get(position).getPicList().size()<3) {
        view = layoutInflaters.inflate(R.layout.common_type1_lv_layout, null);
        ImageView img = (ImageView) view.findViewById(R.id.type1_lv_img_1);
        // Each URL is the base address plus the stored path, so stored paths must be relative. The
        // same drawable serves as both placeholder and failure image, and fit() scales the image
        // to the view's measured size.
        Picasso.with(mContext)
                .load(app.getImgurl() + mDatas.get(position).getCoverImageUrl())
                .placeholder(R.drawable.error_imgload)// 占位图片，就像再银行办业务，先给你发一个号码，等到轮到你，在叫号码的过程中，这个就是占位图片的意义
                .error(R.drawable.error_imgload)
                .fit()
                .into(img);
        } else {
            view=layoutInflaters.inflate(R.layout.common_type1_lv_img_layout,null);
            ImageView img_1=(ImageView)view.findViewById(R.id.type1_lv_img_2_1);
            ImageView img_2=(ImageView)view.findViewById(R.id.type1_lv_img_2_2);
            ImageView img_3=(ImageView)view.findViewById(R.id.type1_lv_img_2_3);

            Picasso.with(mContext)
                    .load(app.getImgurl()+ mDatas.get(position).getPicList().get(0).getImageUrl())
                    .placeholder(R.drawable.error_imgload)// 占位图片，就像再银行办业务，先给你发一个号码，等到轮到你，在叫号码的过程中，这个就是占位图片的意义
                    .error(R.drawable.error_imgload)
                    .fit()
                    .into(img_1);
            Picasso.with(mContext)
                    .load(app.getImgurl()+ mDatas.get(position).getPicList().get(1).getImageUrl())
                    .placeholder(R.drawable.error_imgload)// 占位图片，就像再银行办业务，先给你发一个号码，等到轮到你，在叫号码的过程中，这个就是占位图片的意义
                    .error(R.drawable.error_imgload)
                    .fit()
                    .into(img_2);
            Picasso.with(mContext)
                    .load(app.getImgurl()+ mDatas.get(position).getPicList().get(2).getImageUrl())
                    .placeholder(R.drawable.error_imgload)// 占位图片，就像再银行办业务，先给你发一个号码，等到轮到你，在叫号码的过程中，这个就是占位图片的意义
                    .error(R.drawable.error_imgload)
                    .fit()
                    .into(img_3);
        }
        // Both row layouts must contain these three ids, because the lookups run after either
        // branch without null checks.
        TextView title = (TextView) view.findViewById(R.id.type1_lv_title);
        title.setText(mDatas.get(position).getTitle()
        );

        TextView time = (TextView) view.findViewById(R.id.type1_lv_timebefore);

        TextView count = (TextView) view.findViewById(R.id.type1_lv_count);
        // A view count of 12 shows as "12浏览".
        count.setText(mDatas.get(position).getViewCount()+"浏览");
        time.setText(FormatDateTime

                .stringToDate(mDatas.get(position).getCreateDate(), "ms"));
        return view;
    }
}
