/*
 * Fills the header of the hotspot detail screen. The constructor lets FunctionView set up the
 * activity, then looks up the image, the text fields and three icon buttons inside the inherited
 * view. Callers hand a Hotspot to showData, which passes it on only when it carries an id. All
 * three icon buttons send their clicks to this object's onClick, which switches on the clicked
 * view's id.
 */
package cn.com.zalvidor.android.LeziyouNew.hotspot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.LeziyouNew.activity.HotspotInfoActivity;
import cn.com.zalvidor.android.LeziyouNew.baseView.FunctionView;
import cn.com.zalvidor.android.leziyou_res.domain.Hotspot;
import cn.com.zalvidor.android.zhangwu.R;

import java.text.DecimalFormat;

/**
 * 景点详情--头部
 */
public class HotspotInfo2 extends FunctionView<HotspotInfoActivity> implements View.OnClickListener {

	private static final long serialVersionUID = 43L;
	private ImageView img;
    private TextView nameTv;
    private TextView distanceTv;
    private TextView priceTv;
    private TextView addressTv;
    private TextView phoneTv;
    private TextView introTv;
    private ImageView navigateBt;
    private ImageView audioBt;
    private ImageView phoneBt;

    private DecimalFormat decimalFormat = new DecimalFormat("0.0");


    public HotspotInfo2(HotspotInfoActivity activity) {
        super(activity);
        // initView reads the inherited view field, so it has to run after super(activity) has had
        // the chance to assign it.
        initView(view);
    }
    
    @Override
	public <T> void showData(T... t) {
		// A null varargs array is ignored. An empty array, or a first element that is not a
		// Hotspot, throws inside the try and is only logged.
		if (t == null) {
			return;
		}
		try {
			Hotspot hotspot = (Hotspot) t[0];
			// A hotspot without an id is treated as not loaded and leaves the header unchanged.
			if (hotspot != null && hotspot.getId() != null) {
				bindHotspot(hotspot);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    private void bindHotspot(Hotspot hotspot) {
    }

    @Override
    public void initView(View view) {
        img = (ImageView) view.findViewById(R.id.hotspot_img);
        nameTv = (TextView) view.findViewById(R.id.hotspot_name);
        distanceTv = (TextView) view.findViewById(R.id.hotspot_distance);
        priceTv = (TextView) view.findViewById(R.id.hotspot_price);
        addressTv = (TextView) view.findViewById(R.id.hotspot_address);
        phoneTv = (TextView) view.findViewById(R.id.hotspot_phone);

        introTv = (TextView) view.findViewById(R.id.hotspot_intro);
        navigateBt = (ImageView) view.findViewById(R.id.img_navigate);
        audioBt = (ImageView) view.findViewById(R.id.img_audio);
        phoneBt = (ImageView) view.findViewById(R.id.img_phone);

        // Because this one object listens to all three buttons, onClick has to tell them apart by
        // view id.
        navigateBt.setOnClickListener(this);
        audioBt.setOnClickListener(this);
        phoneBt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_navigate:

                break;
            case R.id.img_audio:

                break;
            case R.id.img_phone:

                break;
        }
    }

}
