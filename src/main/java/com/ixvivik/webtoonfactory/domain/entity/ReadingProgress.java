/*
 * Immutable pair of an episode id and a progress number, read and written as JSON through
 * ReadingProgressJsonAdapter and compared by both values.
 */
package com.ixvivik.webtoonfactory.domain.entity;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ReadingProgress {
    private final int episodeId;
    private final int progress;

    public ReadingProgress(int episodeId, int progress) {
        this.episodeId = episodeId;
        this.progress = progress;
    }

    public final int getEpisodeId() {
        return this.episodeId;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReadingProgress) {
                ReadingProgress readingProgress = (ReadingProgress)o;
                if (this.episodeId == readingProgress.episodeId && this.progress == readingProgress.progress) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.episodeId * 31;
        int progress = this.progress;
        return result + progress;
    }

    @Override
    public String toString() {
        return "ReadingProgress(episodeId=" + this.episodeId + ", progress=" + this.progress + ")";
    }
}
