// Stand-in for the OCR SDK's camera screen: take a picture, then crop it or confirm it.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.crop.CropView;
import com.baidu.ocr.ui.crop.FrameOverlayView;

import java.io.File;

public class CameraActivity extends Activity {
    // the picture file and the content type reported back with it
    public File a;
    public String b;
    public CameraView X;
    public ImageView Y;
    public CropView Z;
    public FrameOverlayView c0;
    public MaskView d0;
    // take-picture, crop and confirm panels
    public View f;
    public View g;
    public View h;
    private TextView light;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("outputFilePath");
        a = path != null ? new File(path) : new File(getFilesDir(), "pic.jpg");
        b = intent.getStringExtra("contentType");
        int maskType = intent.getIntExtra("maskType", 0);

        FrameLayout take = new FrameLayout(this);
        X = new CameraView(this, maskType);
        take.addView(X);
        light = new TextView(this);
        take.addView(light);
        FrameLayout crop = new FrameLayout(this);
        Z = new CropView(this);
        d0 = new MaskView(this, maskType);
        c0 = new FrameOverlayView(this);
        c0.setVisibility(View.INVISIBLE);
        crop.addView(Z);
        crop.addView(d0);
        crop.addView(c0);
        crop.setVisibility(View.INVISIBLE);
        Y = new ImageView(this);
        Y.setVisibility(View.INVISIBLE);
        f = take;
        g = crop;
        h = Y;
        FrameLayout root = new FrameLayout(this);
        root.addView(f);
        root.addView(g);
        root.addView(h);
        setContentView(root);
        f();
    }

    // Reports the picture as taken for the content type and closes the screen.
    public void c(String contentType) {
        Intent data = new Intent();
        data.putExtra("contentType", contentType);
        setResult(RESULT_OK, data);
        finish();
    }

    // Shows the crop panel.
    public void e() {
        f.setVisibility(View.INVISIBLE);
        h.setVisibility(View.INVISIBLE);
        g.setVisibility(View.VISIBLE);
    }

    // Shows the flash state.
    public void f() {
        light.setText(X.getCameraControl().flashMode == 0 ? "闪光灯：关" : "闪光灯：开");
    }
}
