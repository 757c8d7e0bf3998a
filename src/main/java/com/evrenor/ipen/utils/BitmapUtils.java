/*
 * Static bitmap helpers that turn images into JPEG bytes, decode bitmaps from raw resources or
 * byte arrays, rotate and mirror camera photos, crop-scale them to a size, and render QR codes.
 * readStream buffers a whole stream in memory, and createBitmap decodes from that buffer. No state
 * is kept between calls. qrCodeBitmap runs the ZXing encoder twice: once for the module count and
 * once for the scaled pixel matrix. It combines the two to tint the inner squares of the three
 * finder patterns.
 */
package com.evrenor.ipen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class BitmapUtils {

    /**
     * Crops the top-left square whose side is the shorter edge and returns it as JPEG bytes at
     * quality 100. For example, an 800x600 bitmap gives a 600x600 crop of columns 0 to 599. The
     * square is drawn into a new RGB_565 bitmap, so alpha is dropped, and that bitmap is recycled
     * once it is compressed.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int preMaxHeight = 0;
        int preMaxWidth = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            preMaxHeight = bmp.getWidth();
            preMaxWidth = bmp.getWidth();
        } else {
            preMaxHeight = bmp.getHeight();
            preMaxWidth = bmp.getHeight();
        }

        Bitmap output = Bitmap.createBitmap(preMaxWidth, preMaxHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        // 关闭流失败时重新绘制
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, preMaxWidth, preMaxHeight), new Rect(0, 0, preMaxWidth, preMaxHeight), null);

            if (needRecycle && bmp != null && !bmp.isRecycled()) {
                bmp = null;
            }

            ByteArrayOutputStream output2 = new ByteArrayOutputStream();
            output.compress(Bitmap.CompressFormat.JPEG, 100, output2);
            output.recycle();
            byte[] value = output2.toByteArray();

            // The loop returns on the first pass unless closing the byte stream throws.
            try {
                output2.close();
                return value;
            } catch (Exception e) {
                preMaxHeight = bmp.getHeight();
                preMaxWidth = bmp.getHeight();
            }
        }
    }

    /**
     * Returns null for a resource id of zero or less. Otherwise it reads the whole raw resource
     * into memory. The first decode only fills the option bounds without allocating pixels, and
     * the real decode then uses RGB_565.
     */
    public static Bitmap createBitmap(Context context, int srcId) throws Exception {
        if (srcId <= 0) {
            return null;
        }

        InputStream is = context.getResources().openRawResource(srcId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] mContent = null;
        mContent = readStream(is);
        BitmapFactory.decodeByteArray(mContent, 0, mContent.length, options);
        options.inJustDecodeBounds = false;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeByteArray(mContent, 0, mContent.length, options);
    }

    /**
     * Copies the stream in 1024-byte reads until read returns -1, then closes the caller's stream.
     * Read errors propagate.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * Returns null when imageBytes is null, and null options select the default decode.
     * BitmapFactory also returns null for bytes it cannot decode.
     */
    public static Bitmap getBitmapFromBytes(byte[] imageBytes, BitmapFactory.Options options) {
        Bitmap bitmap = null;

        if (null != imageBytes) {
            if (null != options) {
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
            } else {
                bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            }
        }

        return bitmap;
    }

    /**
     * 根据摄像头类型处理部分手机图片旋转问题
     */
    public static Bitmap processPhotoByCameraType(Bitmap bitmap, int cameraType) {
        // Camera type 0 is rotated 270 degrees and then mirrored left-to-right, so a 640x480 frame
        // becomes 480x640. Any other type goes through an identity matrix at the same size.
        if (null == bitmap) {
            return null;
        }
        Matrix matrix = new Matrix();

        if (cameraType == 0) {
            matrix.preRotate(270);
            matrix.postScale(-1, 1);
        }

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * 等比压缩图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        // The target size is cast to int, so 99.9 becomes 99. ThumbnailUtils scales the image to
        // fill the target and crops the centre.
        if (null == bitmap) {
            return null;
        }
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, (int) newWidth, (int) newHeight);
        return bitmap;
    }

    /**
     * 生成二维码
     *
     * @param codeStr    二维码内容
     * @param codeWidth  二维码宽度
     * @param codeHeight 二维码高度
     */
    public static Bitmap qrCodeBitmap(String codeStr, int codeWidth, int codeHeight, int... color) {
        // color[0] tints the top-left and top-right finder centres and color[1] the bottom-left
        // one. A missing entry falls back to opaque black.
        if (TextUtils.isEmpty(codeStr)) {
            return null;
        }

        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);//默认是4

        try {
            // This encode is used only for its module matrix, which gives the symbol size in
            // modules.
            QRCode bitMatrix_temp_temp = Encoder.encode(codeStr, ErrorCorrectionLevel.L, hints);
            ByteMatrix bitMatrix_temp = bitMatrix_temp_temp.getMatrix();
            // Adds one margin module on each side: a version 1 code has 21 modules, giving 23.
            int qr_w = bitMatrix_temp.getWidth() + 2;
            BitMatrix bitMatrix = writer.encode(codeStr, BarcodeFormat.QR_CODE, codeWidth, codeHeight, hints);

            int[] pixels = new int[codeWidth * codeHeight]; // 通过像素数组生成bitmap
            // The left edge of the dark area is taken as the symbol's pixel offset from both the
            // left and the top.
            int[] rectangles = bitMatrix.getEnclosingRectangle();
            int Uw = rectangles[0];

            // Pixels per module, rounded down: 230 pixels over 23 modules gives 10.
            int qr_p = codeWidth / qr_w;

            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 定位点内部使用指定颜色
                        boolean isFindPoint = false;
                        boolean isBottomFindPoint = false;
                        // A finder centre spans 2 to 5 modules in from its corner. With offset 10
                        // and 10 pixels per module, the top-left one covers x and y from 30 to 60.
                        if (x >= Uw + (qr_p * 2) && x <= qr_p * 5 + Uw && y >= Uw + (qr_p * 2) && y <= qr_p * 5 + Uw) {
                            isFindPoint = true;
                        } else {
                            // The top-right centre is measured back from the right edge: for width
                            // 230 and offset 10, Lw is 220 and x runs from 170 to 200.
                            int Lw = codeWidth - Uw;

                            int start_x = Lw - (qr_p * 5);
                            int end_x = Lw - (qr_p * 2);

                            int start_y = Uw + (qr_p * 2);
                            int end_y = Uw + (qr_p * 5);

                            if (x >= start_x && x <= end_x && y >= start_y && y <= end_y) {
                                isFindPoint = true;
                            } else if (x >= start_y && x <= end_y && y >= start_x && y <= end_x) {
                                isBottomFindPoint = true;
                            }
                        }

                        if (isFindPoint) {
                            pixels[y * codeWidth + x] = ObjectUtils.isOutOfBounds(color, 0) ? 0xff000000 : color[0];
                        } else if (isBottomFindPoint) {
                            pixels[y * codeWidth + x] = ObjectUtils.isOutOfBounds(color, 1) ? 0xff000000 : color[1];
                        } else {
                            pixels[y * codeWidth + x] = 0xff000000;
                        }
                    } else {
                        // Light pixels get white with zero alpha.
                        pixels[y * codeWidth + x] = 0x00ffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, codeWidth, codeWidth, codeHeight,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            LogUtils.e("Create qr code exception." + e);
            return null;
        }
    }
}
