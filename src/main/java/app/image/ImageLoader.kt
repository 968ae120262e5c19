package app.image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

// Built from the app context on first use: Picasso's own provider is not registered in this build.
private var picasso: Picasso? = null

private fun picasso(context: Context): Picasso =
    picasso ?: Picasso.Builder(context.applicationContext).build().also { picasso = it }

/**
 * Loads [imageUrl] into this view with Picasso. A null or empty URL clears the view (to
 * [placeholder] when given). [onSuccessCallback] runs once the image is shown.
 */
@JvmOverloads
fun ImageView.loadImage(
    imageUrl: String?,
    transformation: Transformation? = null,
    placeholder: Int = 0,
    onSuccessCallback: (() -> Unit)? = null
) {
    var request = picasso(context).load(imageUrl?.takeIf { it.isNotEmpty() })
    if (transformation != null) request = request.transform(transformation)
    if (placeholder != 0) request = request.placeholder(placeholder)
    request.into(this, object : Callback {
        override fun onSuccess() {
            onSuccessCallback?.invoke()
        }

        override fun onError(e: Exception) {
        }
    })
}

/** Loads [imageUrl] into a Fresco view, decoded at [width] x [height] when both are known. */
fun loadImage(draweeView: SimpleDraweeView, imageUrl: String?, width: Int, height: Int) {
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl.orEmpty()))
        .setResizeOptions(if (width > 0 && height > 0) ResizeOptions(width, height) else null)
        .build()
    draweeView.controller = Fresco.newDraweeControllerBuilder()
        .setOldController(draweeView.controller)
        .setImageRequest(request)
        .build()
}
