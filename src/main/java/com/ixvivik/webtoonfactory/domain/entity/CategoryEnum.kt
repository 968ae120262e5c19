/*
 * Lists the content categories, each tied to a display string resource and a colour resource.
 */
package com.ixvivik.webtoonfactory.domain.entity

import com.ixvivik.webtoonfactory.R

/**
 * colorRes falls back to the primary colour, though every constant below passes a colour
 * explicitly.
 */
enum class CategoryEnum (val nameRes: Int, val colorRes: Int = R.color.colorPrimary) {
    /**
     * LATEST and POPULAR use the primary colour rather than a category-specific one.
     */
    LATEST(R.string.latest, R.color.colorPrimary),
    POPULAR(R.string.popular, R.color.colorPrimary),
    HUMOR(R.string.humor, R.color.category_humor),
    LIFE(R.string.life, R.color.category_life),
    SCIFI(R.string.scifi, R.color.category_scifi),
    ROMANCE(R.string.romance, R.color.category_romance),
    THRILLER(R.string.thriller, R.color.category_thriller),
    DRAMA(R.string.drama, R.color.category_drama),
    ADVENTURE(R.string.adventure, R.color.category_adventure),
    ACTION(R.string.action, R.color.category_action),
    /**
     * FANTASY takes both its string and its colour from resources named fantastic.
     */
    FANTASY(R.string.fantastic, R.color.category_fantastic),
    NEWS(R.string.news, R.color.category_news),
    HORROR(R.string.horror, R.color.category_horror),
    SPORT(R.string.sport, R.color.category_sport);
}
