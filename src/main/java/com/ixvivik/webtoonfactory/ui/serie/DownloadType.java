/*
 * Lists three download scopes: a whole serie, one season or one episode.
 */
package com.ixvivik.webtoonfactory.ui.serie;

public enum DownloadType {
    SERIE,
    SEASON,
    EPISODE;
}
