/*
 * Turns comic image sizes into on-screen pixel heights, and maps the list's scroll position to a
 * read progress from 0 to 10 000 and back. computeImageHeights scales each image to the screen
 * width and returns a total height with the per-image list. computeReadProgress sums such a list
 * up to the first visible position and divides by a total, so both should come from the same pair.
 * The class keeps no state.
 */
package app.episode

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppExtensionsKt
import com.ixvivik.webtoonfactory.domain.entity.Image

class ComicLayout {

    companion object {
        /**
         * Return the height of the comic page and a list of heights for individual images, for
         * layout purposes.
         */
        fun computeImageHeights(images: List<Image>, context: Context?): Pair<Float, List<Float>>? {
            val displayMetrics = context?.resources?.displayMetrics ?: return null
            val screenWidth = displayMetrics.widthPixels.toFloat()

            val imageHeightsRatio = mutableListOf<Float>()
            // The total starts from dpToPx(72) rather than zero, so it always exceeds the sum of
            // the image heights.
            var trackedContentHeight = AppExtensionsKt.dpToPx(72).toFloat()
            images.forEachIndexed { index, image ->
                if (!(image.width != 0 && image.height != 0)) {
                    throw IllegalArgumentException("Need valid image sizes to render the comic properly")
                }
                val ratio = image.height.toFloat() / image.width.toFloat()
                // The height keeps the image's aspect ratio at full screen width. For example,
                // 800x1200 on a 1080 px screen gives 1.5 * 1080 = 1620. It never drops below 1 px.
                val scaledHeight = maxOf(screenWidth * ratio, 1f)
                imageHeightsRatio.add(index, scaledHeight)
                trackedContentHeight += scaledHeight
            }

            return Pair(trackedContentHeight, imageHeightsRatio)
        }

        /**
         * Return the current read progress, from 0 to 10 000. 0 is the top, 10 000 the bottom.
         */
        fun computeReadProgress(
            recyclerView: RecyclerView?,
            computedImageHeights: List<Float>,
            contentSize: Float,
            errorView: View
        ): Int? {

            recyclerView ?: return null
            recyclerView.adapter ?: return null
            // No progress is reported while the error view shows.
            if (errorView.visibility == View.VISIBLE) return null
            val adapter = recyclerView.adapter
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val adapterCount = adapter?.itemCount ?: 0
            val firstVisibleItemIndex = manager.findFirstVisibleItemPosition()
            // Reaching the last item counts as fully read
            return when (manager.findLastVisibleItemPosition()) {
                adapterCount - 1 -> 10_000
                else -> {
                    // Sums the heights of the items above the first visible one. For example,
                    // heights 1620 and 1620 with the third item first visible give 3240, and a
                    // contentSize of 6552 then yields 4945.
                    val accu = (0 until firstVisibleItemIndex).fold(0f) { acc, index ->
                        acc + computedImageHeights[index]
                    }
                    return (accu / contentSize * 10_000).toInt()
                }
            }
        }

        fun progressToPixels(progress: Int, contentSize: Float): Int {
            // Inverse of the progress scale: progress 5000 of a 3240 px content gives 1620 px.
            return (progress.toFloat() / 10000f * contentSize).toInt()
        }

        fun scrollToProgress(recyclerView: RecyclerView?, images: List<Image>, progress: Int) {
            // Find the first image past the given progress
            if (recyclerView == null) return
            var index = 0
            var accu = -1
            // Adds raw image heights, starting at -1, until the sum reaches progress. For example,
            // heights 100 and 200 with progress 150 end at index 2. Progress 0 skips the loop and
            // keeps index 0.
            while (accu < progress && index < images.size && progress != 0) {
                accu += images[index].height
                index++
            }
            // When the loop runs past every image, the list goes to the last image.
            if (index == images.size) {
                recyclerView.scrollToPosition(maxOf(images.size - 1, 0))
            } else {
                recyclerView.scrollToPosition(index)
            }
        }
    }

}
