/*
 * Converts an sp size to whole pixels using the system's scaled density, rounding to the nearest
 * value.
 */
package library.utils;

import android.content.res.Resources;

//像素与像素单位转化
public class ConvertUtils {

    //Sp转换为px
    public static int spToPx(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
