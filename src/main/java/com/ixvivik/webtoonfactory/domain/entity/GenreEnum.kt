/*
 * Lists the genres a series can belong to, pairing each with a string resource for its label and a
 * drawable resource for its icon; an entry that omits the icon falls back to a color resource.
 */
package com.ixvivik.webtoonfactory.domain.entity

import com.ixvivik.webtoonfactory.R

enum class GenreEnum(val nameRes: Int, val drawableRes: Int = R.color.colorPrimary) {
    HUMOR(R.string.humor, R.drawable.ic_cat_humor),
    LIFE(R.string.life, R.drawable.ic_cat_sliceoflife),
    SCIFI(R.string.scifi, R.drawable.ic_cat_scifi),
    ROMANCE(R.string.romance, R.drawable.ic_cat_romance),
    THRILLER(R.string.thriller, R.drawable.ic_cat_thriller),
    DRAMA(R.string.drama, R.drawable.ic_cat_drama),
    ADVENTURE(R.string.adventure, R.drawable.ic_cat_adventure),
    ACTION(R.string.action, R.drawable.ic_cat_action),
    FANTASY(R.string.fantastic, R.drawable.ic_cat_fantasy),
    NEWS(R.string.news, R.drawable.ic_cat_news),
    HORROR(R.string.horror, R.drawable.ic_cat_horror),
    SPORT(R.string.sport, R.drawable.ic_cat_gaming),
    GAMING(R.string.gaming, R.drawable.ic_cat_gaming)
}
