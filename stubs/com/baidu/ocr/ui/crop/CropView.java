// Stand-in for the OCR SDK's crop view: it shows the picture to be cropped.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class CropView extends ImageView {
    public CropView(Context context) {
        super(context);
    }

    public void setFilePath(String path) {
        setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
