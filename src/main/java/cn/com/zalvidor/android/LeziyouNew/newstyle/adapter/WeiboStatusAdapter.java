/*
 * Binds a list of WeiboStatus items to rows that show the sender name, a relative post time, the
 * text and an optional thumbnail, and lets a tap on the image open the full picture. getView
 * recycles rows through a ViewHolder kept in each row's tag. It also tags the image view with the
 * status id, so the AsyncImageLoader callback can find the right row in the ListView after
 * scrolling. The image click listener first looks for a local copy of the original picture; if
 * there is none, it downloads the picture on a worker thread. The listener returns to the UI
 * thread through the shared Handler and shows the shared progress view while downloading.
 */
package cn.com.zalvidor.android.LeziyouNew.newstyle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalvidor.android.LeziyouNew.common.AppMethod;
import cn.com.zalvidor.android.LeziyouNew.common.AsyncImageLoader;
import cn.com.zalvidor.android.LeziyouNew.common.FileUtil;
import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.WeiboStatus;
import cn.com.zalvidor.android.zhangwu.R;
import cn.net.torsalix.android.api.common.StartSystemActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 微博Adapter
 * 
 */
public class WeiboStatusAdapter extends BaseAdapter {

    /**
     * Cached child views of one row, stored as the row's tag so that a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        public TextView  wTitle;
        public TextView  wTime;
        public TextView  wConetent;
        public ImageView wImge;
    }

    /**
     * The backing list is kept by reference; getCount, getView and the click listener all index
     * into it, so changes to it show up on the next refresh.
     */
    private List<WeiboStatus> sList;

    public WeiboStatusAdapter (List<WeiboStatus> as, Activity context ,ListView listView, View progressBar) {
        sList = as;
        this.context = context;
        this.listView = listView;
        this.progressBar = progressBar;
        asyncImageLoader = new AsyncImageLoader(context, false);
        // The reference time is taken once here, so every relative time is measured from when the
        // adapter was created, not from when a row is drawn.
        this.date = new Date();
    }

    private LayoutInflater    mInflater;
    public Activity           context;
    private AsyncImageLoader  asyncImageLoader;
    private Date              date    = null;
    private ListView          listView;
    private View              progressBar;
    /**
     * Created on the constructing thread and bound to its Looper, so the download thread posts its
     * UI work through it; the adapter therefore has to be built on the main thread.
     */
    private Handler           handler = new Handler();

    public Object getItem (int position) {
        return sList.get(position);
    }

    public long getItemId (int position) {
        // The position doubles as the id, so ids change when the list changes.
        return position;
    }

    public View getView (final int position, View converView, ViewGroup parent) {
        View v;

        ViewHolder holder;
        // Only a new row is inflated and has its children looked up; a recycled row reuses the
        // holder from its tag.
        if (converView == null) {
            mInflater = LayoutInflater.from(context);
            v = mInflater.inflate(R.layout.weibo_status_item, null);
            holder = new ViewHolder();
            holder.wTitle = (TextView) v.findViewById(R.id.weibo_id);
            holder.wTime = (TextView) v.findViewById(R.id.weibo_time);
            holder.wConetent = (TextView) v.findViewById(R.id.weibo_content);
            holder.wImge = (ImageView) v.findViewById(R.id.weibo_img);
            v.setTag(holder);
        } else {
            v = converView;
            holder = (ViewHolder) v.getTag();
        }

        final WeiboStatus status = sList.get(position);

        holder.wConetent.setText(status.getText() + "");
        holder.wTitle.setText(status.getSname() + "");
        holder.wTime.setText(getShowDistanceDate(status.getCreatedAt() + ""));
        // A new listener is made on every bind and carries this row's position, so a recycled row
        // opens the picture of the status it now shows.
        holder.wImge.setOnClickListener(new ViewImgListener(position, context));
        // Clearing the tag and the image first stops a recycled row from keeping the previous
        // status's picture and from being matched by that status's pending callback.
        holder.wImge.setTag(null);
        holder.wImge.setImageDrawable(null);

        // Only statuses with a non-empty middle-size picture field get an image, although the URL
        // passed to the loader is the thumbnail one.
        if (!AppMethod.isEmpty(status.getBmiddle_pic())) {
            holder.wImge.setTag(status.getId());
            Bitmap bitmap = asyncImageLoader.loadWeiboDrawable(status.getThumbnail_pic(), new AsyncImageLoader.ImageCallback() {

                @Override
                public void imageLoaded (Bitmap imageDrawable, String imageUrl) {

                    // The view is looked up by status id when the callback runs instead of through
                    // holder, because the holder's row may have been rebound to another status; if
                    // no row carries that id, nothing is set.
                    ImageView imageView = (ImageView) listView.findViewWithTag(status.getId());
                    if (imageView != null && imageDrawable != null) {
                        imageView.setImageBitmap(imageDrawable);
                    }
                }

            });
            // A non-null return is shown at once; a null one leaves the image empty until the
            // callback fills it.
            if (bitmap != null) {
                holder.wImge.setImageBitmap(bitmap);
            }
        }
        return v;
    }

    /**
     * Builds a one-unit relative label from the gap that AppMethod.getDistanceTimes reports
     * between the stored reference time and the post time. The first non-zero entry of the first
     * four wins, and it gets the day, hour, minute or second suffix. For example, entries {0, 3,
     * 15, 0} give "3小时前". If all four entries are zero, the label is empty.
     */
    private String getShowDistanceDate (String dString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = sdf.format(date);

        // Replacing T lets an ISO-style timestamp match the space-separated pattern used for the
        // reference time.
        dString = dString.replace("T", " ");
        long[] ts = AppMethod.getDistanceTimes(timeString, dString);
        String re = "";
        if (ts[0] != 0) {
            re += ts[0] + "天前";
        } else if (ts[1] != 0) {
            re += ts[1] + "小时前";
        } else if (ts[2] != 0) {
            re += ts[2] + "分钟前";
        } else if (ts[3] != 0) {
            re += ts[3] + "秒前";
        }
        return re;
    }

    public int getCount () {
        return sList.size();
    }

    class ViewImgListener implements View.OnClickListener {

        private int      position;
        private Activity activity;

        public ViewImgListener (int position, Activity activity) {
            this.position = position;
            this.activity = activity;
        }

        @Override
        public void onClick (View v) {
            final WeiboStatus status = sList.get(position);
            // The local path is derived from the original picture name, so once a picture has been
            // downloaded, later taps open it directly.
            final File file = new File(PathManager.getImgLocalPath(status.getOriginal_pic()));
            if (file.exists() && file.isFile()) {
                StartSystemActivity.startImgBrowse(file.getAbsolutePath(), activity);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // The download runs off the main thread; all view and Toast calls go back through
                // handler.
                new Thread() {

                    @Override
                    public void run () {
                        try {
                            FileUtil.download("http://www.img-server.example/" + status.getOriginal_pic(), file.getAbsolutePath());
                            // The file is checked again before it is opened; if it is absent, the
                            // same failure toast is shown.
                            handler.postDelayed(new Runnable() {

                                public void run () {
                                    progressBar.setVisibility(View.GONE);
                                    if (file.exists() && file.isFile()) {
                                        StartSystemActivity.startImgBrowse(file.getAbsolutePath(), activity);
                                    } else {
                                        Toast.makeText(context, "文件下载失败！", Toast.LENGTH_LONG).show();
                                    }
                                };
                            }, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                            handler.post(new Runnable() {

                                public void run () {
                                    Toast.makeText(context, "文件下载失败！", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        super.run();
                    }
                }.start();
            }
        }
    }

}
