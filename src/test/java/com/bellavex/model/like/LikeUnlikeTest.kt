package com.bellavex.model.like

import com.bellavex.BellaVexApplication
import com.bellavex.model.like.likeditems.LikedItemsRepo
import com.bellavex.model.stations.StationRepo
import com.bellavex.model.streams.StreamRepo
import ie.communicorp.bellavex.AppStartRunner
import ie.communicorp.bellavex.HomeStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 17, like / unlike: liking the stream playing likes its station on the backend; liking the
 * station again removes that like (by its like id).
 */
@RunWith(AppStartRunner::class)
@Config(application = BellaVexApplication::class)
class LikeUnlikeTest {

    @Test
    fun aStreamIsLikedAsItsStationAndTheSecondTapRemovesTheLike() {
        HomeStart.open()
        val station = StationRepo.getStation(3)!!
        val answers = arrayListOf<Boolean?>()

        LikeManager.likeUnlike(StreamRepo.getStationStream(3)!!) { answers.add(it) }
        HomeStart.until { LikeManager.isLiked(station) }
        assertEquals(listOf(true), answers)
        assertTrue(LikedItemsRepo.stations.value!!.any { it.id == "3" })

        LikeManager.likeUnlike(station) { answers.add(it) }
        HomeStart.until { LikedItemsRepo.stations.value!!.none { it.id == "3" } }
        assertEquals(listOf(true, false), answers)
        assertEquals(false, LikeManager.isLiked(station))
    }
}
