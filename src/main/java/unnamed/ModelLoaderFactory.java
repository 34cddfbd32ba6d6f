package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Builds a Glide ModelLoader for one model and data type from the loaders a Registry holds.
 */
public interface ModelLoaderFactory<M, D> {

    @NonNull
    ModelLoader<M, D> build(@NonNull Registry registry);

    void teardown();
}
