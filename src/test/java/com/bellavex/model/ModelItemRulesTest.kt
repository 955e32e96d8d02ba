package com.bellavex.model

import android.os.Bundle
import android.os.Parcel
import com.bellavex.model.articles.ArticleItem
import com.bellavex.model.categories.CategoryItem
import com.bellavex.model.misc.ButtonItem
import com.bellavex.model.misc.Links
import com.bellavex.model.podcasts.FilterSortInfo
import com.bellavex.model.podcasts.PodcastItem
import com.bellavex.model.shows.ShowItem
import com.google.gson.Gson
import ie.communicorp.bellavex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Rules of the feed items: ids, equality, and the text the items derive from their fields.
 */
@RunWith(AppTestRunner::class)
class ModelItemRulesTest {

    @Test
    fun showDaysAndTimeJoinOnlyWhenBothArePresent() {
        val show = ShowItem()
        assertEquals("", show.getDaysAndTime())
        show.showTime = "07:00"
        assertEquals("07:00", show.getDaysAndTime())
        show.showDays = "Mon-Fri"
        assertEquals("Mon-Fri, 07:00", show.getDaysAndTime())
        show.id = null
        assertEquals("null", show.getId())
    }

    @Test
    fun categoriesAreEqualByIdAloneAndLinksReadAsHttps() {
        val a = Gson().fromJson("""{"id": 4, "title": "News"}""", CategoryItem::class.java)
        val b = CategoryItem().apply { id = 4; title = "Other" }
        assertTrue(a == b)
        assertEquals(a.hashCode(), b.hashCode())
        assertFalse(a == CategoryItem().apply { id = 5 })
        assertEquals("4", (a as BaseItem).id)

        val links = Gson().fromJson("""{"next": "http://h/p?page=2"}""", Links::class.java)
        assertEquals("https://h/p?page=2", links.next)
        assertNull(links.prev)
    }

    @Test
    fun buttonIdIsItsTypeAndArticleDateNeedsAnOffset() {
        assertEquals("3", ButtonItem("See more", 3).getId())
        val article = ArticleItem()
        article.publishedAt = "2026-12-16T10:30:00"
        assertNull(article.getDateTime(" | "))
    }

    @Test
    fun anEpisodeOrArticleWhoseDateIsMissingOrUnreadableShowsNoDate() {
        assertEquals("", PodcastItem().apply { publishedAt = "16 December 2026" }.getDate())
        assertNull(ArticleItem().getDateTime(" | "))
    }

    @Test
    fun filterSettingsSurviveASavedStateAndStillTellWhetherTheyFilter() {
        val info = FilterSortInfo().apply { filterPlayed = true }
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putSerializable("intent_filter_sort_info", info) })
        parcel.setDataPosition(0)
        val back = parcel.readBundle(javaClass.classLoader)!!.getSerializable("intent_filter_sort_info") as FilterSortInfo
        parcel.recycle()
        assertTrue(back.filterPlayed)
        back.updateFiltering()
        assertEquals(true, back.isFiltering.value)
    }
}
