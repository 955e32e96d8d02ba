package account

import com.bellavex.model.deeplink.DeepLinkManager
import ie.communicorp.bellavex.AppTestRunner
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The launch screen's Branch callback: only a successful init that carries a deep-link path hands
 * it on; an error, or a result without the path, leaves the pending link alone.
 */
@RunWith(AppTestRunner::class)
class CallbackAdapterTest {

    @After
    fun clear() {
        DeepLinkManager.uri = null
    }

    @Test
    fun branchInitHandsOnOnlyASuccessfulDeepLinkPath() {
        val adapter = CallbackAdapter(AppLaunchViewModel())
        DeepLinkManager.uri = null

        adapter.onInitFinished(JSONObject(), null)
        assertNull(DeepLinkManager.uri)

        val link = JSONObject().put("\$deeplink_path", "podcast/14")
        adapter.onInitFinished(link, BranchError("init failed", BranchError.ERR_BRANCH_INIT_FAILED))
        assertNull(DeepLinkManager.uri)

        adapter.onInitFinished(link, null)
        assertEquals("podcast/14", DeepLinkManager.uri?.toString()?.substringAfter("://"))
    }
}
