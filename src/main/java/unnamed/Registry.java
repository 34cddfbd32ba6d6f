package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Gives the loader registered for a model and data type.
 */
public interface Registry {

    @NonNull
    <M, D> ModelLoader<M, D> build(@NonNull Class<M> modelClass, @NonNull Class<D> dataClass);
}
