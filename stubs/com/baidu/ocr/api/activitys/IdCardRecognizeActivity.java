// Stand-in for the OCR SDK's ID-card recognition screen: the card picture, a scan line and the retry controls.
package com.baidu.ocr.api.activitys;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IdCardRecognizeActivity extends Activity {
    // the scan line's animation while recognition runs
    public Animator e0;
    // the card picture
    public ImageView a;
    // the scan line, hidden on retry
    public View b;
    // retry hint, retake button, back button and divider, shown on retry
    public View c;
    public View d;
    public View e;
    public View f;
    // recognised name, gender, ethnic group, birthday, address and ID number
    public String Y;
    public String g;
    public String h;
    public String i;
    public String X;
    public String Z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        a = new ImageView(this);
        String path = getIntent().getStringExtra("filePath");
        if (path != null) {
            a.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        b = new View(this);
        b.setBackgroundColor(0xff2e7d32);
        TextView hint = new TextView(this);
        hint.setText("识别失败，请重新采集");
        c = hint;
        Button retake = new Button(this);
        retake.setText("重新采集");
        d = retake;
        Button back = new Button(this);
        back.setText("返回");
        e = back;
        f = new View(this);
        f.setBackgroundColor(0xff9e9e9e);
        // Both leave this screen; the caller that opened it takes the next picture.
        retake.setOnClickListener(v -> finish());
        back.setOnClickListener(v -> finish());
        root.addView(a, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(b, new LinearLayout.LayoutParams(-1, 8));
        for (View view : new View[] {c, d, e, f}) {
            view.setVisibility(View.GONE);
            root.addView(view, new LinearLayout.LayoutParams(-1, -2));
        }
        setContentView(root);
        ObjectAnimator scan = ObjectAnimator.ofFloat(b, "alpha", 1f, 0.2f);
        scan.setRepeatCount(ValueAnimator.INFINITE);
        scan.setRepeatMode(ValueAnimator.REVERSE);
        scan.start();
        e0 = scan;
    }
}
