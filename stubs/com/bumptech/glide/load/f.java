// Stand-in for Glide's resource decoder under the obfuscated name com.bumptech.glide.load.f that
// unnamed.BitmapResourceDecoder implements (the served Glide names it ResourceDecoder, with other
// method names): a() tells whether a source can be decoded, b() decodes it.
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public interface f<T, Z> {

    boolean a(@NonNull T source, @NonNull Options options);

    @Nullable
    Resource<Z> b(@NonNull T source, int width, int height, @NonNull Options options);
}
