/*
 * Shows a cube-face panorama built from six locally stored images, with six overlay buttons that
 * turn and zoom the camera. The Panorama object arrives as the serializable "panImg" extra.
 * onCreate lays the button overlay over the panorama view. Once the GL context exists,
 * onGLContextCreated configures the camera, decodes the six face images from paths built by
 * PathManager and adds them as textures. Each button press rotates the camera or changes its field
 * of view and then starts the animation, and onDestroy recycles the decoded bitmaps.
 */
package cn.com.zalvidor.android.LeziyouNew.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.zalvidor.android.LeziyouNew.common.PathManager;
import cn.com.zalvidor.android.LeziyouNew.domain.Panorama;
import cn.com.zalvidor.android.zhangwu.R;

import com.android.panoramagl.PLTexture;
import com.android.panoramagl.PLView;
import com.android.panoramagl.enumeration.PLViewType;
import com.android.panoramagl.iphone.structs.CGPoint;
import com.android.panoramagl.structs.PLRange;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class PanoramaImgActivity extends PLView implements View.OnClickListener {

	Button button;
	ImageView imageView;
	RelativeLayout relativeLayout;
	RelativeLayout relativeInLayout;
	boolean isOpenLayout;
	ArrayList<ImageButton> arrayButton = new ArrayList<ImageButton>();
	boolean isFlag;
	private CGPoint cgPoint = new CGPoint(0, 0);

	private CGPoint point = null;

	private Bitmap bitmapl;
	private Bitmap bitmapr;
	private Bitmap bitmapb;
	private Bitmap bitmapf;
	private Bitmap bitmapu;
	private Bitmap bitmapd;

	private Panorama panorama;

	@Override
	protected void onGLContextCreated(GL10 gl) {
		super.onGLContextCreated(gl);
		try {

			 // With these settings the camera follows only left-right accelerometer tilt and the
			 // buttons. Device orientation, up-down tilt, scrolling and inertia are all turned
			 // off.
			 setDeviceOrientationEnabled(false);
			 setAccelerometerEnabled(false);
			 setAccelerometerLeftRightEnabled(true);
			 setAccelerometerUpDownEnabled(false);
			setScrollingEnabled(false);
			setInertiaEnabled(false);
			// The field-of-view range is limited to 0 through 1.
			getCamera().setFovRange(PLRange.PLRangeMake(0.0f, 1.0f));
			
			Bundle bundle = getIntent().getExtras();
			setType(PLViewType.PLViewTypeCubeFaces);
			// If the bundle or the extra is missing, the error lands in the catch below. That
			// catch only logs it, so the view is left without textures.
			panorama = (Panorama) bundle.getSerializable("panImg");
			// 获得图片
			bitmapl = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getFrontImg(),
							panorama.getId()));

			bitmapr = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getBackImg(),
							panorama.getId()));

			bitmapb = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getLeftImg(),
							panorama.getId()));

			bitmapf = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getRightImg(),
							panorama.getId()));

			bitmapu = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getTopImg(),
							panorama.getId()));

			bitmapd = BitmapFactory.decodeFile(PathManager
					.getPanoramaImgLocalPath(panorama.getBottomImg(),
							panorama.getId()));

			// Textures are added in the order bitmapf, bitmapb, bitmapl, bitmapr, bitmapu,
			// bitmapd. That is the right, left, front, back, top and bottom image files, so which
			// file feeds which texture slot follows this order.
			addTextureAndRelease(PLTexture.textureWithImage(bitmapf));
			addTextureAndRelease(PLTexture.textureWithImage(bitmapb));
			addTextureAndRelease(PLTexture.textureWithImage(bitmapl));
			addTextureAndRelease(PLTexture.textureWithImage(bitmapr));
			addTextureAndRelease(PLTexture.textureWithImage(bitmapu));
			addTextureAndRelease(PLTexture.textureWithImage(bitmapd));

		} catch (Throwable ex) {
			Log.e("HelloPanorama::onGLContextCreated",
					"Error:" + ex.getMessage());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.paonlayout_layout, null);
		addContentView(v,new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		
		initView(v);
	}

	private void initView(View v) {
		// The panorama is read from the intent here as well, separately from onGLContextCreated.
		panorama = (Panorama) this.getIntent().getExtras()
				.getSerializable("panImg");

		Button b1 = (Button) v.findViewById(R.id.pan_first_id);
		Button b2 = (Button) v.findViewById(R.id.pan_second_id);
		Button b3 = (Button) v.findViewById(R.id.pan_third_id);
		Button b4 = (Button) v.findViewById(R.id.pan_four_id);
		Button b5 = (Button) v.findViewById(R.id.pan_five_id);
		Button b6 = (Button) v.findViewById(R.id.pan_six_id);
		
		// All six buttons share this activity as their listener, and onClick tells them apart by
		// view id.
		b1.setOnClickListener(this);
		b2.setOnClickListener(this);
		b3.setOnClickListener(this);
		b4.setOnClickListener(this);
		b5.setOnClickListener(this);
		b6.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		Log.w("释放", "");
		// The bitmaps are recycled before super.onDestroy. releaseImg skips any that are null
		// because decoding failed and any that are already recycled.
		releaseImg(bitmapb);
		releaseImg(bitmapf);
		releaseImg(bitmapr);
		releaseImg(bitmapl);
		releaseImg(bitmapd);
		releaseImg(bitmapu);
		super.onDestroy();
	}

	public void releaseImg(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pan_first_id:
			// Each direction button rotates the camera as if dragged from the fixed point cgPoint
			// to 500 units left, right, up or down. For example, the first button drags from (0,
			// 0) to (-500, 0). Because cgPoint never changes, every press turns the camera by the
			// same step.
			point = new CGPoint(-500, 0);
			getCamera().rotateWith(cgPoint, point);
			startAnimation();
			break;
		case R.id.pan_second_id:
			point = new CGPoint(500, 0);
			getCamera().rotateWith(cgPoint, point);
			startAnimation();
			break;
		case R.id.pan_third_id:
			point = new CGPoint(0, -500);
			getCamera().rotateWith(cgPoint, point);
			startAnimation();
			break;

		case R.id.pan_four_id:
			point = new CGPoint(0, 500);
			getCamera().rotateWith(cgPoint, point);
			startAnimation();
			break;

		case R.id.pan_five_id:
			// The fifth and sixth buttons change the field of view by +600 and -600 distance
			// units.
			getCamera().addFovWithDistance(600);
			startAnimation();
			break;

		case R.id.pan_six_id:
			getCamera().addFovWithDistance(-600);
			startAnimation();
			break;
		}
	}
}
