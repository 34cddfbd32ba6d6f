package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements com.bumptech.glide.load.f<Bitmap, Bitmap> {
    @Override // com.bumptech.glide.load.f
    public boolean a(@NonNull Bitmap bitmap, @NonNull Options options) {
        return true;
    }

    @Override // com.bumptech.glide.load.f
    public Resource<Bitmap> b(@NonNull Bitmap bitmap, int i, int i2, @NonNull Options options) {
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource<Bitmap> {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override // unnamed.Resource
        @NonNull
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override // unnamed.Resource
        public int getSize() {
            return Util.getBitmapByteSize(this.bitmap);
        }

        @Override // unnamed.Resource
        public void recycle() {
        }

        @Override // unnamed.Resource
        @NonNull
        public Bitmap get() {
            return this.bitmap;
        }
    }
}
