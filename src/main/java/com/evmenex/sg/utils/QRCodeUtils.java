/*
 * Encodes a string as a QR code and paints it into a square ARGB bitmap, black where the matrix
 * bit is set and opaque white elsewhere. The logo variant overwrites the static half-width before
 * painting, then copies logo pixels over the centre square. Both variants return null when
 * encoding fails.
 */
package com.evmenex.sg.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtils {

    /**
     * Half the side of the centre logo square; each logo call overwrites it with sideSize / 10.
     */
    private static int IMAGE_HALFWIDTH = 50;//宽度值，影响中间图片大小

    /**
     * 根据string生成二维码
     *
     * @param str
     * @return
     */
    public static Bitmap createQRCode(String str) {
        // Defaults to a 500-pixel side.
        return createQRCode(str, 500);
    }

    /**
     * 根据string生成二维码
     *
     * @param str
     * @param sideSize
     * @return
     */
    public static Bitmap createQRCode(String str, int sideSize) {
        try {
            // Forces UTF-8 so non-ASCII text encodes consistently.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            //生成二维矩阵
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, sideSize, sideSize, hints);
            // Row-major buffer: pixel (x, y) is stored at y * sideSize + x, which matches the
            // stride passed to setPixels.
            int[] pixels = new int[sideSize * sideSize];
            for (int y = 0; y < sideSize; y++) {
                for (int x = 0; x < sideSize; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * sideSize + x] = 0xff000000;
                    } else {
                        pixels[y * sideSize + x] = 0xffffffff;
                    }
                }

            }
            Bitmap bitmap = Bitmap.createBitmap(sideSize, sideSize, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, sideSize, 0, 0, sideSize, sideSize);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据string和logo 生成带logo的二维码
     *
     * @param str
     * @param logo
     * @return
     */
    public static Bitmap createQRCodeWithLogo(String str, Bitmap logo) {
        return createQRCodeWithLogo(str, 500, logo);
    }


    /**
     * 根据string和logo 生成带logo的二维码
     *
     * @param str
     * @param sideSize
     * @param logo
     * @return
     */
    public static Bitmap createQRCodeWithLogo(String str, int sideSize, Bitmap logo) {
        try {
            // For a 500-pixel side this gives 50, so the logo square is about 100 pixels wide.
            IMAGE_HALFWIDTH = sideSize / 10;

            //二维码的一些参数设置
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H has the most redundancy, so the code can still be read with its centre
            // covered by the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            //生成二维矩阵
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(str, BarcodeFormat.QR_CODE, sideSize, sideSize, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();

            //中心图片的位置
            int centerX = width / 2;
            int centerY = height / 2;

            //将logo图片按martix设置的信息缩放
            Matrix m = new Matrix();
            // Scales the logo to 2 * IMAGE_HALFWIDTH on each side, whatever its original size or
            // aspect ratio.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logo.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logo.getHeight();
            m.setScale(sx, sy);
            Bitmap bitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
            int[] pixels = new int[sideSize * sideSize];
            for (int y = 0; y < sideSize; y++) {
                for (int x = 0; x < sideSize; x++) {
                    // The bounds are strict, so with side 500 and centre 250 the logo covers x and
                    // y from 201 to 299.
                    if (x > centerX - IMAGE_HALFWIDTH && x < centerX + IMAGE_HALFWIDTH &&
                            y > centerY - IMAGE_HALFWIDTH && y < centerY + IMAGE_HALFWIDTH) {
                        // Maps the canvas position to logo coordinates: x = 201 becomes 1 and x =
                        // 299 becomes 99, inside the 100-pixel scaled logo.
                        pixels[y * sideSize + x] = bitmap.getPixel(x - centerX + IMAGE_HALFWIDTH, y - centerY + IMAGE_HALFWIDTH);
                    } else {
                        if (matrix.get(x, y)) {
                            pixels[y * sideSize + x] = 0xff000000;
                        } else {
                            pixels[y * sideSize + x] = 0xffffffff;
                        }
                    }
                }
            }
            // Same pixel-to-bitmap step as in createQRCode.
            Bitmap qrBitmap = Bitmap.createBitmap(sideSize, sideSize, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, sideSize, 0, 0, sideSize, sideSize);
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
