// Stand-in for cc.shinichi.library.view.ImagePreviewActivity (BigImageViewPager): full-screen swipeable images with an "i/N" counter.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each URL from the intent's "urls" list as a page the user can swipe, each image fitted to
 * the screen, with an "i/N" counter at the top. In this stub the images cannot be zoomed and there
 * is no download or origin-image button, unlike the library's preview, which offers both.
 */
public class ImagePreviewActivity extends Activity {
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_INDEX = "index";

    private ArrayList<String> urls;
    private TextView counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImagePreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.with(ImagePreviewActivity.this).load(urls.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter(position);
            }
        });
        root.addView(pager);
        counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        counter.setPadding(0, 40, 0, 0);
        root.addView(counter, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager.setCurrentItem(index, false);
        showCounter(pager.getCurrentItem());
    }

    private void showCounter(int position) {
        counter.setText((position + 1) + "/" + urls.size());
    }
}
