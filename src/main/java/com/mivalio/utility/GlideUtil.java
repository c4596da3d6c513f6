/*
 * Wraps Glide in a small builder. The caller sets the target view, the placeholder, the item, the
 * optional centre crop, an extra transformation and a listener, and build then starts one request
 * into the view. The listener hears whether the load completed or failed. Each Glide callback
 * returns false, so Glide still places the image or its error state in the view itself.
 */
package com.mivalio.utility;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {

    /**
     * Receives the outcome of the request started by build, as one of these two calls.
     */
    public interface OnLoadCompleteListener {
        void onLoadCompleted();

        void onLoadFailed();
    }

    public static class GlideUtilBuilder {
        private final ImageView imageView;
        private int placeholder;
        private boolean centerCrop;
        /**
         * Anything Glide's load(Object) accepts, such as a URL string, a Uri or a resource id.
         */
        private Object loadItem;
        /**
         * build passes this to transform on both branches, so set it before calling build.
         */
        private Transformation<Bitmap> transformation;
        /**
         * Both request callbacks call this without a null check, so it has to be set before build.
         */
        private OnLoadCompleteListener listener;

        public GlideUtilBuilder(ImageView imageView) {
            this.imageView = imageView;
        }

        public GlideUtilBuilder setPlaceholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public GlideUtilBuilder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public GlideUtilBuilder setLoadItem(Object loadItem) {
            this.loadItem = loadItem;
            return this;
        }

        public GlideUtilBuilder setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        public GlideUtilBuilder setLoadCompleteListener(OnLoadCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Starts the load into the view: the placeholder until the item arrives, cropped to the
         * centre when asked, then transformed.
         */
        public void build() {
            RequestBuilder<Drawable> request = Glide.with(imageView).load(loadItem).placeholder(placeholder);
            // With centerCrop the crop runs first, and the custom transformation then works on the
            // cropped bitmap. A rounding transformation, for example, rounds the visible square
            // rather than the full image.
            request = centerCrop ? request.transform(new CenterCrop(), transformation) : request.transform(transformation);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    listener.onLoadFailed();
                    // Returning false lets Glide go on and apply its own failure handling to the
                    // view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onLoadCompleted();
                    // Returning false lets Glide put the drawable into the view; returning true
                    // would leave that to the listener.
                    return false;
                }
            }).into(imageView);
        }
    }
}
