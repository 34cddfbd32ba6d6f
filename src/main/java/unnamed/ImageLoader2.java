package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. Corner radii are given in dp.
 */
public class ImageLoader2 {

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadResource(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadRoundedUrl(Context context, ImageView imageView, String url, float radiusDp) {
        Glide.with(context).load(url).apply(rounded(radiusDp)).into(imageView);
    }

    public static void loadRoundedResource(Context context, ImageView imageView, int resId, float radiusDp) {
        Glide.with(context).load(resId).apply(rounded(radiusDp)).into(imageView);
    }

    private static RequestOptions rounded(float radiusDp) {
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, DisplayUtil.dp2px(radiusDp))));
    }
}
