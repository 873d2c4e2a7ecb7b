/*
 * Checks under Robolectric that SelectMajorActivity reloads the small specialties when another big
 * one is tapped. Choosing a small one must store the big and small ids and names in SPUtils and
 * finish the activity.
 */
package com.prinevo.tablet

import androidx.recyclerview.widget.RecyclerView
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.activity.PreActivity
import com.prinevo.tablet.common.activity.SelectMajorActivity
import com.zjy.xbase.utils.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectMajorActivityTest : AppTestSupport() {
    @Test
    fun choosingASmallSpecialtyStoresItAndCloses() {
        start(PreActivity::class.java)
        val select = start(SelectMajorActivity::class.java).get()
        val big = select.view(R.id.rvBigSpecialty) as RecyclerView
        val small = select.view(R.id.rvSmallSpecialty) as RecyclerView
        // The first big specialty lists three small ones, and there are two big ones in all.
        waitFor("the specialties") { big.childCount == 2 && small.childCount == 3 }
        // another big specialty lists its own small ones
        big.getChildAt(1).performClick()
        waitFor("the nursing specialties") { small.childCount == 2 }
        // The second of the nursing entries is 202, 主管护师.
        small.getChildAt(1).performClick()
        assertTrue(select.isFinishing)
        assertEquals("2", SPUtils.getInstance().getString("BIG_SPECIALTY_KEY"))
        assertEquals("护理学", SPUtils.getInstance().getString("BIG_SPECIALTY_NAME_KEY"))
        assertEquals("202", SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY"))
        assertEquals("主管护师", SPUtils.getInstance().getString("SMALL_SPECIALTY_NAME_KEY"))
    }
}
