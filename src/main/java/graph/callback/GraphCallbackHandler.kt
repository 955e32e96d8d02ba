package graph.callback

import com.facebook.GraphResponse
import com.facebook.GraphRequest
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData as GraphItem

/**
 * Handles the GraphRequest.Callback result: when the response has no error
 * and reports success, the data of every item is dispatched.
 */
class GraphCallbackHandler(val items: ArrayList<GraphItem>) : GraphRequest.Callback
{
    override fun onCompleted(response: GraphResponse)
    {
        try
        {
            // Any response error, null body or false "success" leaves every item undispatched.
            if (response.error == null)
            {
                val jsonObject = response.jsonObject
                if(jsonObject != null)
                {
                    // A missing or non-boolean "success" field throws JSONException, caught below,
                    // so nothing is dispatched.
                    if (jsonObject.getBoolean("success"))
                    {
                        for(item in items)
                            item.clear()
                    }
                }
            }
        }
        catch (e: JSONException)
        {
        }
    }
}
