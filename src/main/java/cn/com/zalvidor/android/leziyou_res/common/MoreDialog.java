/*
 * Shows a dimmed dialog near the top of the screen with one tappable item per channel. The
 * constructor inflates the layout, builds the items in initView, then sizes and places the window.
 * Each item shows the channel name and an icon from AsyncImageLoader, and a tap passes the channel
 * to ActivityWrapper.startActivityByChannel. dismiss clears the loader's bitmaps before closing.
 */
package cn.com.zalvidor.android.leziyou_res.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zalvidor.android.leziyou_res.R;
import cn.com.zalvidor.android.leziyou_res.domain.Channel;
import cn.com.zalvidor.android.leziyou_res.wrapper.ActivityWrapper;
import org.osmdroid.util.UnitChange;

import java.util.List;

public class MoreDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "MoreDialog";

	private ActivityWrapper activityWrapper;
	private int height;
	private List<Channel> channels;
	private AsyncImageLoader imageLoader;

	/**
	 * Leaves every field null; initView is not called and dismiss has no loader to clear.
	 */
	public MoreDialog(Context context) {
		super(context);

	}

	public MoreDialog(ActivityWrapper activityWrapper, int height, List<Channel> channels) {
		super(activityWrapper.getActivity(), R.style.MockDimDialog);
		Out.println(TAG, "MoreDialog onCreate");

		this.activityWrapper = activityWrapper;
		this.height = height;
		this.channels = channels;
		View view = activityWrapper.getActivity().getLayoutInflater().inflate(R.layout.more_dialog, null);
		this.setContentView(view);
		// initView reads activityWrapper and channels, so both must be assigned before this call.
		this.initView(view);
		int[] displays = AppMethod.getWindowPx(activityWrapper.getActivity());
		WindowManager.LayoutParams wlp = this.getWindow().getAttributes();
		// The window width is displays[0] minus 40 pixels.
		wlp.width = displays[0] - 40;
		wlp.gravity = Gravity.TOP;
		// Integer arithmetic divides first: height 900 gives 900 / 3 = 300, times 2 = 600, while
		// height 100 gives 33 * 2 = 66. The result goes through UnitChange.pxToDip as the top
		// offset.
		wlp.y = UnitChange.pxToDip(this.height / 3 * 2, activityWrapper.getActivity());
		this.getWindow().setAttributes(wlp);
	}

	private void initView(View view) {
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.more_channel);
		// A null or empty channel list leaves the container empty.
		if (channels != null && channels.isEmpty() == false) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			for (final Channel channel : channels) {
				View addView = activityWrapper.getActivity().getLayoutInflater().inflate(R.layout.more_grid_item, null);
				final ImageView imageView = (ImageView) addView.findViewById(R.id.item_gridview_img);
				TextView name = (TextView) addView.findViewById(R.id.item_gridview_text);
				// A missing name becomes an empty label.
				if (!AppMethod.isEmpty(channel.getChannelName())) {
					name.setText(channel.getChannelName());
				} else {
					name.setText("");
				}
				// A new loader is made for each channel; the field keeps only the last one, and
				// dismiss clears that one.
				imageLoader = new AsyncImageLoader(activityWrapper.getActivity());
				// An icon is requested only when the channel has both an id and an icon path,
				// appended to a fixed server base; otherwise the meishi_f placeholder is shown.
				if (channel.getId() != null && !AppMethod.isEmpty(channel.getClientIcon())) {
					imageView.setTag(channel.getId());
					Bitmap bitmap = imageLoader
							.loadDrawable(
									"http://www.travelguide.example/" + channel.getClientIcon(),
									new AsyncImageLoader.ImageCallback() {
										@Override
										public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
											if (imageDrawable != null) {
												imageView.setImageBitmap(imageDrawable);
											}
										}
									});
					// A non-null return is shown at once; otherwise the callback sets the image
					// when it arrives and skips null results.
					if ((bitmap != null)) {
						imageView.setImageBitmap(bitmap);
					}
				} else {
					imageView.setImageResource(R.drawable.meishi_f);
				}
				addView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// channel is final, so each listener captures its own item's channel.
						activityWrapper.startActivityByChannel(channel);
					}
				});
				linearLayout.addView(addView, params);
			}
		}
	}

	/**
	 * Required by View.OnClickListener; the items carry their own listeners, so this does nothing.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void dismiss() {
		// This is null when no item was built, for example with an empty list or the one-argument
		// constructor.
		if (imageLoader != null) {
			imageLoader.clearBitmap();
		}
		super.dismiss();
	}

	
}
