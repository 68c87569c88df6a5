/*
 * Both tests act on process-wide singletons, AppManager and the cache factory, and build plain
 * Robolectric activities without going through AppDelegate. The first test registers its
 * activities by hand and removes them again at the end. The second test only reads back what it
 * put in its own cache.
 */
package com.drabevan.arms

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.cache.di.module.CacheConfigModule
import com.drabevan.arms.cache.di.module.CacheModule
import com.drabevan.arms.lifecycle.delegate.AppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules the start and the screens rest on: killAll spares the excluded classes (logout keeps the login
 * screen), and a cache evicts its least recently used entries but never the kept ones (an activity's delegate).
 */
@RunWith(RobolectricTestRunner::class)
class FrameworkRulesTest {

    @Test
    fun killAllFinishesEveryActivityButTheExcludedClasses() {
        val kept = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val killed = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        AppManager.getInstance().addActivity(kept)
        AppManager.getInstance().addActivity(killed)

        // AppCompatActivity extends FragmentActivity, yet the test expects it to be finished. The
        // exclusion therefore spares only the exact class passed, not its subclasses.
        AppManager.getInstance().killAll(FragmentActivity::class.java)

        assertFalse(kept.isFinishing)
        assertTrue(killed.isFinishing)
        // AppManager's list outlives this test. Removing both activities keeps later code from
        // finding them there.
        AppManager.getInstance().removeActivity(kept)
        AppManager.getInstance().removeActivity(killed)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun cacheEvictsLeastRecentlyUsedButKeepsKeptKeys() {
        val cache = CacheConfigModule.getInstance(CacheConfigModule.builder()).provideCacheFactory()
            .build(CacheType.ACTIVITY_CACHE) as Cache<String, Any>
        // The kept key comes from provideKeyOfKeep, so eviction has to spare this entry however
        // old it gets.
        val keep = CacheModule.getInstance().provideKeyOfKeep("activity_delegate")
        cache.put(keep, "delegate")
        cache.put("first", 1)
        cache.put("second", 2)
        // Reading first makes it the most recently used entry, which leaves second as the oldest
        // ordinary entry.
        cache["first"]
        // With maxSize 10, for example, first, second and 9 more puts make 11 ordinary entries,
        // one over the limit. The assertions below expect only second, the least recently used, to
        // be evicted.
        for (i in 0 until CacheType.ACTIVITY_CACHE.maxSize - 1) cache.put("k$i", i)

        assertEquals("delegate", cache[keep])
        assertEquals(1, cache["first"])
        assertNull(cache["second"])
    }
}
